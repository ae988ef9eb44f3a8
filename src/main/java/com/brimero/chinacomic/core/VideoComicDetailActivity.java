/*
 * Runs the detail screen for one video comic. It loads the book details, episode list and comments
 * through the presenter, shows them in bound views, and plays the chosen episode in the embedded
 * Jzvd player. Book details arrive first in responseSuccess, which then requests the episode list.
 * getEpisodeListSuccess decrypts each episode URL, restores the last-played episode from
 * PlayHistoryDao and sets up the player. Episode picks from the strip, the popup and the dialog
 * fragment all pass through sendPlayVideoMessage and PlayHandler to playSelectItem, which either
 * plays the episode or first deducts coins for a locked VIP episode. episodeDatas, playIndex and
 * clickItemIndex are shared by these paths, by the EventBus subscribers (registered in onStart,
 * unregistered in onDestroy) and by the lifecycle hooks that write history and play records on
 * pause.
 */
package com.brimero.chinacomic.core;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import cn.jzvd.JZDataSource;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.brimero.chinacomic.R;
import com.brimero.chinacomic.adapter.CommentAdapter;
import com.brimero.chinacomic.adapter.VideoEpisodeSizeAdapter;
import com.brimero.chinacomic.base.BaseActivity;
import com.brimero.chinacomic.bean.CollectResponseEntity;
import com.brimero.chinacomic.bean.ComicDetailInfoEntity;
import com.brimero.chinacomic.bean.ComicInfoEntity;
import com.brimero.chinacomic.bean.CommentEntity;
import com.brimero.chinacomic.bean.CommentListEntity;
import com.brimero.chinacomic.bean.CommentResponseEntity;
import com.brimero.chinacomic.bean.CommonResponseEntity;
import com.brimero.chinacomic.bean.PlayRecordEntity;
import com.brimero.chinacomic.bean.ScoreEntity;
import com.brimero.chinacomic.bean.StatisticsBean;
import com.brimero.chinacomic.bean.VideoComicConsumeResponseEntity;
import com.brimero.chinacomic.bean.VideoComicEpisodeEntity;
import com.brimero.chinacomic.bean.VideoEpisodeInfoEntity;
import com.brimero.chinacomic.dao.ComicReadHistory;
import com.brimero.chinacomic.dao.EpisodeRecord;
import com.brimero.chinacomic.dao.EpisodeRecordDao;
import com.brimero.chinacomic.dao.PlayHistoryDao;
import com.brimero.chinacomic.databinding.ActivityVideoComicDetailBinding;
import com.brimero.chinacomic.event.ActivityResultEvent;
import com.brimero.chinacomic.event.ShowVideoLoadingEvent;
import com.brimero.chinacomic.event.NextEpisodePlayEvent;
import com.brimero.chinacomic.event.PauseVideoEvent;
import com.brimero.chinacomic.event.SelectEpisodeEvent;
import com.brimero.chinacomic.event.ShowPayLayoutEvent;
import com.brimero.chinacomic.event.CrashEvent;
import com.brimero.chinacomic.event.ShowNetLoadingEvent;
import com.brimero.chinacomic.event.CollectEvent;
import com.brimero.chinacomic.event.NextPlayIndexEvent;
import com.brimero.chinacomic.event.PostCommentEvent;
import com.brimero.chinacomic.event.CommentSuccessEvent;
import com.brimero.chinacomic.event.RefreshPlayTimeEvent;
import com.brimero.chinacomic.event.PaySuccessEvent;
import com.brimero.chinacomic.event.UpdateReadHistoryEvent;
import com.brimero.chinacomic.event.AppraiseSuccessEvent;
import com.brimero.chinacomic.event.PlayStartEvent;
import com.brimero.chinacomic.presenter.core.CoinDeductRequest;
import com.brimero.chinacomic.presenter.core.VideoComicDetailPresenter;
import com.brimero.chinacomic.player.PiliVideoPlayer;
import com.brimero.chinacomic.player.VideoDataSource;
import com.brimero.chinacomic.receiver.NetworkReceiver;
import com.brimero.chinacomic.service.CollectBookIntentService;
import com.brimero.chinacomic.service.StatisticsAndCollectIntentService;
import com.brimero.chinacomic.util.ActivityNavigator;
import com.brimero.chinacomic.util.AesDecryptor;
import com.brimero.chinacomic.util.AppUtils;
import com.brimero.chinacomic.util.VideoPlayUtils;
import com.brimero.chinacomic.util.KeyboardPaddingHelper;
import com.brimero.chinacomic.util.ListUtils;
import com.brimero.chinacomic.util.NetworkSpeedUtils;
import com.brimero.chinacomic.util.NetworkUtils;
import com.brimero.chinacomic.util.TextViewUtils;
import com.brimero.chinacomic.util.DateUtils;
import com.brimero.chinacomic.util.glide.GlideImageLoader;
import com.brimero.chinacomic.view.ComicInteractionView;
import com.brimero.chinacomic.widget.EpisodeSelectPopup;
import com.brimero.chinacomic.widget.ReminderDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import brimero.baselibrary.adapter.BaseAdapterListener;
import brimero.baselibrary.adapter.BaseRecyclerAdapter;
import brimero.baselibrary.net.JsonCallback;
import brimero.baselibrary.util.JsonUtils;
import brimero.baselibrary.util.LogUtils;

public class VideoComicDetailActivity
        extends BaseActivity<VideoComicDetailPresenter, ComicInteractionView>
        implements ComicInteractionView, CommentAdapter.OnAppraiseClickListener {

    /**
     * The only message code PlayHandler acts on; any other code reaching the handler is ignored.
     */
    private static final int MSG_PLAY_EPISODE = 0x110;
    /**
     * initBeforeSetContent replaces this with the book_id intent extra, which falls back to 0 when
     * the extra is absent, so 107 survives only when getIntent() returns null.
     */
    private int bookId = 107;
    private ActivityVideoComicDetailBinding binding;
    private int introLineCount;
    /**
     * Flipped by resetBookIntro: true shows the whole intro with the up arrow, false limits it to
     * three lines with the down arrow.
     */
    private boolean isExpand;
    /**
     * Set from Has_collect in setBookInfo and flipped in collectSuccess; it drives the
     * follow-button styling and decides whether the exit prompt appears.
     */
    private boolean hasCollect;    //漫画是否已关注
    private List<ComicInfoEntity> recommendDatas;
    /**
     * Replaced wholesale by getEpisodeListSuccess, then changed in place (selection, consume flag,
     * decrypted content) and handed again to the adapter and popup after each change; it is an
     * ArrayList because it is passed as a parcelable list argument.
     */
    private ArrayList<VideoEpisodeInfoEntity> episodeDatas = new ArrayList<>();
    /**
     * Accumulates comment pages across load-more calls and is cleared only when page 1 comes back.
     */
    private List<CommentEntity> commentDatas = new ArrayList<>();
    private VideoEpisodeSizeAdapter episodeAdapter;
    private CommentAdapter commentAdapter;
    /**
     * Last episode dialog shown, kept so that a new open or a rotation to landscape can dismiss
     * it.
     */
    private SelectVideoEpisodeFragment fragment;
    /**
     * Index of the comment last liked or opened; updateCommentDatas patches the item at this index
     * when a like or reply result comes back.
     */
    private int commentPosition;
    /**
     * Episode-list page number; only responseSuccess reads it, and it stays 1 in this class.
     */
    private int page = 1;
    /**
     * Comment page last requested: onLoadMore pre-increments it, commentSuccess resets it to 1 and
     * responseFail steps it back after a failed load-more.
     */
    private int commentPage = 1;
    private boolean isPostComment;  //是否点击了发表评论
    private boolean isScored;   //是否已评分
    /**
     * Current episode popup; each open builds a new one, and updateEpisodeDatas and consumeForPlay
     * refresh it when it is non-null.
     */
    private EpisodeSelectPopup pop;
    /**
     * Episode most recently picked, or set through NextPlayIndexEvent; onPaySuccessEvent unlocks
     * this one, which can differ from playIndex.
     */
    private int clickItemIndex;
    private String bookName;  //漫画名称
    private CommentDialogFragment commentFragment;
    private CommentDetailFragment commentDetailFragment;
    private VideoComicScoreFragment scoreFragment;
    /**
     * Restored from history in setEpisodeDatasForPlayer and changed by playNextVideo and
     * onVideoPlayCompleteEvent; history, statistics and log methods read the current episode
     * through it.
     */
    private int playIndex;  //播放集数的角标
    /**
     * Set when a recommended book is opened from this screen, so onDestroy skips
     * Jzvd.releaseAllVideos.
     */
    private boolean isOpenNewActivity;
    private String bookNameCn;
    /**
     * Created with the activity on the main thread, so delayed plays run there; onDestroy clears
     * its queue and sets it to null.
     */
    private PlayHandler handler = new PlayHandler();
    private String lastPlayUrl;
    /**
     * Records the choice made in the exit prompt; startStatisticsService passes it on to
     * StatisticsAndCollectIntentService.
     */
    private boolean isCollectBook;
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private NetworkReceiver receiver;
    /**
     * Set to true once setUpPlayer has given the player a data source.
     */
    private boolean isPlayerInited; //播放器是否初始化
    private String bookCover;
    private String bookIntro;   //简介
    private int chapterId;
    private String netSpeed;
    // 重力感应器
    private SensorManager sensorManager;
    /**
     * Created in initData, registered against the accelerometer in onResume and unregistered in
     * onPause, so auto fullscreen reacts only while the screen is in front.
     */
    private Jzvd.JZAutoFullscreenListener sensorEventListener;
    private String url;

    @Override
    protected void initBeforeSetContent() {
        super.initBeforeSetContent();
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //全面屏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On Android 9 and later, SHORT_EDGES lets the layout extend into a display cutout
            // along the short edges of the screen.
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(params);
        }
        if (getIntent() != null) {
            // A missing extra yields 0 here rather than keeping the field's initial value.
            bookId = getIntent().getIntExtra("book_id", 0);
        }

    }

    @Override
    protected void setActivityContentView(Bundle savedInstanceState) {
        // The binding is kept in a field, and every view access in this class goes through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_comic_detail);
        new KeyboardPaddingHelper(this, binding.getRoot());
    }

    @Override
    protected void initListeners() {
        // Needs episodeAdapter to exist already; it is created by initRecyclerViews, which
        // initData calls.
        binding.llScore.setOnClickListener(v -> score());
        binding.tvUpdateChapter.setOnClickListener(v -> showSelectEpisodePop());
        binding.llFollow.setOnClickListener(v -> collectBook());
        binding.tvIntro.setOnClickListener(v -> resetBookIntro());
        binding.layoutCommentInput.getRoot().setOnClickListener(v -> showCommentDialogFragment());
        episodeAdapter.setOnItemClickListener(new BaseAdapterListener<VideoEpisodeInfoEntity>() {
            @Override
            public void onItemClick(BaseRecyclerAdapter.BaseViewHolder holder, int position, VideoEpisodeInfoEntity entity) {
                // A tap in the strip marks the item selected at once and only queues the play, so
                // the highlight moves even if a later tap within 500 ms replaces this play.
                clickItemIndex = position;
                updateEpisodeDatas(position);
                sendPlayVideoMessage(position);
            }
        });
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }

            // commentPage is raised before the request is sent; responseFail lowers it again if
            // that page fails to load.
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //加载更多
                presenter.getCommentList(bookId, ++commentPage);
            }
        });
    }

    /**
     * Cancels any play still waiting, so quick taps collapse into one: picking episode 2 and then
     * episode 5 within 500 ms plays only episode 5. ShowVideoLoadingEvent(true) is posted at once; the
     * play itself runs 500 ms later through PlayHandler.
     */
    private void sendPlayVideoMessage(int position) {
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().post(new ShowVideoLoadingEvent(true));
        Message message = Message.obtain();
        message.what = MSG_PLAY_EPISODE;
        // The position is boxed into obj, and PlayHandler casts it back to int.
        message.obj = position;
        handler.sendMessageDelayed(message, 500);
    }

    /**
     * Runs from PlayHandler 500 ms after a pick. If a video is playing and a different episode was
     * picked, it resets the VideoPlayUtils byte baseline and start time, then posts
     * PauseVideoEvent. Any exception, such as a position past the end of the list, is printed, and
     * the pick is dropped.
     */
    private void playSelectItem(int position) {
        try {
            if (cn.jzvd.JZMediaManager.isPlaying()) {
                // Picking the episode already at playIndex posts ShowVideoLoadingEvent(false) and stops,
                // so it is not restarted.
                if (this.playIndex == position) {
                    EventBus.getDefault().post(new ShowVideoLoadingEvent(false));
                    return;
                }
                VideoPlayUtils.saveTotalRxBytes(mContext);
                VideoPlayUtils.setPlayStartTime(System.currentTimeMillis());
                EventBus.getDefault().post(new PauseVideoEvent());
            }
            // Example: Is_vip 1 with Is_consume 0 goes to coin deduction, while Is_vip 1 with
            // Is_consume 1 was unlocked before and plays directly.
            if (episodeDatas.get(position).getIs_vip() == 1 && episodeDatas.get(position).getIs_consume() == 0) {//付费并且未解锁的漫画需要进行解锁操作
                consumeForPlay(episodeDatas.get(position).getEpisode_id(), position);
            } else {
                playNextVideo(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each tap sets the full bookIntro again before ellipsizing; the line limit becomes
     * Integer.MAX_VALUE when expanded and 3 when collapsed.
     */
    private void resetBookIntro() {
        isExpand = !isExpand;
        binding.tvIntro.setText(bookIntro);
        TextViewUtils.setEllipsizedText(mContext, binding.tvIntro, isExpand ? R.mipmap.content_arrow_up : R.mipmap.content_arrow_down, isExpand ? Integer.MAX_VALUE : 3);
    }

    private void showCommentDialogFragment() {
        // Returns early while the activity is finishing, so no dialog is shown on a closing
        // screen.
        if(isFinishing()) return;
        commentFragment = CommentDialogFragment.newInstance(0, "");
        commentFragment.show(getSupportFragmentManager(), commentFragment.getClass().getSimpleName());
    }

    private void postComment(String content) {
        presenter.postComment(bookId, content);
    }

    /**
     * The result arrives in collectSuccess, which toggles hasCollect locally instead of reading a
     * state from the response.
     */
    private void collectBook() {
        presenter.collect(bookId);
    }

    /**
     * 播放选中的集数
     */
    private void playNextVideo(int playIndex) {
        // Stored first because setVideoCover and savePlayRecord read this.playIndex, not the
        // parameter.
        this.playIndex = playIndex;
        updateEpisodeDatas(playIndex);
        String content = episodeDatas.get(playIndex).getContent();
        LogUtils.log("播放url===" + content);
        setVideoCover();
        // The URL is written into the existing data source's map rather than into a new
        // VideoDataSource, so the player keeps its current source object.
        binding.videoPlayer.jzDataSource.urlsMap.put(JZDataSource.URL_KEY_DEFAULT, content);
        // The bookName field itself is overwritten with TextViewUtils.truncateText(bookName, 27),
        // so history and statistics written later use that value; the title then truncates it
        // again with 24.
        bookName = TextViewUtils.truncateText(bookName, 27);
        binding.videoPlayer.jzDataSource.title = getString(R.string.book_chapter_name, TextViewUtils.truncateText(bookName, 24), episodeDatas.get(playIndex).getEpisode_name());
        ((VideoDataSource) binding.videoPlayer.jzDataSource).canPlay = true;
        // Playback starts here only on Wi-Fi, or on mobile data when Jzvd.WIFI_TIP_DIALOG_SHOWED is
        // true. Otherwise the player is set up but not started.
        if (NetworkUtils.isWifiConnected(mContext) || (NetworkUtils.isMobileConnected(mContext) && Jzvd.WIFI_TIP_DIALOG_SHOWED)) {
            binding.videoPlayer.setUp(binding.videoPlayer.jzDataSource, Jzvd.SCREEN_WINDOW_NORMAL);
        }
        // The episode is marked played in EpisodeRecordDao even when the network check kept
        // playback from starting.
        savePlayRecord();
    }

    /**
     * ShowNetLoadingEvent(true) is always matched by ShowNetLoadingEvent(false), on both the data path and the error
     * path. A null response or null data ends after that with no further event.
     */
    private void consumeForPlay(int episodeId, int episodeIndex) {
        EventBus.getDefault().post(new ShowNetLoadingEvent(true));
        CoinDeductRequest.deductCoin(episodeId, new JsonCallback<VideoComicConsumeResponseEntity>() {
            @Override
            public void onData(VideoComicConsumeResponseEntity data) {
                EventBus.getDefault().post(new ShowNetLoadingEvent(false));
                if (data == null || data.getData() == null) return;
                // When Can_look is 1 the episode is flagged consumed before playNextVideo, so the
                // updateEpisodeDatas call inside it pushes the unlocked state to the adapter; the
                // popup is refreshed as well. Any other value only shows the pay layout.
                if (data.getData().getCan_look() == 1) {
                    EventBus.getDefault().post(new ShowPayLayoutEvent(data));
                    episodeDatas.get(episodeIndex).setIs_consume(1);
                    playNextVideo(episodeIndex);
                    unlockVideo(episodeIndex);
                    if (pop != null)
                        pop.setEpisodes(episodeDatas);
                } else {
                    EventBus.getDefault().post(new ShowPayLayoutEvent(data));
                }
            }

            @Override
            public void onError(String message) {
                EventBus.getDefault().post(new ShowNetLoadingEvent(false));
            }
        });
    }

    private void unlockVideo(int episodeIndex) {
        episodeDatas.get(episodeIndex).setIs_consume(1);
        episodeAdapter.setData(episodeDatas);
    }

    /**
     * 弹出选集弹窗
     */
    private void showSelectEpisodePop() {
        // When ActivityNavigator.isFastClick() returns true the tap is ignored; otherwise any open
        // popup is dismissed before a new one is built from the current episodeDatas.
        if (!ActivityNavigator.isFastClick()) {
            if (pop != null && pop.isShowing()) {
                pop.dismiss();
            }
            pop = new EpisodeSelectPopup(this, binding.videoPlayer, episodeDatas);
            pop.setListener(new EpisodeSelectPopup.EpisodeSelectListener() {
                @Override
                public void onEpisodeClick(int index) {
                    // Marks the selection only in the popup; the strip adapter is refreshed later
                    // through updateEpisodeDatas if the play goes ahead.
                    clickItemIndex = index;
                    for (int i = 0; i < episodeDatas.size(); i++) {
                        episodeDatas.get(i).setSelected(i == index);
                    }
                    pop.setEpisodes(episodeDatas);
                    sendPlayVideoMessage(index);
                }
            });
        }
    }

    /**
     * Exactly one item, the one at index, ends up selected. An index outside the list clears every
     * selection, because i == index never matches.
     */
    private void updateEpisodeDatas(int index) {
        for (int i = 0; i < episodeDatas.size(); i++) {
            episodeDatas.get(i).setSelected(i == index);
        }
        episodeAdapter.setData(episodeDatas);
        if (pop != null) {
            pop.setEpisodes(episodeDatas);
        }
    }

    /**
     * 评分
     */
    private void score() {
        // isScored comes from Is_score in setBookInfo and is set after a successful submission, so
        // a second attempt only shows a hint.
        if (isScored) {
            toast(R.string.have_scored_hint);
        } else {
            showScoreDialogFragment();
        }
    }

    /**
     * 评分dialogFragment
     */
    private void showScoreDialogFragment() {
        // A previous score dialog that is still showing is dismissed first, so two never stack.
        if (scoreFragment != null) {
            if (scoreFragment.getDialog() != null) {
                if (scoreFragment.getDialog().isShowing()) {
                    scoreFragment.dismiss();
                }
            }
        }
        scoreFragment = new VideoComicScoreFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("book_id", bookId);
        scoreFragment.setArguments(bundle);

        //准备就绪，显示弹窗
        scoreFragment.show(getSupportFragmentManager(), scoreFragment.getClass().getSimpleName());
        scoreFragment.setScoreCallback(new VideoComicScoreFragment.ScoreCallback() {
            @Override
            public void onScoreSubmitted(ScoreEntity entity) {
                isScored = true;
                toast(R.string.success);
                // The score shown comes from the submission response, not from reloading the book
                // details.
                binding.tvScore.setText(entity.getData().getScore());
            }

            @Override
            public void onScoreCancelled() {
                //取消评分
            }
        });
    }

    @Override
    protected void initData() {
        // Book details, the first comment page and the popularity increase are requested together;
        // the episode list waits until details return in responseSuccess.
        presenter.getComicDetail(bookId);
        presenter.getCommentList(bookId, commentPage);
        presenter.increaseBookPopularity(bookId);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensorEventListener = new Jzvd.JZAutoFullscreenListener();

        initRecyclerViews();
        // Sets the global Jzvd media engine before any setUp call, and setUp happens only after
        // the episode list has arrived.
        Jzvd.setMediaInterface(new PiliVideoPlayer());

        // Takes the starting byte baseline as the screen opens.
        VideoPlayUtils.saveTotalRxBytes(this);
    }

    private void initRecyclerViews() {
        binding.rvTag.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvEpisode.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvRecommend.setLayoutManager(new LinearLayoutManager(this));
        binding.rvComment.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off for the episode and comment lists, so the enclosing
        // scrollView handles scrolling.
        binding.rvEpisode.setNestedScrollingEnabled(false);
        binding.rvComment.setNestedScrollingEnabled(false);
        // The adapter starts with the initial empty list; later lists reach it through setData,
        // because episodeDatas is reassigned rather than filled.
        binding.rvEpisode.setAdapter(episodeAdapter = new VideoEpisodeSizeAdapter(R.layout.item_select_video_detail_episode, 0, episodeDatas, 0));
    }

    /**
     * 设置封面图
     */
    private void setVideoCover() {
        // Skips an empty list or an out-of-range playIndex; otherwise it loads the episode's first
        // frame, with video_cover as the placeholder.
        if (ListUtils.isNotEmpty(episodeDatas) && this.playIndex < episodeDatas.size()) {
            GlideImageLoader.load(binding.videoPlayer.thumbImageView, episodeDatas.get(this.playIndex).getFirst_frame(), R.mipmap.video_cover);
        }
    }

    /**
     * 显示选集dialogfragment
     */
    private void showSelectEpisodeFragment() {
        // A previous episode dialog that is still showing is dismissed before a new one is built.
        if (fragment != null) {
            if (fragment.getDialog() != null) {
                if (fragment.getDialog().isShowing()) {
                    fragment.dismiss();
                }
            }
        }
        fragment = new SelectVideoEpisodeFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("video_episodes", episodeDatas);
        fragment.setArguments(bundle);

        //准备就绪，显示弹窗
        fragment.show(getSupportFragmentManager(), fragment.getClass().getSimpleName());
        fragment.setSelectListener(new SelectVideoEpisodeFragment.EpisodeSelectListener() {
            @Override
            public void onEpisodeSelected(int position) {
                // Unlike the strip and the popup, this path sets no selection flags before the
                // delayed play.
                clickItemIndex = position;
                //如果点击了付费才能看的漫画，则先判断是否解锁，否则就直接跳转，显示购买弹窗
                sendPlayVideoMessage(position);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityNavigator.addActivity(0, this);
        // Resumes playback that Jzvd.goOnPlayOnPause paused in onPause.
        JzvdStd.goOnPlayOnResume();
        if (sensorManager != null) {
            // The accelerometer feeds Jzvd's auto-fullscreen listener for as long as the screen
            // stays resumed.
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            sensorManager.registerListener(sensorEventListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    protected void onPause() {
        // Local history and the read record are written while playIndex and the player position
        // are still current; only then is the player paused and the play record posted.
        saveViewDuration();
        addBookToHistoryRead();//阅读记录
        Jzvd.goOnPlayOnPause();
        postPlayRecordOnPause();
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorEventListener);
        }
        super.onPause();
    }

    /**
     * Keeps one history row per book: an existing row for bookId is deleted and a new one is
     * inserted, with the current millis as its id, the player position as progress and the episode
     * at playIndex. UpdateReadHistoryEvent is posted afterwards.
     */
    private void saveViewDuration() {
        if (ListUtils.isEmpty(episodeDatas)) return;

        VideoEpisodeInfoEntity entity = episodeDatas.get(playIndex);
        if(entity == null) return;
        String content = entity.getContent();
        ComicReadHistory oldHistory = PlayHistoryDao.queryByBookId(bookId);
        try {
            // The position is read inside the try, so a failure here skips both the delete and the
            // insert.
            long progress = cn.jzvd.JZMediaManager.getCurrentPosition();
            if (oldHistory != null) {
                //如果历史记录中存在该漫画，则删除该漫画，保存新数据
                PlayHistoryDao.deleteById(oldHistory.getId());
            }

            //插入新数据
            ComicReadHistory comicReadHistory = new ComicReadHistory();
            comicReadHistory.setId(DateUtils.getCurrentTimeMillis());
            comicReadHistory.setBookCover(bookCover);
            comicReadHistory.setBookName(bookName);
            comicReadHistory.setBookId(bookId);
            comicReadHistory.setEpisodeId(entity.getEpisode_id());
            comicReadHistory.setChapterName(entity.getEpisode_name());
            comicReadHistory.setEpisodeUrl(content);
            comicReadHistory.setProgress(progress);
            comicReadHistory.setIsVip(entity.getIs_vip());
            LogUtils.log("progress======"+progress);
            PlayHistoryDao.insert(comicReadHistory);
            EventBus.getDefault().post(new UpdateReadHistoryEvent());
            LogUtils.log("插入的数据====" + JsonUtils.toJson(entity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // The thumbnail is hidden first. When Jzvd.backPress() returns false, the exit path with
        // the follow prompt runs; when it returns true, the player handled the press and
        // ShowPayLayoutEvent(null) is posted.
        if (binding.videoPlayer != null) {
            binding.videoPlayer.thumbImageView.setVisibility(View.GONE);
        }
        if (!Jzvd.backPress()) {
            showCollectHintDialog();
        } else {
            EventBus.getDefault().post(new ShowPayLayoutEvent(null));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregisterReceiver in onDestroy.
        registerNetReceiver();
    }

    private void registerNetReceiver() {
        receiver = new NetworkReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The guard stops a repeated onStart from registering twice; unregistering waits until
        // onDestroy, so events still arrive while the screen is stopped.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        if (handler != null) {
            // Dropping queued messages keeps a pending delayed play from running after the screen
            // is destroyed.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // When a recommended book was opened, the Jzvd videos are not released here; otherwise all
        // of them are released.
        if (!isOpenNewActivity) {
            Jzvd.releaseAllVideos();
        }
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * 退出前弹出加入追剧小提示
     */
    public void showCollectHintDialog() {
        // Only a book not yet followed gets the prompt: confirming starts CollectBookIntentService
        // and then finishes, cancelling just finishes. isCollectBook records the choice in each
        // branch.
        if (!hasCollect)
            ReminderDialog.showReminder(this, true)
                    .setContent(getString(R.string.join_to_list))
                    .setListener(new ReminderDialog.ReminderListener() {
                        @Override
                        public void onConfirm() {
                            isCollectBook = true;
                            CollectBookIntentService.startCollect(mContext, bookId);
                            removeActivity();
                        }

                        @Override
                        public void onCancel() {
                            isCollectBook = false;
                            removeActivity();
                        }
                    }).display();
        else {
            isCollectBook = false;
            removeActivity();
        }

    }

    private void startStatisticsService() {
        StatisticsBean bean = getStatisticsBean();
        StatisticsAndCollectIntentService.start(mContext, isCollectBook, bean);
    }

    /**
     * Book and episode fields come from the episode at playIndex. Duration fields are filled only
     * when the stored record's index is inside the list and its duration exceeds 3. Example: a
     * record with index 2 and duration 5 on a ten-episode list fills episode 2's id and "5", while
     * a duration of 3 leaves both unset.
     */
    private StatisticsBean getStatisticsBean() {
        StatisticsBean bean = new StatisticsBean();
        bean.setBookId(bookId);
        PlayRecordEntity entity = VideoPlayUtils.getPlayRecord();
        LogUtils.log("get play record==>>" + (entity == null ? "-------" : entity.toString()));
        if (ListUtils.isNotEmpty(episodeDatas)) {
            VideoEpisodeInfoEntity episode = episodeDatas.get(playIndex);
            if (episode != null) {
                bean.setBookName(bookName);
                bean.setBookNameCn(bookNameCn);
                bean.setEpisodeId(episode.getEpisode_id());
                bean.setEpisodeName(episode.getEpisode_name());
            }
            if (entity != null) {
                if (entity.getPlayIndex() < episodeDatas.size() && entity.getPlayDuration() > 3) {
                    bean.setVideoPlayEpisodeId(episodeDatas.get(entity.getPlayIndex()).getEpisode_id());
                    bean.setVideoPlayDuration(String.valueOf(entity.getPlayDuration()));
                }
            }
        }
        return bean;
    }

    private void removeActivity() {
        finish();
    }


    /**
     * SelectEpisodeEvent opens the episode dialog fragment; the popup is opened separately, from
     * the update-chapter label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectEpisodeEvent(SelectEpisodeEvent event) {
        showSelectEpisodeFragment();
    }

    /**
     * 视频播放至结尾时
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoPlayCompleteEvent(NextEpisodePlayEvent event) {
        // Moves playIndex to the reported index, marks a VIP episode as consumed locally and
        // refreshes the selection, without starting playback. An index equal to or beyond the list
        // size is ignored.
        if (event != null) {
            if (event.getIndex() < episodeDatas.size()) {
                playIndex = event.getIndex();
                if (episodeDatas.get(playIndex).getIs_vip() == 1) {
                    episodeDatas.get(playIndex).setIs_consume(1);
                }
                updateEpisodeDatas(playIndex);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccessEvent(PaySuccessEvent event) {
        // After payment, the deduction is retried for clickItemIndex, the episode last picked, and
        // it plays if the retry succeeds.
        consumeForPlay(episodeDatas.get(clickItemIndex).getEpisode_id(), clickItemIndex);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNextPlayIndexEvent(NextPlayIndexEvent indexWrapper) {
        if (indexWrapper != null)
            clickItemIndex = indexWrapper.getIndex();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostCommentEvent(PostCommentEvent wrapper) {
        // Type 0 is a comment on the book itself; other types are not handled here.
        if (wrapper != null && wrapper.getType() == 0) {
            isPostComment = true;
            postComment(wrapper.getContent());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppraiseSuccessEvent(AppraiseSuccessEvent event) {
        // A like that succeeded elsewhere is applied to the comment at commentPosition.
        updateCommentDatas(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentSuccessEvent(CommentSuccessEvent wrapper) {
        // A non-zero value replaces the reply count, while zero is treated as a like.
        if (wrapper != null)
            updateCommentDatas(wrapper.getValue());
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Going landscape closes every dialog with dismissAllowingStateLoss, which does not throw
        // after the state is saved, and closes the popup; portrait scrolls the page back to the
        // top.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (fragment != null)
                fragment.dismissAllowingStateLoss();
            if (scoreFragment != null)
                scoreFragment.dismissAllowingStateLoss();
            if (commentDetailFragment != null)
                commentDetailFragment.dismissAllowingStateLoss();
            if (commentFragment != null)
                commentFragment.dismissAllowingStateLoss();
            if (pop != null)
                pop.dismiss();
        } else {
            binding.scrollView.scrollTo(0, 0);
        }
    }

    @Override
    public void increaseBookPopularity(CommonResponseEntity result) {

    }

    /**
     * The server list replaces episodeDatas, so the adapter gets the new list through setData.
     * Decryption and player setup run first so the adapter shows the restored selection.
     * savePlayRecord runs last, and only when there are episodes, because it needs playIndex and
     * the decrypted URL.
     */
    @Override
    public void getEpisodeListSuccess(VideoComicEpisodeEntity result) {
        if (result == null || result.getData() == null)
            return;
        episodeDatas = result.getData().getEpisode();
        setEpisodeDatasForPlayer();
        episodeAdapter.setData(episodeDatas);
        if (ListUtils.isNotEmpty(episodeDatas)) savePlayRecord();
    }

    @Override
    protected void initTitlebar(Bundle savedInstanceState) {

    }

    /**
     * The empty view shows only when page 1 has no data. Load-more stays enabled only when this
     * page held exactly 20 items: a page of 20 keeps paging, a page of 13 ends it. A new
     * CommentAdapter is built over the whole accumulated list for every page.
     */
    @Override
    public void getCommentListSuccess(CommentListEntity result) {
        boolean isEmpty = commentPage == 1 && (result == null || result.getData() == null || ListUtils.isEmpty(result.getData().getData()));
        binding.tvNoComment.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        binding.emptyCommentView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        if (result != null && result.getData() != null) {
            if (commentPage == 1)   //刷新或者第一次加载，则先清除数据
                commentDatas.clear();
            List<CommentEntity> tempDatas = result.getData().getData();
            binding.refreshLayout.setEnableLoadMore(ListUtils.isNotEmpty(tempDatas) && tempDatas.size() == 20);
            if (tempDatas != null) commentDatas.addAll(tempDatas);
            binding.rvComment.setAdapter(commentAdapter = new CommentAdapter(R.layout.item_comment, 3, commentDatas));
            commentAdapter.setListener(this);
        }

        if (isPostComment) {
            isPostComment = false;
        }
    }

    @Override
    public void postReadRecordSuccess(CommonResponseEntity result) {

    }

    @Override
    public void commentSuccess(CommentResponseEntity result) {
        // commentPage is reset before the reload, so getCommentListSuccess clears the old list and
        // the new comment appears at page 1.
        toast(R.string.success);
        commentPage = 1;
        presenter.getCommentList(bookId, 1);
    }

    @Override
    public void collectSuccess(CollectResponseEntity result) {
        // Any non-null response flips hasCollect, so successive successes alternate between follow
        // and unfollow; CollectEvent is posted afterwards.
        if (result == null || result.getData() == null) return;
        hasCollect = !hasCollect;
        toast(hasCollect ? R.string.collect : R.string.collect_cancel);
        EventBus.getDefault().post(new CollectEvent());
        setBookFollowStatus();
    }

    @Override
    public void commentAppraiseSuccess(CommonResponseEntity result) {
        updateCommentDatas(0);
    }

    @Override
    public void postPlayRecordSuccess(CommonResponseEntity result) {
        EventBus.getDefault().post(new RefreshPlayTimeEvent());
        // Clearing the stored record after the server accepts it means later onPause or
        // PlayStartEvent checks find nothing to resend.
        VideoPlayUtils.clearPlayRecord();
        LogUtils.log("statistics success----------");
    }

    /**
     * Example: a commentNum of 5 sets comment_num to 5; a commentNum of 0 sets like_status to 1
     * and raises like_num from 7 to 8.
     */
    private void updateCommentDatas(int commentNum) {
        if (commentNum != 0) {
            commentDatas.get(commentPosition).setComment_num(commentNum);
        } else {
            commentDatas.get(commentPosition).setLike_status(1);
            commentDatas.get(commentPosition).setLike_num(commentDatas.get(commentPosition).getLike_num() + 1);
        }
        commentAdapter.setData(commentDatas);
    }

    @Override
    public void responseFail(String message) {
        // A failed load-more leaves commentPage at the last page shown, so the next one asks again.
        if (binding.refreshLayout.isLoading()) commentPage--;
    }

    /**
     * 增加漫画阅读记录
     */
    private void addBookToHistoryRead() {
        // Sends the server-side read record for the episode at playIndex; its result arrives in
        // the empty postReadRecordSuccess.
        if (ListUtils.isEmpty(episodeDatas)) {
            return;
        }
        VideoEpisodeInfoEntity entity = episodeDatas.get(playIndex);
        if (entity != null) {
            presenter.postReadRecord(bookId, bookName, bookNameCn, entity.getEpisode_id(), entity.getEpisode_name());
        }
    }

    /**
     * Decrypts every episode's content in place and looks up the last episode id stored for the
     * book. With no history (id 0), episode 0 is selected. Otherwise the matching episode becomes
     * playIndex and is selected, and its URL and name go to the player. Example: a stored id found
     * at index 3 gives playIndex 3. An id that matches nothing leaves no item selected, keeps
     * episode 0's URL and gives an empty episode name in the title.
     */
    private void setEpisodeDatasForPlayer() {
        if (ListUtils.isNotEmpty(episodeDatas)) {
            // Decrypted here from the still-encrypted content, before the loop replaces each
            // content with its decrypted form.
            String url = AesDecryptor.decrypt(episodeDatas.get(0).getContent());
            String episodeName = "";
            //获取上次播放记录
            int episodeId = PlayHistoryDao.getLastEpisodeId(bookId);
            if (episodeId == 0) {
                episodeDatas.get(0).setSelected(true);
                episodeName = episodeDatas.get(0).getEpisode_name();
            }
            Object[] objs = new Object[episodeDatas.size()];
            for (int i = 0; i < episodeDatas.size(); i++) {
                episodeDatas.get(i).setContent(AesDecryptor.decrypt(episodeDatas.get(i).getContent()));
                objs[i] = episodeDatas.get(i);
                //从记录中找到上次播放的集数，设置选中item，并设置视频url以及视频播放标题
                if (episodeDatas.get(i).getEpisode_id() == episodeId) {
                    playIndex = i;
                    episodeDatas.get(i).setSelected(true);
                    url = episodeDatas.get(i).getContent();
                    episodeName = episodeDatas.get(i).getEpisode_name();
                    LogUtils.log(i + "============" + url);
                }
            }

            LogUtils.log("初始url===" + url);
            GlideImageLoader.load(binding.videoPlayer.thumbImageView, episodeDatas.get(this.playIndex).getFirst_frame(), R.mipmap.video_cover);
            setUpPlayer(url, getString(R.string.book_chapter_name, TextViewUtils.truncateText(bookName, 24), episodeName));

            // Set after setUpPlayer, because setUpPlayer installs a new VideoDataSource; objects
            // set before it would stay on the old source.
            binding.videoPlayer.jzDataSource.objects = objs;
        }
    }

    /**
     * Looks up a record by the decrypted URL. If none exists, a new one is built with the current
     * millis as id and a view duration of zero. Either way the record is marked played and saved,
     * so an existing record keeps its other stored fields.
     */
    private void savePlayRecord() {
        VideoEpisodeInfoEntity entity = episodeDatas.get(playIndex);
        EpisodeRecord episodeRecord = null;
        if (entity != null) {
            episodeRecord = EpisodeRecordDao.queryByUrl(entity.getContent());
        }
        if (episodeRecord == null) {
            episodeRecord = new EpisodeRecord();
            episodeRecord.setId(DateUtils.getCurrentTimeMillis());
            if (entity != null) {
                episodeRecord.setBookCover(entity.getCover());
                episodeRecord.setBookName(bookName);
                episodeRecord.setBookId(bookId);
                episodeRecord.setChapterId(entity.getEpisode_id());
                episodeRecord.setChapterName(entity.getEpisode_name());
                episodeRecord.setVideoUrl(entity.getContent());
                episodeRecord.setViewDuration(0L);
            }
        }
        episodeRecord.setPlayed(true);
        EpisodeRecordDao.save(episodeRecord);
    }

    @Override
    public void responseSuccess(ComicDetailInfoEntity result) {
        if (result == null || result.getData() == null) return;
        // The episode list is requested here, and setBookInfo then fills bookName, which the
        // episode callback uses in the player title.
        presenter.getEpisodeList(bookId, page);
        setBookInfo(result.getData());
    }

    private void setBookInfo(ComicDetailInfoEntity.DataBean data) {
        // A null book_info skips every field and view below, but recommendations are still bound.
        ComicDetailInfoEntity.DataBean.BookInfoBean bookInfo = data.getBook_info();
        if (bookInfo != null) {
            isScored = bookInfo.getIs_score() == 1;
            bookName = bookInfo.getBook_name();
            bookNameCn = bookInfo.getBook_name_cn();
            bookCover = bookInfo.getCover();
            binding.tvBookName.setText(bookInfo.getBook_name());
            hasCollect = bookInfo.getHas_collect() == 1;
            setBookFollowStatus();
            binding.tvUpdateDays.setText(getString(R.string.update_on_days, TextViewUtils.formatWeekDays(mContext, bookInfo.getUpdate_day())));
            binding.tvCopyright.setText(getString(R.string.copy_right, bookInfo.getCopyright()));
            bookIntro = bookInfo.getIntro();
            binding.tvIntro.setText(bookIntro);
            TextViewUtils.setEllipsizedText(mContext, binding.tvIntro, R.mipmap.content_arrow_down, 3);
            // An empty category name hides the tag row; otherwise the tags split from it feed a
            // new adapter.
            if (TextUtils.isEmpty(bookInfo.getCategory_name())) {
                binding.rvTag.setVisibility(View.GONE);
            } else {
                binding.rvTag.setAdapter(new BaseRecyclerAdapter<String>(R.layout.item_video_comic_detail_tag, 4, TextViewUtils.splitTags(bookInfo.getCategory_name())));
            }
            binding.tvBrowseNum.setText(bookInfo.getBrowse_num());
            binding.tvLikeNum.setText(bookInfo.getLike_num());
            binding.tvScore.setText(bookInfo.getScore());
            binding.tvUpdateChapter.setText(getString(R.string.update_chapter, bookInfo.getLast_chapter_name()));
        }
        this.recommendDatas = data.getRecommend();
        setRecommendAdapter();
    }

    private void setBookFollowStatus() {
        // The follow button's background, icon, text and color all depend only on hasCollect.
        binding.llFollow.setBackgroundResource(hasCollect ? R.drawable.grayea_half_corner_bg : R.drawable.blue_half_corner_bg);
        binding.ivFollow.setImageResource(hasCollect ? R.mipmap.like_gray : R.mipmap.like_white);
        binding.tvFollow.setText(getResources().getString(hasCollect ? R.string.following : R.string.follow));
        binding.tvFollow.setTextColor(getResources().getColor(hasCollect ? R.color.Cr_898989 : R.color.Cr_ffffff));
    }

    /**
     * 设置播放器资源
     */
    private void setUpPlayer(String url, String title) {
        // Records the start time that postLog later subtracts from the current time, then gives
        // the player a new VideoDataSource.
        VideoPlayUtils.setPlayStartTime(System.currentTimeMillis());
        binding.videoPlayer.setUp(new VideoDataSource(url, title), Jzvd.SCREEN_WINDOW_NORMAL);
        isPlayerInited = true;
    }

    @Override
    public void finishRefreshOrLoadMore() {
        // Both indicators are stopped, whichever request has just finished.
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }

    private void setRecommendAdapter() {
        binding.rvRecommend.setAdapter(new BaseRecyclerAdapter<ComicInfoEntity>(R.layout.item_video_comic_recommend, 1, recommendDatas) {
            @Override
            public void convert(BaseRecyclerAdapter.BaseViewHolder baseViewHolder, int position, ComicInfoEntity entity) {
                super.convert(baseViewHolder, position, entity);
                baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Set before navigating, so onDestroy on this screen skips releasing the
                        // Jzvd videos.
                        isOpenNewActivity = true;
                        toVideoComicDetailActivity(entity);
                    }
                });
            }
        });
    }

    private void toVideoComicDetailActivity(ComicInfoEntity entity) {
        ActivityNavigator.startVideoDetail(this, entity.getBook_id());
    }

    @Override
    public void onAppraiseClick(BaseRecyclerAdapter.BaseViewHolder holder, int position, CommentEntity entity) {
        // Stored before the request, so the like result updates the right row.
        commentPosition = position;
        presenter.commentAppraise(entity.getComment_id());
    }

    @Override
    public void onItemClick(BaseRecyclerAdapter.BaseViewHolder holder, int position, CommentEntity entity) {
        commentPosition = position;
        toCommentDetailFragment(entity);
    }

    private void toCommentDetailFragment(CommentEntity entity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("comment_entity", entity);
        commentDetailFragment = new CommentDetailFragment();
        commentDetailFragment.setArguments(bundle);
        commentDetailFragment.show(getSupportFragmentManager(), commentDetailFragment.getClass().getSimpleName());
    }

    public String getBookName() {
        return bookName;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded over EventBus so subscribers outside the activity receive them.
        EventBus.getDefault().post(new ActivityResultEvent(requestCode, resultCode, data));
    }

    /**
     * 提交观看记录
     */
    private void postPlayRecord() {
        // Posts the stored record only when it belongs to an episode other than playIndex, lies
        // inside the list and lasted more than 3. Example: a record with index 1, duration 10 and
        // playIndex 2 posts episode 1's id with "10".
        PlayRecordEntity entity = VideoPlayUtils.getPlayRecord();
        if (ListUtils.isEmpty(episodeDatas)) return;
        if (entity != null && entity.getPlayIndex() != playIndex && entity.getPlayIndex() < episodeDatas.size() && entity.getPlayDuration() > 3) {
            presenter.addVideoPlayRecord(bookId, episodeDatas.get(entity.getPlayIndex()).getEpisode_id(), String.valueOf(entity.getPlayDuration()));
        }
    }

    /**
     * 提交观看记录
     */
    private void postPlayRecordOnPause() {
        // Same check without the playIndex comparison, so leaving the screen also posts the
        // current episode's duration.
        PlayRecordEntity entity = VideoPlayUtils.getPlayRecord();
        if (ListUtils.isEmpty(episodeDatas)) return;
        if (entity != null && entity.getPlayIndex() < episodeDatas.size() && entity.getPlayDuration() > 3) {
            presenter.addVideoPlayRecord(bookId, episodeDatas.get(entity.getPlayIndex()).getEpisode_id(), String.valueOf(entity.getPlayDuration()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayRecordEvent(PlayStartEvent event) {
        postPlayRecord();
        //上传埋点日志
        if (VideoPlayUtils.getPlayStartTime() != 0 && VideoPlayUtils.isPlayNextStatus()) {
            postLog();
        }
    }


    /**
     * 数据打点
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCrashEvent(CrashEvent event) {
        // Any non-null CrashEvent triggers postCrashLog.
        if (event != null) {
            //出错了上传数据
            presenter.postCrashLog();
        }
    }

    private void postLog() {
        // Skips an empty list or an out-of-range playIndex. The elapsed value is now minus the
        // stored start time, and the episode is then saved as the one playing.
        if (!ListUtils.isNotEmpty(episodeDatas) || playIndex >= episodeDatas.size())
            return;
        presenter.postVideoLog(bookId,
                episodeDatas.get(playIndex).getEpisode_id(),
                NetworkSpeedUtils.getNetworkSpeed(mContext),
                (System.currentTimeMillis() - VideoPlayUtils.getPlayStartTime()),
                AppUtils.getVersionName(mContext));
        VideoPlayUtils.savePlayingEpisodeInfo(episodeDatas.get(playIndex));
    }

    public int getClickItemIndex() {
        return clickItemIndex;
    }

    /**
     * Built with the activity on the main thread, so it handles messages on the main looper; it
     * unboxes the position from obj and passes it to playSelectItem.
     */
    private class PlayHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_PLAY_EPISODE) {
                int index = (int) msg.obj;
                playSelectItem(index);
            }
        }
    }
}
