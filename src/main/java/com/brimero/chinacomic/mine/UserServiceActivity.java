/*
 * Screen that loads the user service agreement through UserServicePresenter and shows its title
 * and text. A scrolling text view is built in code and added to the layout container, and
 * responseSuccess later fills in the title and content from the server reply.
 */
package com.brimero.chinacomic.mine;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brimero.chinacomic.R;
import com.brimero.chinacomic.base.BaseActivity;
import com.brimero.chinacomic.bean.UserServiceEntity;
import com.brimero.chinacomic.databinding.TitleBarBaseBinding;
import com.brimero.chinacomic.presenter.mine.UserServicePresenter;

import brimero.baselibrary.base.mvp.view.BaseView;

/**
 * 用户服务协议: shows user/protocol as text. The back icon of the title bar finishes the screen.
 */
public class UserServiceActivity extends BaseActivity<UserServicePresenter, BaseView> implements BaseView<UserServiceEntity> {
    private TitleBarBaseBinding binding;
    private TextView contentText;

    @Override
    protected void setActivityContentView(Bundle savedInstanceState) {
        // The layout's binding type is TitleBarBaseBinding, which exposes the title bar and the
        // rlContainer that holds the text.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_service);
        // The agreement text scrolls inside the container below the title bar.
        ScrollView scrollView = new ScrollView(this);
        contentText = new TextView(this);
        // Turns 16dp into pixels. For example, at density 2.0 the padding is 32 pixels on each
        // side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        contentText.setPadding(padding, padding, padding, padding);
        scrollView.addView(contentText);
        // The scroll view fills the container, so long text scrolls inside the area below the
        // title bar.
        binding.rlContainer.addView(scrollView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void initTitlebar(Bundle savedInstanceState) {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        presenter.getUserService();
    }

    @Override
    public void responseSuccess(UserServiceEntity entity) {
        // A reply without data leaves the title and text empty.
        if (entity == null || entity.getData() == null) {
            return;
        }
        // The title comes from the server reply rather than from a string resource.
        binding.titleBar.setTitle(entity.getData().getTitle());
        // The content may carry HTML; it is shown as plain text.
        String content = entity.getData().getContent();
        // Null or empty content shows an empty text. Converting the parsed HTML back to a String
        // drops styling and links and keeps only the visible text.
        contentText.setText(TextUtils.isEmpty(content) ? "" : Html.fromHtml(content).toString());
    }

    @Override
    public void responseFail(String message) {

    }
}
