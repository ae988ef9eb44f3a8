/*
 * Shows the user's messages in a paged list with pull-to-refresh and load-more, and marks them
 * read whenever the page starts. Each onStart stores the first-read flag in preferences and asks
 * the presenter to change message status. On success a MessageReadEvent is posted, which
 * MineFragment uses to clear its unread badge. List pages come back through responseSuccess, which
 * replaces the list on page 1 and appends otherwise, while finishRefreshOrLoadMore stops both
 * refresh-layout indicators.
 */
package com.brimero.chinacomic.mine;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.brimero.chinacomic.R;
import com.brimero.chinacomic.adapter.MessageAdapter;
import com.brimero.chinacomic.base.BaseActivity;
import com.brimero.chinacomic.bean.CommonResponseEntity;
import com.brimero.chinacomic.bean.MessageEntity;
import com.brimero.chinacomic.databinding.MessageListBindingBase;
import com.brimero.chinacomic.event.MessageReadEvent;
import com.brimero.chinacomic.presenter.mine.MessagePresenter;
import com.brimero.chinacomic.util.AppConstants;
import com.brimero.chinacomic.util.ListUtils;
import com.brimero.chinacomic.util.SpUtils;
import com.brimero.chinacomic.view.MessageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import brimero.baselibrary.adapter.BaseAdapterListener;
import brimero.baselibrary.adapter.BaseRecyclerAdapter;

/**
 * 消息页面
 */

public class MessageActivity extends BaseActivity<MessagePresenter, MessageView> implements View.OnClickListener, MessageView {
    private MessageListBindingBase binding;
    /**
     * Page number shared by the two refresh listeners and responseSuccess; while it is 1, the next
     * response replaces the list instead of extending it.
     */
    private int page = 1;
    private MessageAdapter adapter;
    /**
     * The one list backing the adapter; it is cleared and refilled in place, and setData receives
     * this same list each time.
     */
    private List<MessageEntity.DataBean> datas = new ArrayList<>();
    /**
     * Set by item clicks but not read anywhere else in this class.
     */
    private int clickItemPosition;

    @Override
    protected void setActivityContentView(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_message);
    }

    @Override
    protected void initTitlebar(Bundle savedInstanceState) {
        binding.titlebar.setTitleRes(R.string.message);
    }

    @Override
    protected void initListeners() {
        binding.rlHeader.setOnClickListener(this);
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                presenter.getMessageList(page);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request, so responseSuccess sees a value above 1
                // and appends the new rows.
                page++;
                presenter.getMessageList(page);
            }
        });
        // adapter is created only in initData, so this line needs initData to have run before
        // initListeners.
        adapter.setOnItemClickListener(new BaseAdapterListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter.BaseViewHolder holder, int position, Object data) {
                recordClickPosition(holder, position, (MessageEntity.DataBean) data);
            }

            public void recordClickPosition(BaseRecyclerAdapter.BaseViewHolder holder, int position, MessageEntity.DataBean data) {
                clickItemPosition = position;
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Setting FIRST_MESSAGE_READ_KEY stops MineFragment from adding one extra unread message
        // to the server's count.
        SpUtils.put(AppConstants.FIRST_MESSAGE_READ_KEY, true);
        changeMessageReadStatus();
    }

    private void changeMessageReadStatus() {
        presenter.changeMessageStatus();
    }

    @Override
    protected void initData() {
        binding.tvWelcome.setText(getString(R.string.message_welcome, getString(R.string.app_name)));
        presenter.getMessageList(page);
        binding.rvMessages.setLayoutManager(new LinearLayoutManager(this));
        binding.rvMessages.setAdapter(adapter = new MessageAdapter(R.layout.item_message, 0, datas));
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }


    @Override
    public void responseSuccess(MessageEntity messageEntity) {
        if (messageEntity == null) {
            return;
        }
        // Page 1, from the first load or a refresh, replaces the list; later pages are appended.
        if (page == 1) {
            datas.clear();
        }
        List<MessageEntity.DataBean> data = messageEntity.getData();
        // Load-more stays enabled only after a full page of 20 items; 20 items keep it on, while
        // 13 items or an empty page turn it off as the last page.
        binding.refreshLayout.setEnableLoadMore(ListUtils.isNotEmpty(data) && data.size() == 20);
        if (ListUtils.isNotEmpty(data)) {
            datas.addAll(data);
            adapter.setData(datas);
        }
    }

    @Override
    public void finishRefreshOrLoadMore() {
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }

    @Override
    public void responseFail(String failStatus) {

    }

    @Override
    public void messageStatusChangeSuccess(CommonResponseEntity commonResponseEntity) {
        if (commonResponseEntity == null) {
            return;
        }
        // MineFragment resets its unread badge to zero when it receives this event.
        EventBus.getDefault().post(new MessageReadEvent());
    }
}
