/*
 * Keeps the search list's RecyclerView as a public final field, set once after the root view and
 * observed-field count are handed to ViewDataBinding.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class SearchListBindingBase extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  protected SearchListBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
      RecyclerView recyclerView) {
    super(bindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
  }
}
