/*
 * Base dialog: the constructor inflates the subclass layout, runs initView then initData, and then
 * gives the window an animation style, a transparent background and wrap-content size.
 */
package com.brimero.chinacomic.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.widget.LinearLayout;

import com.brimero.chinacomic.R;

public abstract class BaseDialog extends Dialog {

	public BaseDialog(@NonNull Context context, int theme) {
		super(context, theme);
		// These hooks run inside the superclass constructor, before any subclass field
		// initializers have run.
		setContentView(getLayoutId());
		initView();
		initData();
		getWindow().setWindowAnimations(R.style.login_pop);
		//透明背景
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
	}


	protected BaseDialog showDialog(){
		show();
		return this;
	}

	protected abstract void initView();
	protected abstract void initData();
	protected abstract int getLayoutId();
}
