/*
 * Provides the shared base for the app's screens: onCreate sets the content view, finds the status
 * layout, emits CREATE, installs a network requester, and builds the title bar and presenter, then
 * either loads data or shows an offline state. A BehaviorSubject of activity events is shared
 * state. The Rx binding methods derive transformers from it, and each create or resume hands it,
 * with the stored token, to the shared HttpManager. Touches outside a focused EditText hide the
 * keyboard, and the toast and loading helpers wrap utility and dialog calls for subclasses.
 */
package com.brimero.chinacomic.base;

import io.reactivex.Observable;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.CheckResult;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;
import com.umeng.analytics.MobclickAgent;
import com.brimero.chinacomic.R;
import com.brimero.chinacomic.SplashActivity;
import com.brimero.chinacomic.callback.Callback;
import com.brimero.chinacomic.core.ComicReadActivity;
import com.brimero.chinacomic.library.DownloadedEpisodesActivity;
import com.brimero.chinacomic.util.LoadingDialog;
import com.brimero.chinacomic.util.NetworkUtils;
import com.brimero.chinacomic.util.SpUtils;
import com.brimero.chinacomic.widget.StatusLayout;
import com.zhy.autolayout.AutoLayoutActivity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import brimero.baselibrary.base.OnClickBackListener;
import brimero.baselibrary.base.mvp.presenter.BasePresenter;
import brimero.baselibrary.base.mvp.view.BaseView;
import brimero.baselibrary.net.DefaultRequester;
import brimero.baselibrary.net.HttpManager;
import brimero.baselibrary.util.LogUtils;
import brimero.baselibrary.util.ToastUtils;

/**
 * P is read by reflection from the first type argument of the runtime class's direct generic
 * superclass, so a subclass must extend this class itself and name P as a concrete class.
 */
public abstract class BaseActivity<P extends BasePresenter, V extends BaseView> extends AutoLayoutActivity {
   protected Activity mContext;
   protected InputMethodManager imm;
   /**
    * A BehaviorSubject replays its latest event to each new subscriber. This class pushes only
    * CREATE, START and DESTROY into it.
    */
   protected final io.reactivex.subjects.BehaviorSubject<ActivityEvent> lifecycleSubject = io.reactivex.subjects.BehaviorSubject.create();
   protected OnClickBackListener onClickBackListener;
   protected StatusLayout statusLayout;
   protected Dialog loadingDialog;
   protected P presenter;

   @CheckResult
   public LifecycleTransformer bindUntilEvent(Object event) {
      // The cast throws ClassCastException when the argument is not an ActivityEvent.
      return this.bindUntilEvent((ActivityEvent)event);
   }

   @CheckResult
   public final <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
      return RxLifecycle.bindUntilEvent(this.lifecycleSubject, event);
   }

   @CheckResult
   public final Observable<ActivityEvent> lifecycle() {
      // hide() hands out a read-only view, so callers can observe events but cannot push them.
      return this.lifecycleSubject.hide();
   }

   @CheckResult
   public final <T> LifecycleTransformer<T> bindToLifecycle() {
      // RxLifecycleAndroid completes the stream at the event paired with the latest one seen; for
      // example, a binding made after CREATE ends at DESTROY.
      return RxLifecycleAndroid.bindActivity(this.lifecycleSubject);
   }

   @Override
   @CallSuper
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // A SplashActivity launched on top of an existing task finishes at once, so none of the
      // setup below runs and every field stays null.
      if (this instanceof SplashActivity && !this.isTaskRoot()) {
         this.finish();
      } else {
         this.initBeforeSetContent();
         this.setActivityContentView(savedInstanceState);
         // The lookup must follow setActivityContentView, and it yields null when the layout has
         // no view with this id; later code checks for that.
         this.statusLayout = this.findViewById(R.id.status_layout);
         this.imm = (InputMethodManager)this.getSystemService(INPUT_METHOD_SERVICE);
         // CREATE is emitted before the requester, presenter and initData get the subject, so
         // bindings made there already see CREATE as the latest event.
         this.lifecycleSubject.onNext(ActivityEvent.CREATE);
         // mContext is null until here, so initBeforeSetContent and setActivityContentView run
         // without it, and the loading helpers do nothing before this point.
         this.mContext = this;
         this.setUpNetRequestProxy();
         this.initTitlebar(savedInstanceState);
         this.initPresenter();
         // The three exempt screens load data even when offline; every other screen waits for a
         // connection.
         if (NetworkUtils.isNetworkConnected(this.mContext) || this.dontNeedStatusLayout()) {
            this.initData();
            this.initListeners();
         } else {
            toast(R.string.no_network);
            if (this.statusLayout != null) {
               // The reload listener is attached before the offline status is shown, so a later
               // click can retry the load.
               this.setStatusLayoutListener();
               this.statusLayout.setStatus(0);
            }
         }

         LogUtils.log(new Object[]{this.getClass().getSimpleName()});
      }
   }

   protected void initBeforeSetContent() {
   }

   private void setStatusLayoutListener() {
      this.statusLayout.setOnReloadClickListener(new Callback() {
         @Override
         public void onCompleted() {
            if (NetworkUtils.isNetworkConnected(BaseActivity.this.mContext)) {
               // If the device is still offline, the click does nothing and the layout keeps its
               // current status.
               BaseActivity.this.statusLayout.setStatus(-1);
               BaseActivity.this.initData();
               BaseActivity.this.initListeners();
            }

         }
      });
   }

   private boolean dontNeedStatusLayout() {
      return this instanceof SplashActivity || this instanceof ComicReadActivity || this instanceof DownloadedEpisodesActivity;
   }

   private void setUpNetRequestProxy() {
      // The token is read from preferences with an empty default. The call is repeated in
      // onResume, so a token stored while this activity was in the background is used for its
      // later requests.
      String authorization = (String)SpUtils.get("Authorization", "");
      // The requester is replaced on a shared singleton, so the subject of the activity most
      // recently created or resumed is the one it holds.
      HttpManager.getInstance().setRequester(new DefaultRequester(authorization, this.lifecycleSubject, true));
   }

   protected void initPresenter() {
      // P needs a public constructor taking one view type that this activity implements, and this
      // activity is passed as that view. Any failure is printed and leaves presenter null.
      Class presenterClass = this.getClassType(this, 0);
      if (presenterClass != null) {
         try {
            this.presenter = (P) presenterConstructor(presenterClass, this).newInstance(this);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }

   // The public one-argument constructor of the presenter whose parameter type the view is an
   // instance of. The declared V may be a super- or sub-interface of that parameter type.
   static java.lang.reflect.Constructor<?> presenterConstructor(Class<?> presenterClass, Object view) throws NoSuchMethodException {
      // getConstructors returns constructors in no particular order, so when two one-argument
      // constructors both accept the view, which of them is chosen is not fixed.
      for (java.lang.reflect.Constructor<?> constructor : presenterClass.getConstructors()) {
         if (constructor.getParameterTypes().length == 1 && constructor.getParameterTypes()[0].isInstance(view)) {
            return constructor;
         }
      }
      // Both presenter initialisers catch this, print it and leave presenter null.
      throw new NoSuchMethodException(presenterClass.getName());
   }

   protected abstract void setActivityContentView(Bundle savedInstanceState);

   /**
    * Runs from onCreate once the presenter exists, or later from a reload click, so it must work
    * when invoked after onResume.
    */
   protected abstract void initData();

   protected abstract void initListeners();

   protected abstract void initTitlebar(Bundle savedInstanceState);

   @Override
   public void finish() {
      super.finish();
   }

   @Override
   @CallSuper
   protected void onStart() {
      super.onStart();
      // The analytics session opened here is closed in onStop, so the two calls stay paired per
      // visible period.
      com.flurry.android.FlurryAgent.onStartSession(this);
      this.lifecycleSubject.onNext(ActivityEvent.START);
   }

   @Override
   @CallSuper
   protected void onResume() {
      super.onResume();
      // The requester is reinstalled because another activity may have replaced it while this one
      // was paused.
      this.setUpNetRequestProxy();
      MobclickAgent.onResume(this);
   }

   @Override
   @CallSuper
   protected void onPause() {
      MobclickAgent.onPause(this);
      super.onPause();
   }

   @Override
   @CallSuper
   protected void onStop() {
      com.flurry.android.FlurryAgent.onEndSession(this);
      super.onStop();
   }

   @Override
   @CallSuper
   protected void onDestroy() {
      // DESTROY is pushed before super.onDestroy, so streams bound to it complete before the
      // platform tears the activity down.
      this.lifecycleSubject.onNext(ActivityEvent.DESTROY);
      super.onDestroy();
   }

   @Override
   public void onBackPressed() {
      // With false, the task moves back only when this activity is its root; in every case this
      // activity then finishes.
      this.moveTaskToBack(false);
      this.finish();
   }

   public void setCodeBack(OnClickBackListener onClickBackListener) {
      this.onClickBackListener = onClickBackListener;
   }

   @Override
   public boolean dispatchTouchEvent(MotionEvent event) {
      // Only the start of a touch can hide the keyboard.
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
         View currentFocus = this.getCurrentFocus();
         // getCurrentFocus may return null; isShouldHideInput returns false for null, so the
         // keyboard call never gets a null view.
         if (this.isShouldHideInput(currentFocus, event)) {
            this.hideOrShowSoftInput(false, currentFocus);
         }
      }

      return super.dispatchTouchEvent(event);
   }

   // True when the touch lies outside the bounds of the focused EditText.
   public boolean isShouldHideInput(View view, MotionEvent event) {
      if (view != null && view instanceof EditText) {
         // Window coordinates match the event's coordinates as the activity dispatches them, so
         // the two can be compared directly.
         int[] location = new int[]{0, 0};
         view.getLocationInWindow(location);
         int left = location[0];
         int top = location[1];
         int bottom = view.getHeight() + top;
         int right = view.getWidth() + left;
         // The comparisons are strict, so a touch exactly on an edge counts as outside. Example:
         // an EditText at (100,200) sized 300x80 spans x 100–400 and y 200–280; a touch at
         // (450,220) fails x < 400 and hides the keyboard.
         return !(event.getX() > (float)left) || !(event.getX() < (float)right) || !(event.getY() > (float)top) || !(event.getY() < (float)bottom);
      } else {
         return false;
      }
   }

   public void hideOrShowSoftInput(boolean show, View view) {
      if (show) {
         this.imm.showSoftInput(view, 0);
      } else {
         // A keyboard the user forced open stays up.
         this.imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
      }

   }

   // Resolves the generic type argument at the given index of the subclass declaration.
   public Class<?> getClassType(Object target, int index) {
      // Only the direct superclass is inspected; type arguments declared further up the hierarchy
      // are not found.
      Object type = target.getClass().getGenericSuperclass();
      Type[] typeArguments = null;
      if (type != null && type instanceof ParameterizedType) {
         typeArguments = ((ParameterizedType)type).getActualTypeArguments();
      }

      type = null;
      if (typeArguments != null && typeArguments.length > 0) {
         // An index past the argument count throws ArrayIndexOutOfBoundsException, and an argument
         // that is not a plain class throws ClassCastException.
         type = (Class)typeArguments[index];
      }

      // Returns null when the superclass is raw or has no type arguments, and initPresenter then
      // skips creating a presenter.
      return (Class)type;
   }

   protected void toast(CharSequence message) {
      ToastUtils.show(this, message);
   }

   protected void toastCenter(CharSequence message) {
      ToastUtils.show(this, message, Gravity.CENTER, 0, 0);
   }

   protected void toast(int resId) {
      ToastUtils.show(this, resId, Toast.LENGTH_SHORT);
   }

   protected void toastCenter(int resId) {
      // The resource is resolved to text here so the gravity overload, which takes a CharSequence,
      // can be used.
      ToastUtils.show(this, this.getResources().getString(resId), Gravity.CENTER, 0, 0);
   }

   /**
    * Always creates a fresh cancelable dialog, unlike showLoading(boolean), which reuses the first
    * one. A dialog still showing is dismissed first, so hideLoading has only one to dismiss.
    */
   protected void showLoading() {
      if (this.mContext != null) {
         if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
         }
         this.loadingDialog = LoadingDialog.createLoadingDialog(this.mContext, true);
         this.loadingDialog.show();
      }

   }

   /**
    * The cancelable flag takes effect only when the first dialog is created. For example,
    * showLoading(false) followed by showLoading(true) shows the same non-cancelable dialog again.
    */
   protected void showLoading(boolean cancelable) {
      if (this.loadingDialog == null && this.mContext != null) {
         this.loadingDialog = LoadingDialog.createLoadingDialog(this.mContext, cancelable);
      }

      if (this.loadingDialog != null) {
         this.loadingDialog.show();
      }

   }

   protected void hideLoading() {
      // The mContext check means nothing is dismissed when onCreate skipped its setup.
      if (this.loadingDialog != null && this.mContext != null && this.loadingDialog.isShowing()) {
         this.loadingDialog.dismiss();
      }

   }
}
