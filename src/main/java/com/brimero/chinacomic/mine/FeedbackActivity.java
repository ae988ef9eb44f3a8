/*
 * Takes feedback text of at most 300 characters and sends it through the presenter. Unsent text is
 * kept as a draft in SpUtils under "feed_back_content": onStop saves it, initData restores it, and
 * a successful submit removes it and closes the screen.
 */
package com.brimero.chinacomic.mine;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.brimero.chinacomic.R;
import com.brimero.chinacomic.base.BaseActivity;
import com.brimero.chinacomic.bean.CommonResponseEntity;
import com.brimero.chinacomic.databinding.AbstractEditBinding;
import com.brimero.chinacomic.presenter.mine.FeedbackPresenter;
import com.brimero.chinacomic.util.ActivityNavigator;
import com.brimero.chinacomic.util.SpUtils;
import com.brimero.chinacomic.util.TextViewUtils;

import brimero.baselibrary.base.mvp.view.BaseView;

/**
 * 意见反馈界面
 */

public class FeedbackActivity extends BaseActivity<FeedbackPresenter,BaseView> implements View.OnClickListener,BaseView<CommonResponseEntity> {
    private AbstractEditBinding binding;
    /**
     * Set on a successful submit, so onStop, which runs after finish, does not save the sent text
     * back as a draft.
     */
    private boolean isSubmit;
    private static final int MAX_NUM = 300;

    @Override
    protected void setActivityContentView(Bundle savedInstanceState ) {
        binding = DataBindingUtil.setContentView(this,R.layout.activity_feedback);
    }

    @Override
    protected void initTitlebar(Bundle savedInstanceState) {
        binding.titleBar.setBackIcon(R.mipmap.back).setTitleRes(R.string.feedback) ;
    }

    @Override
    protected void initListeners() {
        binding.submitText.setOnClickListener(this);
        binding.contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int currentNum = s.length();
                // Cutting the text back to 300 fires this watcher again, but the new length is
                // then 300, so it stops there; the cursor moves to the end of the cut text.
                // Pasting 320 characters keeps the first 300.
                if(currentNum>MAX_NUM){
                    binding.contentEdit.setText(s.subSequence(0,MAX_NUM));
                    binding.contentEdit.setSelection(MAX_NUM);
                    toast(R.string.feedback_max_num_hint);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {
        String content = (String) SpUtils.get("feed_back_content","");
        if(!TextUtils.isEmpty(content)) binding.contentEdit.setText(content);
        // The counter shows the limit itself, 300.
        binding.numText.setText(String.valueOf(MAX_NUM));
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){

            case R.id.tv_submit:
                if(valid()){
                    submit();
                }
                break;
        }
    }

    private boolean valid() {
        String content = TextViewUtils.getViewText(binding.contentEdit);
        // Empty text gets a hint and no request is sent.
        if(TextUtils.isEmpty(content)){
            toast(R.string.no_feedback_content_hint);
            return false;
        }
        return true;
    }

    private void submit() {
        // Taps that isFastClick reports as too quick send nothing, so a double tap sends one
        // request.
        if(!ActivityNavigator.isFastClick())
        presenter.feedback(TextViewUtils.getViewText(binding.contentEdit));
    }

    @Override
    public void responseSuccess(CommonResponseEntity entity) {
        if(entity!=null){
            isSubmit = true;
            SpUtils.remove("feed_back_content");
            toast(R.string.feedback_success);
            finish();
        }
    }

    @Override
    public void responseFail(String message) {

    }

    @Override
    protected void onStop() {
        if(!isSubmit){
            //反馈意见暂存
            SpUtils.put("feed_back_content",TextViewUtils.getViewText(binding.contentEdit));
        }
        super.onStop();
    }
}
