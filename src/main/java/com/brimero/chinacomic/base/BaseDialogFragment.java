/*
 * Builds a base dialog fragment that inflates a data-binding layout, places its window at the
 * bottom at full width, and creates a presenter by reflection through BaseActivity's constructor
 * helper. onAttach must store the host activity before onCreateView, because the window setup and
 * the toasts read it, and the host must be a BaseActivity. Each lifecycle callback from attach to
 * detach pushes the matching FragmentEvent into a shared BehaviorSubject. Creation events are
 * pushed after super and teardown events before it.
 */
package com.brimero.chinacomic.base;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.brimero.chinacomic.R;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import brimero.baselibrary.base.mvp.presenter.BasePresenter;
import brimero.baselibrary.base.mvp.view.BaseView;
import brimero.baselibrary.util.ToastUtils;

public abstract class BaseDialogFragment<P extends BasePresenter, V extends BaseView> extends DialogFragment {
   /**
    * Receives every FragmentEvent from ATTACH to DETACH, in the order the platform calls the
    * callbacks.
    */
   protected final io.reactivex.subjects.BehaviorSubject<com.trello.rxlifecycle2.android.FragmentEvent> lifecycleSubject = io.reactivex.subjects.BehaviorSubject.create();
   protected BaseActivity activity;
   protected View rootView;
   protected ViewDataBinding binding;
   protected P presenter;

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      // The cast throws ClassCastException when the host is not a BaseActivity.
      this.activity = (BaseActivity)activity;
      this.lifecycleSubject.onNext(com.trello.rxlifecycle2.android.FragmentEvent.ATTACH);
   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The style must be set here, before the dialog is created.
      this.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_fragment);
      // CREATE follows super.onCreate, matching the order used by the other creation callbacks.
      this.lifecycleSubject.onNext(com.trello.rxlifecycle2.android.FragmentEvent.CREATE);
   }

   @Override
   @Nullable
   public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      // attachToParent is false because the dialog adds the returned root view itself.
      this.binding = DataBindingUtil.inflate(inflater, this.getLayoutId(), container, false);
      this.rootView = this.binding.getRoot();
      // getDialog is already available here because the dialog is built before onCreateView.
      this.setWindowGravity(Gravity.BOTTOM);
      // The presenter is built before initViews so views can use it, but it stays null when
      // reflection fails.
      this.initPresenter();
      this.initViews();
      return this.rootView;
   }

   @Override
   public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      this.lifecycleSubject.onNext(com.trello.rxlifecycle2.android.FragmentEvent.CREATE_VIEW);
   }

   @Override
   public void onStart() {
      super.onStart();
      this.lifecycleSubject.onNext(com.trello.rxlifecycle2.android.FragmentEvent.START);
   }

   protected void setWindowGravity(int gravity) {
      Window window = this.getDialog().getWindow();
      if (window != null) {
         // The window background is replaced with a color resource before the size and gravity are
         // applied.
         window.setBackgroundDrawable(new ColorDrawable(this.getResources().getColor(R.color.Cr_88000000)));
         DisplayMetrics metrics = new DisplayMetrics();
         this.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
         WindowManager.LayoutParams attributes = window.getAttributes();
         attributes.gravity = gravity;
         // Full width with wrapped height gives a panel as wide as the screen, as tall as its
         // content, and placed by the gravity argument.
         attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
         attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
         window.setAttributes(attributes);
      }

   }

   @Override
   public void onResume() {
      super.onResume();
      this.lifecycleSubject.onNext(com.trello.rxlifecycle2.android.FragmentEvent.RESUME);
   }

   @Override
   public void onPause() {
      // Teardown events are pushed before super, so bound streams end while the fragment is still
      // in its previous state.
      this.lifecycleSubject.onNext(com.trello.rxlifecycle2.android.FragmentEvent.PAUSE);
      super.onPause();
   }

   @Override
   public void onStop() {
      this.lifecycleSubject.onNext(com.trello.rxlifecycle2.android.FragmentEvent.STOP);
      super.onStop();
   }

   @Override
   public void onDestroyView() {
      this.lifecycleSubject.onNext(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY_VIEW);
      super.onDestroyView();
   }

   @Override
   public void onDestroy() {
      this.lifecycleSubject.onNext(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY);
      super.onDestroy();
   }

   @Override
   public void onDetach() {
      this.lifecycleSubject.onNext(com.trello.rxlifecycle2.android.FragmentEvent.DETACH);
      super.onDetach();
   }

   protected void initPresenter() {
      // Resolution follows the same rule as in BaseActivity: the first type argument of this
      // fragment's direct generic superclass.
      Class presenterClass = this.getClassType(this, 0);
      if (presenterClass != null) {
         try {
            // P needs a public constructor taking one view type that this fragment implements,
            // and this fragment is passed as that view. Any failure is printed and leaves
            // presenter null.
            Constructor constructor = BaseActivity.presenterConstructor(presenterClass, this);
            this.presenter = (P) constructor.newInstance(this);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }

   // Resolves the generic type argument at the given index of the subclass declaration.
   private Class<?> getClassType(Object target, int index) {
      // Unlike the activity version, the Type is kept uncast until the return, where a type
      // argument that is not a Class throws ClassCastException.
      Type type = target.getClass().getGenericSuperclass();
      Type[] typeArguments = null;
      if (type != null && type instanceof ParameterizedType) {
         typeArguments = ((ParameterizedType)type).getActualTypeArguments();
      }

      type = null;
      if (typeArguments != null && typeArguments.length > 0) {
         // An index past the argument count throws ArrayIndexOutOfBoundsException.
         type = typeArguments[index];
      }

      return (Class)type;
   }

   @Override
   public void setUserVisibleHint(boolean isVisibleToUser) {
      super.setUserVisibleHint(isVisibleToUser);
   }

   protected abstract int getLayoutId();

   protected abstract void initViews();

   public void showToast(String message) {
      // Both toast helpers use the stored activity, which is null before onAttach.
      ToastUtils.show(this.activity, message, Toast.LENGTH_SHORT);
   }

   public void showToastRes(int resId) {
      ToastUtils.show(this.activity, resId, Toast.LENGTH_SHORT);
   }
}
