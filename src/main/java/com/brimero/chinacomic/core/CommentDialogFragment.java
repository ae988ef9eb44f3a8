/*
 * A full-screen, transparent input dialog, opened with a type and an author name that is used for
 * the hint. initViews reads the arguments, sizes the top band, focuses the input and asks for the
 * keyboard, then wires the buttons. Send checks the text, posts it on EventBus as a
 * PostCommentEvent of the stored type, then closes the dialog. The layer view and the keyboard
 * button just close it. The keyboard is hidden on touch-down in the window and again in dismiss.
 */
package com.brimero.chinacomic.core;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimero.chinacomic.R;
import com.brimero.chinacomic.base.BaseDialogFragment;
import com.brimero.chinacomic.databinding.ReplyInputBase;
import com.brimero.chinacomic.event.PostCommentEvent;
import com.brimero.chinacomic.event.CommentSuccessEvent;
import com.brimero.chinacomic.util.ActivityNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import brimero.baselibrary.util.DisplayUtils;

/**
 * Full-screen input dialog. It checks the text, hands it back as a PostCommentEvent(type, text)
 * event and closes.
 */
public class CommentDialogFragment extends BaseDialogFragment {
    private ReplyInputBase replyBinding;
    private String userName; //评论对象用户名
    /**
     * Passed back unchanged in each PostCommentEvent; CommentDetailFragment acts only on type 1.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment_dialog;
    }

    /**
     * Values are stored in the arguments bundle so they survive fragment recreation. type becomes
     * the event type.
     */
    public static CommentDialogFragment newInstance(int type, String userName) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        // userName travels under the key "content", which initViews reads back.
        args.putString("content", userName);
        CommentDialogFragment fragment = new CommentDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        replyBinding = (ReplyInputBase) binding;
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            userName = getArguments().getString("content");
        }
        adjustLayoutParams();
        // With no name, the layout's own hint stays.
        if (!TextUtils.isEmpty(userName))
            replyBinding.commentInput.setHint(getString(R.string.comment_somebody, userName));
        showKeyboard();
        bindListeners();

    }

    /**
     * Sets the height of the empty top band. It is 245 dp when getNavigationBar returns a view,
     * and otherwise 245 dp less the status bar height; at density 3 with a 72 px status bar that
     * is 735 px or 663 px.
     */
    private void adjustLayoutParams() {
        boolean noSmartBar = DisplayUtils.getNavigationBar(activity) != null;
        LinearLayout.LayoutParams params;
        if (noSmartBar) {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(activity, 245));
        } else {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(activity, 245) - DisplayUtils.getStatusBarHeight(activity));
        }
        replyBinding.topView.setLayoutParams(params);
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void bindListeners() {
        replyBinding.layerView.setOnClickListener(this::onCloseClick);
        replyBinding.keyboardButton.setOnClickListener(this::onCancelClick);
        replyBinding.sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ActivityNavigator.isFastClick()) {
                    submitComment();
                }
            }
        });
        setTouchListener();
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void setWindowGravity(int gravity) {
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow == null || getActivity() == null) return;
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);//背景l
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        // FLAG_NOT_TOUCH_MODAL passes touches outside the dialog window to the windows behind it.
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        lp.gravity = Gravity.BOTTOM;

    }


    /**
     * Trims first, so blank text is dropped silently. Under 3 characters gets a toast, so "ok" is
     * refused and "nice" is sent.
     */
    private void submitComment() {
        String content = replyBinding.commentInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)) return;

        if (content.length() < 3) {
            showToastRes(R.string.comment_length_hint);
            return;
        }
        // Posted from the main thread, so MAIN-mode subscribers such as CommentDetailFragment run
        // before dismiss is reached.
        EventBus.getDefault().post(new PostCommentEvent(type, content));//传递评论内容EventBus
        dismiss();
    }

    /**
     * Focuses the input at once, but asks the input method to show the keyboard 200 ms later, on a
     * Handler for the current thread.
     */
    public void showKeyboard() {
        if (replyBinding.commentInput != null) {
            replyBinding.commentInput.setFocusable(true);
            replyBinding.commentInput.setFocusableInTouchMode(true);
            replyBinding.commentInput.requestFocus();
            final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            Handler handler = new Handler();
            handler
                    .postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            imm.showSoftInput(replyBinding.commentInput, 0);
                        }
                    }, 200);
        }
    }

    /**
     * Fires for touches that reach the window's root view. On each touch-down it hides the
     * keyboard if the focused view has a window token, and returning false leaves the touch
     * unconsumed.
     */
    private void setTouchListener() {
        if (getDialog() == null || getDialog().getWindow() == null) return;
        View decorView = getDialog().getWindow().getDecorView();
        decorView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager im = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (getDialog().getCurrentFocus() != null
                            && getDialog().getCurrentFocus().getWindowToken() != null) {
                        im.hideSoftInputFromWindow(
                                getDialog().getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                return false;
            }
        });
    }
    /**
     * Does nothing when there is no dialog. Otherwise the keyboard is hidden while the focused
     * field still has its window token, before super.dismiss removes the window.
     */
    @Override
    public void dismiss() {
        if(getDialog() == null)
            return;

        View view = getDialog().getCurrentFocus();
        if(view instanceof TextView){
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0); // 强制隐藏键盘
        }
        super.dismiss();
    }




    @Override
    public void onStart() {
        super.onStart();
        // Registration is guarded because onStart may run more than once; the matching unregister
        // is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentSuccess(CommentSuccessEvent holder) {
    }
}
