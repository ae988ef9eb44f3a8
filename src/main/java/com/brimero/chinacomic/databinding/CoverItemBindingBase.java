/*
 * Holds a cover image and title and subtitle TextViews as public final fields. A subclass
 * constructor sets them once, after first passing the root view and observed-field count to
 * ViewDataBinding.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class CoverItemBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageView cover;
  @NonNull
  public final TextView title;
  @NonNull
  public final TextView subtitle;

  protected CoverItemBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
      ImageView cover, TextView title, TextView subtitle) {
    super(bindingComponent, root, localFieldCount);
    this.cover = cover;
    this.title = title;
    this.subtitle = subtitle;
  }
}
