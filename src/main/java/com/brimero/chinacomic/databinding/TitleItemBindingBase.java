/*
 * Holds the title item's container layout and title TextView as public final fields. They are set
 * once in the constructor, after the root view and observed-field count go to ViewDataBinding.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class TitleItemBindingBase extends ViewDataBinding {
  @NonNull
  public final RelativeLayout container;
  @NonNull
  public final TextView titleText;

  protected TitleItemBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
      RelativeLayout container, TextView titleText) {
    super(bindingComponent, root, localFieldCount);
    this.container = container;
    this.titleText = titleText;
  }
}
