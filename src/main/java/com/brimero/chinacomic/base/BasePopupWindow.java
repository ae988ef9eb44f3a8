/*
 * Base full-screen popup shown below an anchor: the constructor stores the activity and data,
 * inflates the subclass layout, sets focus, touch and keyboard-resize behaviour, shows itself, and
 * only then runs initView, initData and initListener.
 */
package com.brimero.chinacomic.base;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.brimero.chinacomic.R;

public abstract class BasePopupWindow<T> extends PopupWindow {

	protected Activity activity;
	protected T data;

	public BasePopupWindow(Activity activity, View viewAnchor, T data){
		this.activity = activity;
		this.data = data;
		LayoutInflater inflater = LayoutInflater.from(activity);
		View contentView = inflater.inflate(getLayoutId(),null);
		this.setAnimationStyle(R.style.dialog_fragment_animation);
		this.setContentView(contentView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setBackgroundDrawable(new ColorDrawable());
		this.setFocusable(true);
		this.setTouchable(true);
		this.setOutsideTouchable(false);
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// The popup is already on screen when the hooks run, and data is assigned before them so
		// initData can read it; the hooks still run before subclass field initializers.
		showAsDropDown(viewAnchor);

		initView(contentView);
		initData();
		initListener();
	}

	protected abstract int getLayoutId();
	protected abstract void initView(View view);
	protected abstract void initData();
	protected abstract void initListener();
}
