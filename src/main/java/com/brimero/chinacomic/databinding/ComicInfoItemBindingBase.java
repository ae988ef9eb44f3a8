/*
 * Declares what the comic info item binding shares: public cover image, cover layout and VIP label
 * views set once in the constructor, and a protected ComicInfoEntity that the subclass setter
 * stores and its executeBindings reads.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimero.chinacomic.bean.ComicInfoEntity;

public abstract class ComicInfoItemBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageView cover;
  @NonNull
  public final RelativeLayout coverLayout;
  protected ComicInfoEntity comicInfo;
  @NonNull
  public final TextView vipLabel;

  protected ComicInfoItemBindingBase(DataBindingComponent bindingComponent, View root,
      int localFieldCount, ImageView cover, RelativeLayout coverLayout, TextView vipLabel) {
    super(bindingComponent, root, localFieldCount);
    this.cover = cover;
    this.coverLayout = coverLayout;
    this.vipLabel = vipLabel;
  }
}
