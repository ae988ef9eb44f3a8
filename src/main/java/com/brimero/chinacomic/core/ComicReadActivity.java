/*
 * Shows one comic chapter as a vertical list of decrypted page-image URLs, and handles VIP
 * payment, collecting, liking, moving between chapters and read history. initData reads the intent
 * extras, builds the RecyclerView with a Glide preloader, and asks the presenter for the chapter
 * content and the user's collections. The first content response for a chapter (hasSetData false)
 * goes through setData, which either charges for a VIP chapter or shows the pages directly. Once
 * the pages are shown, setAdapterContent requests a neighbouring chapter; that response arrives
 * with hasSetData true, so its URLs go to the image download service instead of the screen.
 * clickFlag records the last navigation direction and is shared by the prefetch choice and by the
 * offline fallback in getBookContentFail.
 */
package com.brimero.chinacomic.core;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.util.ViewPreloadSizeProvider;
import com.google.gson.reflect.TypeToken;
import com.brimero.chinacomic.R;
import com.brimero.chinacomic.adapter.ImageUrlAdapter;
import com.brimero.chinacomic.base.BaseActivity;
import com.brimero.chinacomic.bean.ChapterAppraiseStatusEntity;
import com.brimero.chinacomic.bean.ChapterContentEntity;
import com.brimero.chinacomic.bean.ChapterListEntity;
import com.brimero.chinacomic.bean.CollectResponseEntity;
import com.brimero.chinacomic.bean.ComicInfoEntity;
import com.brimero.chinacomic.bean.ComicsEntity;
import com.brimero.chinacomic.bean.CommonResponseEntity;
import com.brimero.chinacomic.bean.ConsumeEntity;
import com.brimero.chinacomic.dao.Comic;
import com.brimero.chinacomic.dao.DownloadHelper;
import com.brimero.chinacomic.dao.DownloadRecord;
import com.brimero.chinacomic.dao.ReadHistoryDao;
import com.brimero.chinacomic.databinding.ActivityComicReadBinding;
import com.brimero.chinacomic.event.CollectEvent;
import com.brimero.chinacomic.event.PaySuccessEvent;
import com.brimero.chinacomic.event.UpdateReadHistoryEvent;
import com.brimero.chinacomic.callback.ChapterListUrls;
import com.brimero.chinacomic.view.ChapterContentView;
import com.brimero.chinacomic.presenter.core.ComicReadPresenter;
import com.brimero.chinacomic.service.ImageDownloadIntentService;
import com.brimero.chinacomic.util.ActivityNavigator;
import com.brimero.chinacomic.util.AesDecryptor;
import com.brimero.chinacomic.util.ListUtils;
import com.brimero.chinacomic.util.NetworkUtils;
import com.brimero.chinacomic.util.SpUtils;
import com.brimero.chinacomic.util.StatusBarUtils;
import com.brimero.chinacomic.util.DateUtils;
import com.brimero.chinacomic.util.glide.GlideImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import brimero.baselibrary.adapter.BaseAdapterListener;
import brimero.baselibrary.adapter.BaseRecyclerAdapter;
import brimero.baselibrary.util.CacheManager;
import brimero.baselibrary.util.JsonUtils;
import brimero.baselibrary.util.LogUtils;
import brimero.baselibrary.util.ScreenUtils;

public class ComicReadActivity extends BaseActivity<ComicReadPresenter, ChapterContentView> implements View.OnClickListener, ChapterContentView {

    private ActivityComicReadBinding binding;
    /**
     * Backing list that both the adapter and ContentPreloadProvider read; setAdapterContent
     * refills it in place, while the offline fallback replaces it with a new list and hands that
     * to the adapter.
     */
    private List<String> contentDatas = new ArrayList<>();
    private ImageUrlAdapter adapter;
    private boolean isCollected;
    private boolean tempIsCollected;
    /**
     * Placeholder only: initData overwrites it, using 0 when the intent has no "book_id" extra.
     */
    private int bookId = 1;
    private int chapterId = 1;
    /**
     * Neighbour ids come from the response's before/next beans, from setPreAndNextChapterInfo, or
     * from the cached chapter list in the offline fallback; consumeFail also rewrites them.
     */
    private int preChapterId = 1;
    private int nextChapterId = 1;
    private String bookName;
    private String bookNameCn;
    private String chapterName;
    private String preChapterName;
    private String nextChapterName;
    /**
     * 0 until a footer navigation tap, then 1 for next and 2 for previous; nothing shown resets it
     * to 0, so it keeps the last direction for later loads.
     */
    private int clickFlag;
    private ChapterContentEntity.DataBean.CurrentBean currentEntity;
    private ChapterContentEntity.DataBean.BeforeBean beforeEntity;
    private ChapterContentEntity.DataBean.NextBean nextEntity;
    private ChapterContentEntity.DataBean.InfoBean infoEntity;
    /**
     * Decrypted URL list from the latest content response, which may belong to a prefetched
     * neighbour rather than the displayed chapter.
     */
    private ArrayList<String> contents;
    /**
     * A non-empty value skips the loading indicator and is passed to the adapter as its last
     * constructor flag.
     */
    private String from;
    /**
     * Both flags come from whether the server reports neighbour id 0 in setPreAndNextChapterInfo.
     */
    private boolean isLastChapter;
    private boolean isVip;
    private boolean isConsumeSuccess;
    private boolean isFirstChapter;
    /**
     * True once the current chapter's pages are on screen; any content response after that is
     * treated as a prefetch.
     */
    private boolean hasSetData;
    private boolean isPaySuccess;

    @Override
    protected void initBeforeSetContent() {
        // FLAG_SECURE blocks screenshots and showing the window on non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        StatusBarUtils.setStatusBar(this);
    }

    @Override
    protected void setActivityContentView(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_comic_read);
    }

    @Override
    protected void initTitlebar(Bundle savedInstanceState) {

    }

    @Override
    protected void initListeners() {
        // Any scroll-state change hides the bars; they come back only when scrolling settles with
        // the final page visible, e.g. 20 items and last visible position 19.
        binding.rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                showHeaderAndFooter(false);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 获取最后一个可见的ItemPosition
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    int totalItemCount = layoutManager.getItemCount();

                    if (lastVisibleItem == (totalItemCount - 1)) {
                        showHeaderAndFooter(true);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Guard keeps the bars from being hidden by layout-driven scroll callbacks before
                // any page is loaded.
                if (ListUtils.isNotEmpty(contentDatas)) {
                    showHeaderAndFooter(false);
                }
            }
        });

        // A tap on a page flips the header and the footer, each from its own current visibility.
        adapter.setOnItemClickListener(new BaseAdapterListener<String>() {
            @Override
            public void onItemClick(BaseRecyclerAdapter.BaseViewHolder holder, int position, String item) {
                if (ListUtils.isNotEmpty(contentDatas)) {
                    binding.layoutHeader.getRoot().setVisibility(binding.layoutHeader.getRoot().getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                    binding.layoutFooter.getRoot().setVisibility(binding.layoutFooter.getRoot().getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                }
            }
        });

        binding.layoutHeader.ivBack.setOnClickListener(this);
        binding.layoutHeader.ivCollect.setOnClickListener(this);
        binding.layoutFooter.ivPreChapter.setOnClickListener(this);
        binding.layoutFooter.ivAppraise.setOnClickListener(this);
        binding.layoutFooter.ivComment.setOnClickListener(this);
        binding.layoutFooter.ivNextChapter.setOnClickListener(this);
    }

    private void showHeaderAndFooter(boolean isShow) {
        /** 设置头部和底部 */
        binding.layoutHeader.getRoot().setVisibility(isShow ? View.VISIBLE : View.GONE);
        binding.layoutFooter.getRoot().setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置头部标题
     */
    private void setTitle() {
        binding.layoutHeader.tvTitle.setText(getString(R.string.comic_detail_episode, chapterName));
    }

    @Override
    protected void initData() {
        // Missing extras fall back to 0 for both ids.
        if (getIntent() != null) {
            bookId = getIntent().getIntExtra("book_id", 0);
            chapterId = getIntent().getIntExtra("chapter_id", 0);
            from = getIntent().getStringExtra("from");
        }

        setStatusViewHeight();

        if (TextUtils.isEmpty(from)) {
            showLoading();
        }
        ViewPreloadSizeProvider<String> sizeProvider = new ViewPreloadSizeProvider<>();
        ContentPreloadProvider contentPreloadProvider = new ContentPreloadProvider();
        // The preloader asks ContentPreloadProvider for items ahead of the visible position, up to
        // 6, and sizes requests from the views the size provider has measured.
        RecyclerViewPreloader<String> preloader = new RecyclerViewPreloader<>(this, contentPreloadProvider, sizeProvider, 6);
        binding.rvContent.addOnScrollListener(preloader);
        binding.rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is only assigned here and initListeners dereferences it, so initData has to
        // run before initListeners.
        adapter = new ImageUrlAdapter(mContext, R.layout.item_comic_content, 0, contentDatas, sizeProvider, !TextUtils.isEmpty(from));
        binding.rvContent.setAdapter(adapter);
        adapter.setData(contentDatas);
        // The chapter content and the collection list are requested in parallel; each answer
        // arrives through its own ChapterContentView callback.
        presenter.getChapterContent(bookId, chapterId);
        presenter.getCollections();
    }

    private void setStatusViewHeight() {
        // The status spacer takes the status bar height, and the header gets 46dp on top of it;
        // e.g. at density 3 with a 72px status bar the header is 138 + 72 = 210px.
        RelativeLayout.LayoutParams statusParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(mContext));
        binding.statusView.setLayoutParams(statusParams);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                ScreenUtils.dp2px(mContext, 46.0F) + ScreenUtils.getStatusBarHeight(mContext));
        binding.layoutHeader.getRoot().setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_comment:
                toEpisodeCommentActivity();
                break;
            case R.id.iv_collect:
                collectBook();
                break;
            case R.id.iv_appraise:
                presenter.addChapterLike(chapterId);
                break;
            case R.id.iv_pre_chapter:
                toPreChapter();
                break;
            case R.id.iv_next_chapter:
                toNextChapter();
                break;
            default:
                break;
        }
    }

    /**
     * Extras are passed as a map keyed by the same names initData reads.
     */
    private void toEpisodeCommentActivity() {
        Map<String, Object> bundle = new HashMap<>();
        bundle.put("book_id", bookId);
        bundle.put("chapter_id", chapterId);
        if (!TextUtils.isEmpty(chapterName)) {
            bundle.put("chapter_name", chapterName);
        } else {
            // Falls back to the server's chapter name, then to an empty string, so the extra is
            // always a non-null String.
            bundle.put("chapter_name", currentEntity != null && !TextUtils.isEmpty(currentEntity.getChapter_name())
                    ? currentEntity.getChapter_name() : "");
        }
        ActivityNavigator.startActivityWithExtras(mContext, bundle, EpisodeCommentActivity.class);
    }

    private void collectBook() {
        presenter.collectBook(bookId);
    }

    @Override
    public void responseSuccess(ChapterContentEntity chapterContentEntity) {
        // Null response, null data or a null current bean end silently; a null current bean would
        // fail at the decrypt step below.
        if (chapterContentEntity != null) {
            if (chapterContentEntity.getData() != null) {
                currentEntity = chapterContentEntity.getData().getCurrent();
                infoEntity = chapterContentEntity.getData().getInfo();
                // Neighbours are captured only while the current chapter is not yet shown, so a
                // prefetch response does not replace them with the neighbour's own neighbours;
                // currentEntity and infoEntity above are overwritten either way.
                if (!hasSetData) {
                    beforeEntity = chapterContentEntity.getData().getBefore();
                    nextEntity = chapterContentEntity.getData().getNext();
                    if (beforeEntity != null) {
                        preChapterId = beforeEntity.getChapter_id();
                        preChapterName = beforeEntity.getChapter_name();
                    }
                    if (nextEntity != null) {
                        nextChapterId = nextEntity.getChapter_id();
                        nextChapterName = nextEntity.getChapter_name();
                    }
                }

                if (chapterContentEntity.getData().getInfo() != null) {
                    bookName = chapterContentEntity.getData().getInfo().getBook_name();
                    bookNameCn = chapterContentEntity.getData().getInfo().getBook_name_cn();
                }
                // Clearing the old list is harmless for the display because setAdapterContent
                // copied it into contentDatas.
                if (contents != null) {
                    contents.clear();
                }
                // 对加密字段进行解密
                contents = JsonUtils.fromJson(AesDecryptor.decrypt(chapterContentEntity.getData().getCurrent().getContent()), new TypeToken<List<String>>() {
                }.getType());
                LogUtils.d("TAG", String.valueOf(contents));

                /** 当前章节已显示时，离线缓存预加载章节的内容图片 */
                if (hasSetData) {
                    cacheBookContent(contents);
                }

                /** 设置章节内容数据 */
                if (ListUtils.isNotEmpty(contents)) {
                    setData();
                } else {
                    toast(R.string.no_chapter_info);
                }

            }
        }
    }

    /**
     * 离线缓存章节内容图片
     */
    private void cacheBookContent(ArrayList<String> contents) {
        // Downloads run in ImageDownloadIntentService; toNextChapter and toPreChapter stop that
        // service before switching chapter.
        ImageDownloadIntentService.startDownload(this, contents);
    }

    /**
     * 付费消耗
     */
    private void consume() {
        presenter.consume(bookId, chapterId);
    }

    @Override
    public void consumeFail(String msg) {
        hideLoading();
        isConsumeSuccess = false;
        nextChapterId = chapterId;
        chapterId = preChapterId;
        chapterName = preChapterName;
        showPaidReadDialog();
    }

    /**
     * 显示付费阅读弹窗
     */
    private void showPaidReadDialog() {
        PaidReadDialogFragment dialogFragment = new PaidReadDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), dialogFragment.getClass().getSimpleName());
    }

    @Override
    public void cosumeSuccess(ConsumeEntity entity) {
        if (entity != null) {
            if (entity.getData() != null) {
                isConsumeSuccess = true;
                if (TextUtils.equals("OK", entity.getData().getIs_read())) {
                    setAdapterContent();
                }
            }
        }
    }

    @Override
    public void getCollections(ComicsEntity entity) {
        if (entity != null) {
            if (entity.getData() != null) {
                List<ComicInfoEntity> comicsEntities = entity.getData().getData();
                if (ListUtils.isNotEmpty(comicsEntities)) {
                    for (ComicInfoEntity comicsEntity : comicsEntities) {
                        if (comicsEntity.getBook_id() == bookId) {
                            isCollected = true;
                            tempIsCollected = true;
                            break;
                        }
                    }
                }
                binding.layoutHeader.ivCollect.setVisibility(View.VISIBLE);
                binding.layoutHeader.ivCollect.setImageResource(isCollected ? R.mipmap.collected : R.mipmap.collect);
            }
        }
    }

    @Override
    public void responseFail(String msg) {
        hideLoading();
    }

    @Override
    public void getBookContentFail(String msg) {
        hideLoading();
        // A failed background prefetch of a neighbour leaves the chapter shown as it is.
        if (hasSetData) {
            return;
        }
        // Nothing was shown for the requested chapter, so chapterId is pointed at the chapter the
        // tap asked for; e.g. on 5 with nextChapterId 6, a next tap gives 6. With clickFlag 0 the
        // id from the intent is kept.
        if (clickFlag == 1) {
            chapterId = nextChapterId;
            chapterName = nextChapterName;
        } else if (clickFlag == 2) {
            chapterId = preChapterId;
            chapterName = preChapterName;
        }

        // A downloaded copy of that chapter lets it be read offline, with neighbours rebuilt from
        // the cached chapter list.
        DownloadRecord record = DownloadHelper.findByBookAndChapter(bookId, chapterId);
        if (record != null) {
            chapterName = record.getChapterName();
            setTitle();
            setPreAndNextChapterId(chapterId);
            contentDatas = DownloadHelper.getChapterImages(bookId, chapterId);
            adapter.setData(contentDatas);
        } else {
            if (!hasSetData) {
                // The hint depends on connectivity: a generic no-content message when online, a
                // network error otherwise.
                toast(getString(NetworkUtils.isNetworkConnected(mContext) ? R.string.no_chapter_content_hint : R.string.error_network));
            }
        }
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    /**
     * 设置阅读内容
     */
    private void setData() {
        // Runs only for the first response of a chapter; later calls before the next navigation
        // are prefetches and are ignored.
        if (!hasSetData) {
            if (currentEntity != null) {
                // is_vip 1 marks a paid chapter; its pages are shown only after consume succeeds
                // in cosumeSuccess.
                isVip = currentEntity.getIs_vip() == 1;
                chapterName = currentEntity.getChapter_name();
                chapterId = currentEntity.getChapter_id();
            }
            if (isVip) {
                consume();
            } else {
                setAdapterContent();
            }
        }
    }

    private void setAdapterContent() {
        // The like button is re-enabled for the new chapter, and getChapterAppaiseStatus then sets
        // its icon.
        binding.layoutFooter.ivAppraise.setEnabled(true);
        presenter.getChapterAppaiseStatus(chapterId);
        // Pages are copied into contentDatas so that clearing contents on the next response does
        // not empty the screen.
        contentDatas.clear();
        contentDatas.addAll(contents);
        adapter.setData(contentDatas);
        binding.rvContent.scrollToPosition(0);
        hideLoading();
        setTitle();
        setPreAndNextChapterInfo();
        // Must be set before the prefetch request below, so that its response is routed to caching
        // rather than the display.
        hasSetData = true;
        // On first open the next chapter is prefetched, or the previous one when this is the last;
        // after a tap the prefetch follows the tap's direction.
        if (clickFlag == 0) {
            if (!isLastChapter) {
                presenter.getChapterContent(bookId, nextChapterId);
            } else if (!isFirstChapter) {
                presenter.getChapterContent(bookId, preChapterId);
            }
        } else if (clickFlag == 1) {
            if (!isLastChapter) {
                presenter.getChapterContent(bookId, nextChapterId);
            }
        } else if (clickFlag == 2) {
            if (!isFirstChapter) {
                presenter.getChapterContent(bookId, preChapterId);
            }
        }
    }

    /**
     * 设置上一篇和下一篇信息
     */
    private void setPreAndNextChapterInfo() {
        // A neighbour id of 0 means there is no such chapter; the next button only changes icon,
        // and toNextChapter shows a toast for the last chapter.
        if (nextEntity != null) {
            isLastChapter = nextEntity.getChapter_id() == 0;
            if (!isLastChapter) {
                nextChapterId = nextEntity.getChapter_id();
                binding.layoutFooter.ivNextChapter.setImageResource(R.mipmap.next_chapter);
            } else {
                binding.layoutFooter.ivNextChapter.setImageResource(R.mipmap.next_chapter_gray);
            }
        }
        if (beforeEntity != null) {
            isFirstChapter = beforeEntity.getChapter_id() == 0;
            if (!isFirstChapter) {
                preChapterId = beforeEntity.getChapter_id();
                binding.layoutFooter.ivPreChapter.setImageResource(R.mipmap.pre_chapter);
            } else {
                binding.layoutFooter.ivPreChapter.setImageResource(R.mipmap.pre_chapter_gray);
            }
            binding.layoutFooter.ivPreChapter.setEnabled(!isFirstChapter);
        }
    }

    @Override
    public void addChapterLikeSuccess(CommonResponseEntity entity) {
        if (entity != null) {
            binding.layoutFooter.ivAppraise.setImageResource(R.mipmap.appraised);
            binding.layoutFooter.ivAppraise.setEnabled(false);
            toast(R.string.add_chapter_like_hint);
        }
    }

    @Override
    public void getChapterAppraiseStatusSuccess(ChapterAppraiseStatusEntity appraiseStatusEntity) {
        if (appraiseStatusEntity != null) {
            if (appraiseStatusEntity.getData() != null) {
                int status = appraiseStatusEntity.getData().getStatus();
                // Status 0 means the chapter is not yet liked; any other value shows the liked
                // icon.
                binding.layoutFooter.ivAppraise.setImageResource(status == 0 ? R.mipmap.appraise_white : R.mipmap.appraised);
            }
        }
    }

    @Override
    public void collectBookSuccess(CollectResponseEntity entity) {
        if (entity != null) {
            if (entity.getData() != null) {
                // The local state is toggled on success, and the new state and returned count are
                // broadcast as a CollectEvent.
                isCollected = !isCollected;
                EventBus.getDefault().post(new CollectEvent(isCollected, entity.getData().getNum()));
                toast(isCollected ? R.string.collect : R.string.collect_cancel);
                binding.layoutHeader.ivCollect.setImageResource(isCollected ? R.mipmap.collected : R.mipmap.collect);
            }
        }
    }

    @Override
    public void postReadRecordSuccess(CommonResponseEntity entity) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccessEvent(PaySuccessEvent event) {
        isPaySuccess = true;
    }

    /**
     * 前往下一章
     */
    private void toNextChapter() {
        // clickFlag is set even when no move happens, so later loads follow the next direction.
        clickFlag = 1;
        if (!isLastChapter) {
            // Stops downloads for the old neighbour before loading the new chapter.
            stopService(new Intent(mContext, ImageDownloadIntentService.class));
            showLoading();
            resetChapterContent(nextChapterId);
        } else {
            toast(R.string.last_chapter_hint);
        }

    }

    /**
     * 前往上一章
     */
    private void toPreChapter() {
        // Unlike toNextChapter, tapping previous on the first chapter shows no message.
        clickFlag = 2;
        if (!isFirstChapter) {
            stopService(new Intent(mContext, ImageDownloadIntentService.class));
            showLoading();
            resetChapterContent(preChapterId);
        }
    }

    private void resetChapterContent(int chapterId) {
        // Clearing hasSetData makes the coming response count as the chapter to display rather
        // than a prefetch.
        hasSetData = false;
        presenter.getChapterContent(bookId, chapterId);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration lasts from onStart to onDestroy, so a PaySuccessEvent posted while the
        // payment screen covers this one is still received.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isPaySuccess is raised by the PaySuccessEvent while the payment screen is in front. It is
        // cleared after use so a later resume does not reload again.
        if (isPaySuccess) {
            // nextChapterId holds the unpaid chapter set by consumeFail, so a successful payment
            // reopens it.
            resetChapterContent(nextChapterId);
        }
        isPaySuccess = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // History is saved on every pause, including when the payment or comment screen opens.
        addBookToHistoryRead();
    }

    @Override
    protected void onStop() {
        super.onStop();
        hideLoading();
    }

    private void addBookToHistoryRead() {
        // Saves only after a response or offline fallback has supplied both names; the server
        // record is posted and the local one updated.
        if (!TextUtils.isEmpty(bookName) && !TextUtils.isEmpty(chapterName)) {
            presenter.postReadRecord(bookId, bookName, bookNameCn, chapterId, chapterName);
            // The first stored record for the book is reused, so each book keeps one history
            // entry; the chapter id goes in the status field and the chapter name in the author
            // field.
            List<Comic> records = ReadHistoryDao.queryByBookId(bookId);
            Comic comic;
            if (ListUtils.isNotEmpty(records)) {
                comic = records.get(0);
            } else {
                comic = new Comic();
            }
            if (infoEntity != null) {
                comic.setCoverUrl(infoEntity.getCover());
            }
            comic.setTitle(bookName);
            comic.setBookId(bookId);
            comic.setStatus(chapterId);
            comic.setAuthor(chapterName);
            comic.setUpdateTime(DateUtils.getCurrentTimeMillis());
            ReadHistoryDao.insertOrReplace(comic);
            EventBus.getDefault().post(new UpdateReadHistoryEvent());
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    private void setPreAndNextChapterId(int chapterId) {
        // The chapter list is read from the cache keyed by the list URL plus bookId, falling back
        // to the JSON stored under "chapter_list".
        String chapterListJson = CacheManager.getInstance(mContext).getAsString(ChapterListUrls.chapterListUrl + bookId);
        if (TextUtils.isEmpty(chapterListJson)) {
            chapterListJson = (String) SpUtils.get("chapter_list", "");
        }
        if (!TextUtils.isEmpty(chapterListJson)) {
            ChapterListEntity entity = JsonUtils.fromJson(chapterListJson, ChapterListEntity.class);
            if (entity == null) {
                return;
            }
            if (entity.getData() == null) {
                return;
            }
            if (ListUtils.isEmpty(entity.getData().getData())) {
                return;
            }
            List<ChapterListEntity.DataListBean.DataBean> chapterEntities = entity.getData().getData();
            // Neighbours come from the list positions around the match; with ids [11, 12, 13],
            // chapter 12 gives pre 11 and next 13, while chapter 11 updates only next and leaves
            // the previous id as it was.
            for (int index = 0; index < chapterEntities.size(); index++) {
                if (chapterEntities.get(index).getChapter_id() == chapterId) {
                    if (index > 0) {
                        preChapterId = chapterEntities.get(index - 1).getChapter_id();
                        preChapterName = chapterEntities.get(index - 1).getChapter_name();
                    }
                    if (index < chapterEntities.size() - 1) {
                        nextChapterId = chapterEntities.get(index + 1).getChapter_id();
                        nextChapterName = chapterEntities.get(index + 1).getChapter_name();
                    }
                }
            }
        }
    }

    /**
     * Feeds RecyclerViewPreloader with the URLs around a position and the Glide request used to
     * fetch each one ahead of display.
     */
    private class ContentPreloadProvider implements ListPreloader.PreloadModelProvider<String> {

        @NonNull
        @Override
        public List<String> getPreloadItems(int position) {
            // Returns up to three items starting at position, fewer near the end. With 10 items,
            // position 7 gives [7,8,9], position 8 gives [8,9], position 9 gives [9] and position
            // 10 gives an empty list.
            if ((position + 3) <= contentDatas.size()) {
                return contentDatas.subList(position, position + 3);
            } else if ((position + 2) <= contentDatas.size()) {
                return contentDatas.subList(position, position + 2);
            } else if ((position + 1) <= contentDatas.size()) {
                return contentDatas.subList(position, position + 1);
            } else {
                return contentDatas.subList(position, position);
            }
        }

        @Nullable
        @Override
        public RequestBuilder<?> getPreloadRequestBuilder(@NonNull String url) {
            // Preloads each URL as a center-cropped bitmap with the default placeholder and caches
            // the transformed resource on disk.
            return GlideImageLoader.with(mContext)
                    .asBitmap()
                    .transition(com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions.withCrossFade())
                    .centerCrop()
                    .load(url)
                    .placeholder(R.drawable.default_img)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        }
    }
}
