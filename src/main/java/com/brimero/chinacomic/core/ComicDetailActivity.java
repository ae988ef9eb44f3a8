/*
 * Shows one comic's detail screen. It reads the book id from the launching intent, asks the
 * presenter for the book info, the user's collect status and a popularity increase, and fills the
 * header, tag row and three tabbed fragments from the replies. Collect state lives in isCollected
 * and is kept in step by presenter replies and by CollectEvent broadcasts. Comments typed in the
 * bottom bar travel over EventBus as a BookCommentEvent to the comment tab, which calls back
 * clearCommentContent once posting succeeds. Reading progress is reloaded from the local history
 * DAO on each resume; without progress, the first chapter's image list is decrypted and handed to
 * a download service for caching.
 */
package com.brimero.chinacomic.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.reflect.TypeToken;
import com.brimero.chinacomic.R;
import com.brimero.chinacomic.adapter.CommonFragmentAdapter;
import com.brimero.chinacomic.base.BaseActivity;
import com.brimero.chinacomic.bean.ChapterContentEntity;
import com.brimero.chinacomic.bean.CollectResponseEntity;
import com.brimero.chinacomic.bean.ComicDetailInfoEntity;
import com.brimero.chinacomic.bean.CommonResponseEntity;
import com.brimero.chinacomic.bean.UserBookStatusEntity;
import com.brimero.chinacomic.dao.Comic;
import com.brimero.chinacomic.dao.ReadHistoryDao;
import com.brimero.chinacomic.databinding.ActivityComicDetailBinding;
import com.brimero.chinacomic.event.CollectEvent;
import com.brimero.chinacomic.event.BookCommentEvent;
import com.brimero.chinacomic.library.SelectDownloadEpisodesActivity;
import com.brimero.chinacomic.presenter.core.ComicDetailPresenter;
import com.brimero.chinacomic.service.ImageDownloadIntentService;
import com.brimero.chinacomic.util.ActivityNavigator;
import com.brimero.chinacomic.util.AesDecryptor;
import com.brimero.chinacomic.util.ListUtils;
import com.brimero.chinacomic.util.StatusBarUtils;
import com.brimero.chinacomic.util.TextViewUtils;
import com.brimero.chinacomic.util.glide.GlideImageLoader;
import com.brimero.chinacomic.view.ComicDetailView;
import com.brimero.chinacomic.base.FragmentNavigator;
import brimero.baselibrary.adapter.BaseRecyclerAdapter;
import brimero.baselibrary.util.JsonUtils;
import brimero.baselibrary.util.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 漫画详情
 */
public class ComicDetailActivity extends BaseActivity<ComicDetailPresenter, ComicDetailView> implements View.OnClickListener, ComicDetailView {

    @Override
    protected void initTitlebar(Bundle savedInstanceState) {

    }

    private ActivityComicDetailBinding binding;
    /**
     * Defaults to 1, and initData keeps 1 when the intent carries no "book_id" extra.
     */
    private int bookId = 1;
    private String bookName;
    /**
     * Zero means no reading history. In that case toComicReadActivity opens the book's first
     * chapter and responseSuccess prefetches that chapter's images.
     */
    private int readToChapterId;
    private String readToChapterName;
    /**
     * Stays null until responseSuccess, so tapping read before book info arrives does nothing.
     */
    private ComicDetailInfoEntity.DataBean dataBean;
    private CommonFragmentAdapter adapter;
    /**
     * Set from the server's status, flipped after each successful collect request, and overwritten
     * by CollectEvents whose sender is empty.
     */
    private boolean isCollected;
    /**
     * Keeps the unblurred cover bitmap from Glide after the blurred copy has been drawn.
     */
    private Bitmap originalBitmap;

    @Override
    protected void initBeforeSetContent() {
        super.initBeforeSetContent();
        // Runs before the content view is set, which is why setRootViewMarginTop and
        // setStatusBarHeight later make room for the status bar.
        StatusBarUtils.setTranslucent(this);
    }

    @Override
    protected void setActivityContentView(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_comic_detail);
    }

    @Override
    protected void initListeners() {
        //AppBarLayout折叠监听
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The scroll range of the header is the header height minus the toolbar height,
                // which is the largest absolute offset the bar reaches.
                int toolbarHeight = binding.headerLayout.getHeight() - binding.toolbar.getHeight();
                // Fraction collapsed. With a 600 px header and a 150 px toolbar the range is 450,
                // so an offset of -225 gives 0.5 and -450 gives 1.0.
                float percent = (Math.abs(verticalOffset) * 1.0f) / toolbarHeight;
                // Only exactly 1.0 switches to the compact bar: white background, dark back icon
                // and the toolbar's own download and collect icons. Any smaller value restores the
                // header title and a transparent toolbar.
                binding.topTitleLayout.setVisibility(percent == 1.0F ? View.GONE : View.VISIBLE);
                binding.ivDownload.setVisibility(percent == 1.0F ? View.VISIBLE : View.GONE);
                binding.ivCollect.setVisibility(percent == 1.0F ? View.VISIBLE : View.GONE);
                binding.toolbarLayout.setBackgroundColor(getResources().getColor(percent == 1.0F ? R.color.Cr_ffffff : R.color.Cr_00000000));
                binding.ivBack.setImageResource(percent == 1.0F ? R.mipmap.back : R.mipmap.back_white);
            }
        });
        //ViewPager监听
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions follow the fragment order in addFragments: 0 description and 1
                // episodes show the read bar, and 2 comments shows the comment input bar.
                binding.readBar.setVisibility(position == 0 || position == 1 ? View.VISIBLE : View.GONE);
                binding.commentBar.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The toolbar icons and the header icons for download and collect share one branch each in
        // onClick.
        binding.ivBack.setOnClickListener(this);
        binding.ivDownload.setOnClickListener(this);
        binding.ivCollect.setOnClickListener(this);
        binding.ivHeadDownload.setOnClickListener(this);
        binding.ivHeadCollect.setOnClickListener(this);
        binding.tvRead.setOnClickListener(this);
        binding.ivSend.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The loading view is hidden only by responseSuccess with data or by getBookInfoFail;
        // responseFail leaves it shown.
        showLoading();
        ActivityNavigator.addActivity(0, this);
        Intent intent = getIntent();
        if (intent != null) {
            bookId = intent.getIntExtra("book_id", 1);
        }
        setRootViewMarginTop();
        setStatusBarHeight();
        binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Tab titles come from the adapter, which addFragments installs only after book info
        // arrives.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.readBar.setBackgroundColor(getResources().getColor(R.color.Cr_ffffff));
        binding.commentBar.setBackgroundColor(getResources().getColor(R.color.Cr_ffffff));
        binding.tagRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // These three requests are not chained; each reply comes back through its own
        // ComicDetailView callback below.
        presenter.getBookInfo(bookId);
        presenter.getUserBookStatus(bookId);
        //增加漫画人气
        presenter.increaseBookPopularity(bookId);
    }

    //获取阅读记录
    private void setReadHistory() {
        // Progress is stored in a Comic row whose status field holds the last chapter id and whose
        // author field holds that chapter's name.
        Comic entity = ReadHistoryDao.getByBookId(bookId);
        if (entity != null) {
            readToChapterId = entity.getStatus();
            readToChapterName = entity.getAuthor();
            // A zero chapter id gives the "read" label and anything else gives "continue read".
            // The chapter caption is replaced only when both the id and the name are present.
            binding.tvRead.setText(getString(readToChapterId == 0 ? R.string.read : R.string.continue_read));
            if (readToChapterId != 0 && !TextUtils.isEmpty(readToChapterName)) {
                binding.tvReadToChapter.setText(getString(R.string.read_to_chapter, readToChapterName));
            }
        }
    }

    //设置根布局的topMargin为负的状态栏高度
    private void setRootViewMarginTop() {
        // Copies the current params, sets a negative top margin equal to the status bar height and
        // wraps them as FrameLayout params. This pulls the root layout up under the translucent
        // status bar.
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(binding.rootLayout.getLayoutParams());
        layoutParams.topMargin = -ScreenUtils.getStatusBarHeight(mContext);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(layoutParams);
        binding.rootLayout.setLayoutParams(params);
    }

    //设置状态栏占位View的高度为状态栏高度
    private void setStatusBarHeight() {
        // A placeholder exactly as tall as the status bar keeps the content below it from being
        // drawn under the bar.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(mContext));
        binding.statusBarView.setLayoutParams(layoutParams);
    }

    private void addFragments() {
        //移除所有Fragment
        FragmentNavigator.removeFragment(DescriptionFragment.class);
        FragmentNavigator.removeFragment(EpisodesFragment.class);
        FragmentNavigator.removeFragment(ComicDetailCommentFragment.class);

        // The titles array must list its items in the same order as the fragments added below,
        // because the tabs and onPageSelected both go by position.
        String[] title = getResources().getStringArray(R.array.comic_detail_items);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(FragmentNavigator.getFragment(DescriptionFragment.class));
        fragments.add(FragmentNavigator.getFragment(EpisodesFragment.class));
        fragments.add(FragmentNavigator.getFragment(ComicDetailCommentFragment.class));
        adapter = new CommonFragmentAdapter(getSupportFragmentManager(), fragments, title);
        binding.viewPager.setAdapter(adapter);
    }

    private void loadCoverImage(String image) {
        // The cover is requested twice: once as a bitmap that feeds the blurred background, and
        // once as a plain load into the cover view.
        GlideImageLoader.with(this).asBitmap().load(image).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                //保存原图
                originalBitmap = resource;
                GlideImageLoader.blur(binding.ivBlurCover, originalBitmap, 10, 2);
            }
        });
        GlideImageLoader.load(binding.ivCover, image);
    }

    /**
     * Clears the same three fragment entries as addFragments and unregisters from EventBus, which
     * onStart registered, so the bus no longer delivers to a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        //移除所有Fragment
        FragmentNavigator.removeFragment(DescriptionFragment.class);
        FragmentNavigator.removeFragment(EpisodesFragment.class);
        FragmentNavigator.removeFragment(ComicDetailCommentFragment.class);
        binding.viewPager.removeAllViews();
        adapter = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_download:
            case R.id.iv_head_download:
                toSelectEpisodeActivity();
                break;
            case R.id.iv_collect:
            case R.id.iv_head_collect:
                // The icons are not changed here; collectBookSuccess flips the state only after
                // the server replies.
                presenter.collectBook(bookId);
                break;
            case R.id.tv_read:
                toComicReadActivity();
                break;
            case R.id.iv_send:
                sendComment();
                break;
        }
    }

    //判断条件符合则向CommentFragment发送发表评论请求
    public void sendComment() {
        // Empty text is ignored without a message, and text shorter than 10 characters shows the
        // length hint.
        String content = TextViewUtils.getViewText(binding.etComment);
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (content.length() < 10) {
            toast(R.string.comment_length_hint);
            return;
        }
        //判断是否快速连击
        // Rapid repeat taps are dropped so one comment is not posted twice.
        if (!ActivityNavigator.isFastClick()) {
            sendMessageToCommentFragment();
        }
    }

    //向CommentFragment发送发表评论请求
    private void sendMessageToCommentFragment() {
        // The text is read again from the field; ComicDetailCommentFragment.onCommentEvent picks
        // up the event and posts the comment.
        EventBus.getDefault().post(new BookCommentEvent(TextViewUtils.getViewText(binding.etComment)));
    }

    private void toSelectEpisodeActivity() {
        Map<String, Object> extras = new HashMap<>();
        extras.put("book_id", bookId);
        // bookName is null until responseSuccess has run.
        extras.put("book_name", bookName);
        ActivityNavigator.startActivityWithExtras(mContext, extras, SelectDownloadEpisodesActivity.class);
    }

    private void toComicReadActivity() {
        if (dataBean != null && dataBean.getBook_info() != null) {
            // With saved progress at chapter 37 the reader opens chapter 37; with no progress (0)
            // it opens first_chapter_id.
            ActivityNavigator.startComicRead(mContext, bookId, readToChapterId != 0 ? readToChapterId : dataBean.getBook_info().getFirst_chapter_id());
        }
    }

    @Override
    public void responseFail(String message) {

    }

    @Override
    public void responseSuccess(ComicDetailInfoEntity entity) {
        // A reply with no data leaves the loading view shown and the pager empty.
        if (entity != null && entity.getData() != null) {
            hideLoading();
            dataBean = entity.getData();
            // The pager's fragments are created only here, once book info has arrived.
            addFragments();
            ComicDetailInfoEntity.DataBean.BookInfoBean bookInfoBean = dataBean.getBook_info();
            if (bookInfoBean != null) {
                // readToChapterId holds whatever setReadHistory found on the latest onResume, so
                // the first chapter is prefetched only when no progress had been recorded by then.
                if (readToChapterId == 0) {
                    //获取图片链接
                    presenter.getChapterContent(mContext, bookId, bookInfoBean.getFirst_chapter_id());
                }
                bookName = bookInfoBean.getBook_name();
                // Falls back to the first chapter's name unless setReadHistory already wrote a
                // "read to" caption.
                if (readToChapterId == 0 || TextUtils.isEmpty(readToChapterName)) {
                    binding.tvReadToChapter.setText(getString(R.string.comic_detail_episode, bookInfoBean.getFirst_chapter_name()));
                }

                loadCoverImage(bookInfoBean.getCover());
                binding.tvTitle.setText(bookInfoBean.getBook_name());
                // The tag row shows the category name split into separate tags.
                binding.tagRecyclerView.setAdapter(new BaseRecyclerAdapter<>(R.layout.item_comic_detail_tag, 4, TextViewUtils.splitTags(bookInfoBean.getCategory_name())));
            }
        }
    }

    public ComicDetailInfoEntity.DataBean getDataBean() {
        return dataBean;
    }


    /**
     * The toast reports the book as removed; no fragments are added, so the pager stays empty.
     */
    @Override
    public void getBookInfoFail(String message) {
        hideLoading();
        toast(R.string.book_removed_hint);
    }

    @Override
    public void collectBookSuccess(CollectResponseEntity entity) {
        if (entity != null && entity.getData() != null) {
            // The state is flipped locally instead of being read from the reply, so each
            // successful request counts as one toggle.
            isCollected = !isCollected;
            toast(isCollected ? R.string.collect : R.string.collect_cancel);
            binding.ivCollect.setImageResource(isCollected ? R.mipmap.collected : R.mipmap.collect_black);
            binding.ivHeadCollect.setImageResource(isCollected ? R.mipmap.collected : R.mipmap.collect);
            // The sender is this class's simple name, never empty, so onCollectEvent here ignores
            // this broadcast; other screens still receive the new state.
            EventBus.getDefault().post(new CollectEvent(entity.getData().getNum(), getClass().getSimpleName()));
        }
    }

    @Override
    public void increaseBookPopularity(CommonResponseEntity entity) {

    }

    @Override
    public void getUserBookStatusSuccess(UserBookStatusEntity entity) {
        if (entity != null && entity.getData() != null) {
            // Only a has_collect value of 1 counts as collected.
            isCollected = entity.getData().getHas_collect() == 1;
            binding.ivCollect.setImageResource(isCollected ? R.mipmap.collected : R.mipmap.collect_black);
            binding.ivHeadCollect.setImageResource(isCollected ? R.mipmap.collected : R.mipmap.collect);
        }
    }

    @Override
    public void getBookContentSuccess(ChapterContentEntity entity) {
        if (entity != null && entity.getData() != null && entity.getData().getCurrent() != null) {
            //解析照片链接
            String data = entity.getData().getCurrent().getContent();
            // The chapter content arrives encrypted; after decryption it is parsed as a JSON list
            // of image URL strings.
            String content = AesDecryptor.decrypt(data);
            ArrayList<String> imageUrls = JsonUtils.fromJson(content, new TypeToken<List<String>>() {
            }.getType());
            //开始缓存
            ImageDownloadIntentService.startDownload(mContext, imageUrls);
        }
    }

    public Context getContext() {
        return mContext;
    }

    public int getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public int getReadToChapterId() {
        return readToChapterId;
    }

    /**
     * Called by the comment fragment after a post succeeds: empties the field, drops focus and
     * hides the soft keyboard.
     */
    public void clearCommentContent() {
        binding.etComment.setText("");
        binding.etComment.clearFocus();
        hideOrShowSoftInput(false, binding.etComment);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The guard avoids a second registration on each restart; unregistering happens only in
        // onDestroy, so events still arrive while the activity is stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        //移除阅读页面堆栈,后获取阅读记录
        List<Activity> list = ActivityNavigator.getActivityStack();
        // Every stack entry above index 0 is finished and removed. With three entries, indices 2
        // and 1 are closed and index 0 is kept.
        if (ListUtils.isNotEmpty(list)) {
            // From the end, so each removal leaves the entries still to visit in place.
            for (int i = list.size() - 1; i >= 0; i--) {
                if (i > 0) {
                    list.get(i).finish();
                    list.remove(i);
                }
            }
        }
        // Runs after the screens on top are closed, so progress written while reading shows up on
        // return.
        setReadHistory();
        super.onResume();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectEvent(CollectEvent event) {
        // Only events with an empty sender are applied, which skips the one this activity posts
        // itself after a collect.
        if (event != null && TextUtils.isEmpty(event.getSender())) {
            isCollected = event.isCollected();
            binding.ivCollect.setImageResource(isCollected ? R.mipmap.collected : R.mipmap.collect_black);
            binding.ivHeadCollect.setImageResource(isCollected ? R.mipmap.collected : R.mipmap.collect);
        }
    }
}
