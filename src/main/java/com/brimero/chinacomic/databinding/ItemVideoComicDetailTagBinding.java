/*
 * Abstract binding for a tag item that exposes the label TextView publicly and keeps the protected
 * text string, which a subclass setter stores and its bind pass copies into the label.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class ItemVideoComicDetailTagBinding extends ViewDataBinding {
  @NonNull
  public final TextView label;
  protected String text;

  protected ItemVideoComicDetailTagBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      TextView label) {
    super(bindingComponent, root, localFieldCount);
    this.label = label;
  }
}
