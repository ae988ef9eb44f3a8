/*
 * Base fragment that inflates a data-bound layout once and reuses it, builds its presenter by
 * reflection from its first type argument, and runs its init hooks only when the network is up.
 * Each lifecycle callback pushes a FragmentEvent into a BehaviorSubject, which feeds the
 * RxLifecycle transformers and the request proxy installed whenever the fragment becomes visible.
 * It also registers itself with the host activity as the back handler and offers toast and
 * loading-dialog helpers.
 */
package com.brimero.chinacomic.base;

import io.reactivex.Observable;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;
import com.umeng.analytics.MobclickAgent;
import com.brimero.chinacomic.R;
import com.brimero.chinacomic.callback.Callback;
import com.brimero.chinacomic.util.LoadingDialog;
import com.brimero.chinacomic.util.NetworkUtils;
import com.brimero.chinacomic.util.SpUtils;
import com.brimero.chinacomic.widget.StatusLayout;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import brimero.baselibrary.base.LifecycleBindable;
import brimero.baselibrary.base.OnClickBackListener;
import brimero.baselibrary.base.mvp.presenter.BasePresenter;
import brimero.baselibrary.base.mvp.view.BaseView;
import brimero.baselibrary.net.DefaultRequester;
import brimero.baselibrary.net.HttpManager;
import brimero.baselibrary.util.ToastUtils;

public abstract class BaseFragment<P extends BasePresenter, V extends BaseView> extends Fragment implements LifecycleBindable, OnClickBackListener {

	protected P presenter;
	protected ViewDataBinding dataBinding;
	protected BaseActivity mContext;
	protected View rootView;
	protected StatusLayout statusLayout;
	protected Dialog loadingDialog;

	/**
	 * Holds the latest lifecycle event for new subscribers; the bind methods, lifecycle() and the
	 * request proxy all share this one subject.
	 */
	protected final io.reactivex.subjects.BehaviorSubject<FragmentEvent> lifecycleSubject = io.reactivex.subjects.BehaviorSubject.create();

	@CheckResult
	@NonNull
	public LifecycleTransformer bindUntilEvent(@NonNull Object event) {
		return bindUntilEvent((FragmentEvent) event);
	}

	@CheckResult
	@NonNull
	public final Observable<FragmentEvent> lifecycle() {
		return lifecycleSubject.hide();
	}

	@CheckResult
	@NonNull
	public final LifecycleTransformer bindUntilEvent(@NonNull FragmentEvent event) {
		return RxLifecycle.bindUntilEvent(lifecycleSubject,event);
	}

	@CheckResult
	@NonNull
	public final LifecycleTransformer bindToLifecycle() {
		// Ends the bound stream at the event paired with the latest one, e.g. a stream bound after
		// RESUME ends at PAUSE.
		return RxLifecycleAndroid.bindFragment(lifecycleSubject);
	}
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// On later calls, for example after returning from the back stack, the cached view is only
		// detached from its old parent, because a view can have only one parent; the init hooks do
		// not rerun.
		if(rootView!=null){
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if(parent!=null){
				parent.removeView(rootView);
			}
		}else{
			dataBinding = DataBindingUtil.inflate(
					inflater, getLayoutId(), container, false);
			rootView = dataBinding.getRoot();
			initPresenter();
			statusLayout = rootView.findViewById(R.id.status_layout);
			// mContext is set in onAttach, which runs first. Offline, the hooks are deferred: a
			// layout with a status_layout view shows status 0 and waits for a reload, and a layout
			// without one stays uninitialized.
			if(NetworkUtils.isNetworkConnected(mContext)){
				initData();
				initTitleBar();
				initListener();
			}else{
				if(statusLayout!=null){
					setStatusLayoutListener();
					statusLayout.setStatus(0);
				}
			}
		}
		// Runs on every call, so the activity's back handler points at this fragment whenever its
		// view is returned.
		mContext.setCodeBack(this);
		return rootView;
	}

	private void setStatusLayoutListener() {
		statusLayout.setOnReloadClickListener(new Callback() {
			@Override
			public void onCompleted() {
				// A reload click while still offline does nothing. Once online, it runs what the
				// offline start skipped: initData, initTitleBar and initListener.
				if(NetworkUtils.isNetworkConnected(mContext)){
					statusLayout.setStatus(-1);
					initData();
					initTitleBar();
					initListener();
				}
			}
		});
	}

	/**
	 * 设置网络请求的代理类
	 */
	protected void setUpNetRequestProxy() {
		// Built from the stored Authorization value and this fragment's lifecycleSubject, then set
		// on the HttpManager singleton each time this fragment becomes visible.
		HttpManager.getInstance().setRequester(new DefaultRequester((String) SpUtils.get("Authorization", ""),lifecycleSubject,false));
	}

	protected void initPresenter() {
		// This looks for a constructor of P taking a view type this fragment implements and passes
		// this fragment. Any failure is printed and presenter stays null.
		Class classType = getClassType(this, 0);
		if (classType != null) {
			try {
				presenter = (P) BaseActivity.presenterConstructor(classType, this).newInstance(this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	protected abstract int getLayoutId();

	protected abstract void clickBack();

	protected abstract void initData();

	protected abstract void initListener();

	protected abstract void initTitleBar();

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Requires the host activity to extend BaseActivity; any other host throws
		// ClassCastException here.
		mContext = (BaseActivity) activity;
		lifecycleSubject.onNext(FragmentEvent.ATTACH);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		lifecycleSubject.onNext(FragmentEvent.CREATE);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
	}

	@Override
	public void onStart() {
		super.onStart();
		lifecycleSubject.onNext(FragmentEvent.START);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getSimpleName());
		lifecycleSubject.onNext(FragmentEvent.RESUME);
	}

	@Override
	public void onPause() {
		// Teardown callbacks emit before calling super while setup callbacks emit after it, so
		// bound streams end before the superclass handles each teardown step.
		MobclickAgent.onPageEnd(getClass().getSimpleName());
		lifecycleSubject.onNext(FragmentEvent.PAUSE);
		super.onPause();
	}

	@Override
	public void onStop() {
		lifecycleSubject.onNext(FragmentEvent.STOP);
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		lifecycleSubject.onNext(FragmentEvent.DESTROY);
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		lifecycleSubject.onNext(FragmentEvent.DETACH);
		super.onDetach();
	}

	public void onClickBack() {
		clickBack();
	}

	@SuppressWarnings("unchecked")
	public Class getClassType(Object o, int position) {
		// Reads the direct superclass's type arguments, e.g. for Foo extends
		// BaseFragment<FooPresenter, FooView>, position 0 gives FooPresenter. For a subclass of
		// Foo the direct superclass is not parameterized, so this returns null and initPresenter
		// leaves presenter null.
		Type superclass = o.getClass().getGenericSuperclass();
		Type[] actualTypeArguments = (superclass instanceof ParameterizedType) ? ((ParameterizedType) superclass)
				.getActualTypeArguments() : null;
				Class entityClass = null; // 泛型真实类型
				if (actualTypeArguments != null && actualTypeArguments.length > 0) {
					entityClass = (Class) actualTypeArguments[position];
				}
				return entityClass;
	}

	/**
	 * 显示提示
	 * 
	 * @param text
	 */
	public void showToast(String text) {
		ToastUtils.show(mContext, text);
	}

	/**
	 * 显示提示
	 * 
	 * @param id
	 */
	public void showToast(int id) {
		ToastUtils.show(mContext, mContext.getString(id));
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			setUpNetRequestProxy();
		}
	}

	public View getRootView() {
		return rootView;
	}

	public void setRootView(View rootView) {
		this.rootView = rootView;
	}

	protected void showLoading(){
		// Created lazily on first use; before onAttach, while mContext is null, nothing is shown.
		if(loadingDialog == null && mContext!=null){
			loadingDialog = LoadingDialog.createLoadingDialog(mContext,true);
		}
		if (loadingDialog != null) {
			loadingDialog.show();
		}
	}

	protected void showLoading(boolean isCancel){
		// The flag applies only when the dialog is first created; later calls reuse that dialog
		// whatever isCancel they pass.
		if(loadingDialog == null && mContext!=null){
			loadingDialog = LoadingDialog.createLoadingDialog(mContext,isCancel);
		}
		if (loadingDialog != null) {
			loadingDialog.show();
		}
	}

	protected void hideLoading(){
		if(loadingDialog!=null && mContext!=null){
			loadingDialog.dismiss();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void unregisterEvent(Class clazz) {
		if(getClass() == clazz && EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().unregister(this);
	}
}
