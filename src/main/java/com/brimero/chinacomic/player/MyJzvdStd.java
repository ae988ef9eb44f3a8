/*
 * Extends the JiaoZi standard player view with app-specific behaviour: extra episode and setting
 * buttons, an inline paid-episode overlay, a "not on Wi-Fi" prompt, a resume-from-last-position
 * hint, bounded error retries and automatic advance to the next episode on completion. Library
 * callbacks (state changes, info, errors, progress, completion) and EventBus events posted
 * elsewhere in the app both drive the same shared state. That state is jzDataSource cast to
 * VideoDataSource, whose canPlay and payInfo decide whether the overlay shows, plus
 * errorRetryCount, playingState, lastStateCode, playedTicks and pendingSeekOnPrepared. The view
 * registers for events in onAttachedToWindow and unregisters in onDetachedFromWindow, where it
 * also drops its delayed-message handler. Playback records, history positions and episode records
 * are read and written through the app's DAO and utility helpers.
 */
package com.brimero.chinacomic.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import cn.jzvd.JZDataSource;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;
import cn.jzvd.JZUserAction;
import cn.jzvd.JZUserActionStd;

import com.brimero.chinacomic.R;
import com.brimero.chinacomic.event.ShowVideoLoadingEvent;
import com.brimero.chinacomic.event.NextEpisodePlayEvent;
import com.brimero.chinacomic.event.NetworkChangeEvent;
import com.brimero.chinacomic.event.PauseVideoEvent;
import com.brimero.chinacomic.event.SelectEpisodeEvent;
import com.brimero.chinacomic.event.ShowPayLayoutEvent;
import com.brimero.chinacomic.event.ShowNetLoadingEvent;
import com.brimero.chinacomic.event.NextPlayIndexEvent;
import com.brimero.chinacomic.event.RefreshPlayTimeEvent;
import com.brimero.chinacomic.event.PaySuccessEvent;
import com.brimero.chinacomic.event.PlayStartEvent;
import com.brimero.chinacomic.bean.PlayRecordEntity;
import com.brimero.chinacomic.bean.VideoComicConsumeResponseEntity;
import com.brimero.chinacomic.bean.VideoEpisodeInfoEntity;
import com.brimero.chinacomic.core.PurchaseFragment;
import com.brimero.chinacomic.core.VideoComicDetailActivity;
import com.brimero.chinacomic.core.VideoPlayerSettingFragment;
import com.brimero.chinacomic.dao.EpisodeRecord;
import com.brimero.chinacomic.dao.EpisodeRecordDao;
import com.brimero.chinacomic.dao.PlayHistoryDao;
import com.brimero.chinacomic.presenter.core.CoinDeductRequest;
import com.brimero.chinacomic.util.ActivityNavigator;
import com.brimero.chinacomic.util.VideoPlayUtils;
import com.brimero.chinacomic.util.NetworkUtils;
import com.brimero.chinacomic.util.TextViewUtils;
import com.brimero.chinacomic.util.DateUtils;
import com.brimero.chinacomic.util.glide.GlideImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import brimero.baselibrary.util.DensityUtils;
import brimero.baselibrary.util.JsonUtils;
import brimero.baselibrary.util.LogUtils;
import brimero.baselibrary.util.ToastUtils;
import brimero.baselibrary.net.JsonCallback;

public class MyJzvdStd extends JzvdStd {

    // UI组件
    public ProgressBar netLoading;
    private TextView tvEpisode, tvSetting, tvSeparation;
    private RelativeLayout rlPaidLayout, rlRecentPlay;
    private LinearLayout llNotWifi, llNoNetwork, llPrice;
    private TextView tvRecentPlay, tvContinuePlay, tvChapterName, tvLack, tvChapterCoin, tvMyCoin, tvPurchase, tvNotWifi, tvUseData;
    private ImageView ivClose, ivPaidBack, ivClosePaidLayout;

    // 弹窗
    private VideoPlayerSettingFragment settingFragment;
    /**
     * Holds the latest purchase dialog. showPurchaseDialog() dismisses a showing one and replaces
     * it with a new instance. The fullscreen toggle and onPaySuccessEvent dismiss it.
     */
    private PurchaseFragment purchaseFragment;

    // 状态
    private boolean pendingSeekOnPrepared;
    /**
     * Counts progress callbacks received while playing. onStatePrepared(), setUp() and
     * RefreshPlayTimeEvent reset it to 0. savePlayRecord() turns it into a duration as ticks * 3 /
     * 10.
     */
    private long playedTicks;
    /**
     * Failures seen for the current source. onStateError() and onError() stop retrying at 10, and
     * changeUiToError() shows the error UI only at exactly 10.
     */
    private int errorRetryCount;
    /**
     * Last "what" code passed to onInfo(). handleMessage re-checks it against 200 when the delayed
     * message arrives.
     */
    private int lastStateCode;
    /**
     * Stays 0 until the first play or pause, is 2 after onStatePlaying() and 1 after
     * onStatePause().
     */
    private int playingState;

    /**
     * Message 1 acts only if, when it arrives, playingState is still 1 and the last info code is
     * still 200. It quits once handler has been nulled in onDetachedFromWindow or while
     * callbacksSuspended is true.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (callbacksSuspended || handler == null) {
                return;
            }
            // The state is re-checked here because one second has passed since onInfo() queued the
            // message. A resume in that time sets playingState to 2, and the reload is skipped.
            if (msg.what == 1 && playingState == 1 && lastStateCode == 200) {
                if (JZMediaManager.instance().jzMediaInterface != null) {
                    // Reloads the current data source, passing 0 as the seek position. The reload
                    // happens only while the media manager still has a player interface.
                    MyJzvdStd.this.changeUrl(jzDataSource, 0L);
                }
            }
        }
    };

    /**
     * Both constructors set callbacksSuspended to false. handleMessage, onInfo and the progress
     * callback all skip their work while it is true. JiaoZi 6.4.1 has no such flag on Jzvd, so it
     * is kept here.
     */
    static boolean callbacksSuspended;

    /**
     * callbacksSuspended is static, so building any instance clears the flag for every instance of
     * this class.
     */
    public MyJzvdStd(Context context) {
        super(context);
        callbacksSuspended = false;
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        callbacksSuspended = false;
    }

    /**
     * The returned layout must contain every id that init(Context) looks up. The click-listener
     * calls there run on the found views directly.
     */
    @Override
    public int getLayoutId() {
        return R.layout.jz_layout_std;
    }

    @Override
    public void init(Context context) {
        // super.init() runs first so the library's own views (thumbImageView and the containers)
        // exist before the extra views are bound and laid out.
        super.init(context);
        tvEpisode = findViewById(R.id.tv_episode);
        tvSetting = findViewById(R.id.tv_setting);
        tvEpisode.setOnClickListener(this);
        tvSetting.setOnClickListener(this);

        tvSeparation = findViewById(R.id.tv_separation);

        rlRecentPlay = findViewById(R.id.rl_recent_play);
        tvRecentPlay = findViewById(R.id.tv_recent_play);
        tvContinuePlay = findViewById(R.id.tv_continue_play);
        ivClose = findViewById(R.id.iv_close);

        rlPaidLayout = findViewById(R.id.rl_paid_layout);
        llPrice = findViewById(R.id.ll_price);
        tvChapterName = findViewById(R.id.tv_chapter_name);
        tvLack = findViewById(R.id.tv_lack);
        tvChapterCoin = findViewById(R.id.tv_chapter_coin);
        tvMyCoin = findViewById(R.id.tv_my_coin);
        tvPurchase = findViewById(R.id.tv_purchase);
        ivPaidBack = findViewById(R.id.iv_paid_back);
        ivClosePaidLayout = findViewById(R.id.iv_close_paid_layout);

        netLoading = findViewById(R.id.net_loading);

        llNotWifi = findViewById(R.id.ll_not_wifi);
        tvNotWifi = findViewById(R.id.tv_not_wifi);
        tvUseData = findViewById(R.id.tv_use_data);
        llNoNetwork = findViewById(R.id.ll_no_network);
        tvContinuePlay.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        tvPurchase.setOnClickListener(this);
        tvUseData.setOnClickListener(this);
        ivPaidBack.setOnClickListener(this);
        ivClosePaidLayout.setOnClickListener(this);

        // Below API 23 the settings button stays hidden. setUp() repeats the same check before
        // showing it in fullscreen.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            tvSetting.setVisibility(View.GONE);
        }

        // adjust the height，depend on screen's width
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) thumbImageView.getLayoutParams();
        // The thumbnail height is a 16:9 box from the screen width, using integer division. For
        // example, width 1080 gives 1080 * 9 / 16 = 607.
        params.height = DensityUtils.getScreenWidth(getContext()) * 9 / 16;
        thumbImageView.setLayoutParams(params);
    }


    @Override
    public void onClick(View v) {
        // The library handles its standard buttons first. The branches below add to that handling
        // and read currentScreen after super.onClick(v) has run.
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.fullscreen) {
            // 切换非/全屏按钮
            if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
                tvEpisode.setVisibility(VISIBLE);
                tvSetting.setVisibility(VISIBLE);
                tvSeparation.setVisibility(VISIBLE);
            } else {
                tvEpisode.setVisibility(GONE);
                tvSetting.setVisibility(GONE);
                tvSeparation.setVisibility(GONE);
                if (settingFragment != null) {
                    settingFragment.dismissAllowingStateLoss();
                }
                if (purchaseFragment != null) {
                    purchaseFragment.dismissAllowingStateLoss();
                }
            }
        } else if (i == R.id.tv_episode) {
            // Episode choosing is left to whichever subscriber handles SelectEpisodeEvent.
            EventBus.getDefault().post(new SelectEpisodeEvent());
        } else if (i == R.id.tv_setting) {
            // 显示播放设置弹框
            showSettingDialog();

        } else if (i == R.id.tv_continue_play) {
            // 继续上次播放
            if (JZMediaManager.isPlaying()) {
                // When playback is already running, seekToLastPlayPosition() runs right away.
                // Otherwise the seek waits for onStatePrepared().
                seekToLastPlayPosition();
            } else {
                // 准备完成后再seek
                pendingSeekOnPrepared = true;
            }
            rlRecentPlay.setVisibility(GONE);

        } else if (i == R.id.iv_close) {
            rlRecentPlay.setVisibility(GONE);

        } else if (i == R.id.tv_purchase) {
            // 全屏下点击购买
            if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
                // In fullscreen, backPress() runs first, so the purchase dialog opens after
                // leaving fullscreen.
                backPress();
            }

            // Rapid repeated taps are ignored, so only one dialog is created per burst of clicks.
            if (!ActivityNavigator.isFastClick()) {
                // 弹出购买弹窗
                showPurchaseDialog();
            }
        } else if (i == R.id.back || i == R.id.iv_paid_back) {
            // 返回
            if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
                backPress();

            } else if (getContext() != null && getContext() instanceof VideoComicDetailActivity) {
                ((VideoComicDetailActivity) getContext()).showCollectHintDialog();
            }
        } else if (i == R.id.tv_use_data) {
            // 使用2G/3G/4G流量播放
            WIFI_TIP_DIALOG_SHOWED = true;
            // These three calls undo what showWifiDialog() does: they hide the prompt and let taps
            // reach the video and thumbnail again.
            llNotWifi.setVisibility(GONE);
            textureViewContainer.setEnabled(true);
            thumbImageView.setEnabled(true);
            try {
                // A nonzero position resumes from where playback stopped. Otherwise the
                // recent-play hint is shown and startVideo() starts from the beginning.
                if (getCurrentPositionWhenPlaying() != 0) {
                    onEvent(JZUserAction.ON_CLICK_RESUME);
                    JZMediaManager.start();
                    onStatePlaying();
                } else {
                    showRecentPlayHint();
                    onEvent(JZUserActionStd.ON_CLICK_START_WIFIDIALOG);
                    startVideo();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (i == R.id.surface_container) {
            rlPaidLayout.setVisibility(GONE);
            // Tapping hides the paid layout and sets canPlay to true. Later clearFloatScreen() and
            // onShowPayLayoutEvent calls then keep it hidden.
            if (jzDataSource != null) {
                ((VideoDataSource) jzDataSource).canPlay = true;
            }
            // Control visibility here toggles only once playback has completed.
            if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
                // Toggles the controls. Any visibility other than GONE becomes GONE, and GONE
                // becomes VISIBLE. The top container and start button then copy the bottom
                // container's new visibility.
                bottomContainer.setVisibility(bottomContainer.getVisibility() != View.GONE ? View.GONE : View.VISIBLE);
                topContainer.setVisibility(bottomContainer.getVisibility());
                startButton.setVisibility(bottomContainer.getVisibility());
            }

        } else if (i == R.id.thumb) {
            // Tapping the thumbnail has the same effect on canPlay and the paid layout as tapping
            // the surface.
            rlPaidLayout.setVisibility(GONE);
            if (jzDataSource != null) {
                ((VideoDataSource) jzDataSource).canPlay = true;
            }
            // Unlike the surface branch, this toggle also treats INVISIBLE as shown, so INVISIBLE
            // becomes GONE rather than VISIBLE.
            bottomContainer.setVisibility(bottomContainer.getVisibility() != View.GONE && bottomContainer.getVisibility() != INVISIBLE ? View.GONE : View.VISIBLE);
            topContainer.setVisibility(bottomContainer.getVisibility());
            startButton.setVisibility(bottomContainer.getVisibility());

        } else if (i == R.id.start) {
            // 点击播放按钮
            VideoPlayUtils.setPlayNextStatus(false);
        }

    }

    /**
     * 弹出购买弹框
     */
    private void showPurchaseDialog() {
        // A dialog that is currently showing is dismissed before a new one is created, so only the
        // newest instance is kept in purchaseFragment.
        if (purchaseFragment != null && purchaseFragment.getDialog() != null && purchaseFragment.getDialog().isShowing()){
            purchaseFragment.dismissAllowingStateLoss();
        }

        purchaseFragment = new PurchaseFragment();

        // getContext() must be a FragmentActivity for this cast to succeed, because the dialog is
        // shown through its support fragment manager.
        purchaseFragment.show(((FragmentActivity) getContext()).getSupportFragmentManager(),
                purchaseFragment.getClass().getSimpleName());
    }

    /**
     * 弹出设置弹框
     */
    private void showSettingDialog() {
        // Follows the same dismiss-then-recreate rule as showPurchaseDialog().
        if (settingFragment != null && settingFragment.getDialog() != null && settingFragment.getDialog().isShowing()){
            settingFragment.dismissAllowingStateLoss();
        }

        settingFragment = new VideoPlayerSettingFragment();

        settingFragment.show(((FragmentActivity) getContext()).getSupportFragmentManager(),
                settingFragment.getClass().getSimpleName());

        // The listener is attached after show(), on the same new instance kept in settingFragment.
        settingFragment.setListener(new VideoPlayerSettingFragment.PlayerSettingListener() {

            @Override
            public void onSpeedSelected(int which) {
                // The index from the dialog maps to a playback rate through speedFromIndex(). For
                // example, index 3 gives 1.25f.
                JZMediaManager.setSpeed(speedFromIndex(which));
            }

            @Override
            public void onQualitySelected(int which) {
            }
        });
    }

    /**
     * Called when a touch event is dispatched to a view. This allows listeners to
     * get a chance to respond before the target view.
     *
     * @param v     The view the touch event has been dispatched to.
     * @param event The MotionEvent object containing full information about
     *              the event.
     * @return True if the listener has consumed the event, false otherwise.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While the paid overlay is visible, the touch is reported as not consumed and the
        // library's touch handling is skipped. Gestures on the video do nothing behind the
        // overlay.
        if (rlPaidLayout.getVisibility() == VISIBLE) {
            return false;
        }
        return super.onTouch(v, event);
    }

    @Override
    public void startVideo() {
        // With no source or no current URL, startVideo() returns without any state change or
        // prompt.
        if (jzDataSource == null || jzDataSource.getCurrentUrl() == null) {
            return;
        }
        // Same gate as in onStateError() and onError(what, extra). The tv_use_data button sets
        // WIFI_TIP_DIALOG_SHOWED, so after one tap the later calls pass this check.
        if (jzDataSource.getCurrentUrl().toString().startsWith("file")
                || jzDataSource.getCurrentUrl().toString().startsWith("/")
                || JZUtils.isWifiConnected(getContext())
                || WIFI_TIP_DIALOG_SHOWED) {

            textureViewContainer.setEnabled(true);

            // In fullscreen the library's start sequence is done inline: it builds the texture
            // view, requests transient audio focus, keeps the screen on, hands the source and list
            // position to the media manager, and enters the preparing state. Other screen modes
            // defer to super.startVideo().
            if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
                initTextureView();
                addTextureView();
                ((AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE)).
                        requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

                JZUtils.scanForActivity(getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                JZMediaManager.setDataSource(jzDataSource);
                JZMediaManager.instance().positionInList = positionInList;
                onStatePreparing();
            } else {
                super.startVideo();
            }
        } else {
            showWifiDialog();
        }
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
    }

    @Override
    public void onPrepared() {
        super.onPrepared();

        LogUtils.log("onPrepared");
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();

        LogUtils.log("onStatePreparing");
    }

    @Override
    public void onStatePlaying() {
        // The library state update runs first. The extra bookkeeping below then marks the session
        // as playing.
        super.onStatePlaying();
        // playingState is 2 after onStatePlaying() and 1 after onStatePause(). handleMessage and
        // onInfo(what, extra) act only
        // on 1.
        playingState = 2;
        // A successful start clears the retry budget, so a later failure gets the full 10 retries
        // again.
        errorRetryCount = 0;
        // Subscribers are told playback has started each time the playing state is entered,
        // including after a resume.
        EventBus.getDefault().post(new PlayStartEvent());
        if (jzDataSource != null) {
            titleTextView.setText(jzDataSource.title);
        }
    }

    @Override
    public void onStatePause() {
        // The play record is saved on every pause, before playingState switches to 1, which is the
        // value that arms the delayed reload in onInfo().
        super.onStatePause();

        savePlayRecord();
        playingState = 1;
    }

    // 保存播放记录
    private void savePlayRecord() {
        // Converts the tick count with long integer division. For example, 47 ticks give 47 * 3 /
        // 10 = 14. The index comes from getPlayIndex(), which falls back to 0 when the URL matches
        // no episode.
        PlayRecordEntity record = new PlayRecordEntity();
        record.setPlayDuration(playedTicks * 3 / 10);
        record.setPlayIndex(getPlayIndex());

        VideoPlayUtils.savePlayRecord(record);
    }

    @Override
    public void onStateError() {
        // Up to 10 retries per source. The counter rises before the empty-URL check, so a missing
        // URL also uses up a retry. Only the 11th failure reaches super.onStateError().
        // onStatePlaying() and setUp(dataSource, type) reset the count.
        if (errorRetryCount < 10) {
            errorRetryCount++;
            if (jzDataSource.urlsMap.isEmpty() || jzDataSource.getCurrentUrl() == null) {
                Toast.makeText(getContext(), getResources().getString(R.string.no_url), Toast.LENGTH_SHORT).show();
                return;
            }
            // URLs that begin with "file" or "/" skip the other checks. Otherwise
            // JZUtils.isWifiConnected(context) or WIFI_TIP_DIALOG_SHOWED must be true, or
            // showWifiDialog() shows the blocked state instead of preparing.
            if (jzDataSource.getCurrentUrl().toString().startsWith("file")
                    || jzDataSource.getCurrentUrl().toString().startsWith("/")
                    || JZUtils.isWifiConnected(getContext())
                    || WIFI_TIP_DIALOG_SHOWED) {
                // Retrying rebuilds the texture view and hands the same source back to the media
                // manager, then reports the retry as an error-start click.
                initTextureView();
                addTextureView();
                JZMediaManager.setDataSource(jzDataSource);
                onStatePreparing();
                onEvent(JZUserAction.ON_CLICK_START_ERROR);
            } else {
                showWifiDialog();
            }
        } else {
            super.onStateError();
        }
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
    }

    @Override
    public void changeUiToPreparing() {
        super.changeUiToPreparing();
        LogUtils.log("changeUiToPreparing");
    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        LogUtils.log("changeUiToPlayingShow");
    }

    @Override
    public void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
        LogUtils.log("changeUiToPlayingClear");
    }

    @Override
    public void changeUiToPauseShow() {
        // While the paid overlay is visible, the pause controls are not shown, so they never
        // appear on top of it.
        if (rlPaidLayout.getVisibility() != VISIBLE) {
            super.changeUiToPauseShow();
        }
    }

    @Override
    public void changeUiToPauseClear() {
        super.changeUiToPauseClear();
    }

    @Override
    public void changeUiToComplete() {
        super.changeUiToComplete();
    }

    @Override
    public void changeUiToError() {
        // super.changeUiToError() runs only when the not-wifi prompt is hidden and retries are
        // exactly exhausted (count == 10). The paid layout is hidden either way.
        if (llNotWifi.getVisibility() != VISIBLE && errorRetryCount == 10) {
            super.changeUiToError();
        }
        // The paid overlay is hidden on every error callback, even when the error UI itself is
        // suppressed.
        rlPaidLayout.setVisibility(GONE);
    }

    @Override
    public void onInfo(final int what, int extra) {
        // super.onInfo() runs before the extra handling, so the library's own info processing is
        // unchanged.
        super.onInfo(what, extra);
        try {
            // The code is stored before the check below, so handleMessage compares against the
            // latest code even when no new message is queued.
            lastStateCode = what;
            if (!callbacksSuspended && handler != null) {
                // 暂停状态下收到200时，1秒后重新设置播放源
                if (lastStateCode == 200 && playingState == 1) {
                    // Pending messages are cleared first, so at most one reload is queued. Each
                    // further 200 received while paused pushes it back by another second.
                    handler.removeCallbacksAndMessages(null);
                    Message msg = Message.obtain();
                    msg.what = 1;
                    handler.sendMessageDelayed(msg, 1000);
                }
            }
            switch (what) {
                // Buffering start shows loadingProgressBar. The first rendered frame or the end of
                // buffering hides it again.
                case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                    loadingProgressBar.setVisibility(View.VISIBLE);
                    break;
                case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                    loadingProgressBar.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int what, int extra) {
        // The error codes are logged on every call, including the ones that trigger a retry.
        Log.d("JZVD", what + "onError----------" + extra);

        // Same 10-retry rule as onStateError(). Once errorRetryCount reaches 10,
        // super.onError(what, extra) handles the error.
        if (errorRetryCount < 10) {
            errorRetryCount++;
            if (jzDataSource.urlsMap.isEmpty() || jzDataSource.getCurrentUrl() == null) {
                Toast.makeText(getContext(), getResources().getString(R.string.no_url), Toast.LENGTH_SHORT).show();
                return;
            }
            if (jzDataSource.getCurrentUrl().toString().startsWith("file")
                    || jzDataSource.getCurrentUrl().toString().startsWith("/")
                    || JZUtils.isWifiConnected(getContext())
                    || WIFI_TIP_DIALOG_SHOWED) {
                // This retry path is the same one onStateError() uses.
                initTextureView();
                addTextureView();
                JZMediaManager.setDataSource(jzDataSource);
                onStatePreparing();
                onEvent(JZUserAction.ON_CLICK_START_ERROR);
            } else {
                showWifiDialog();
            }
        } else {
            super.onError(what, extra);
        }
    }


    @Override
    public void startWindowFullscreen() {
        super.startWindowFullscreen();
    }

    @Override
    public void startWindowTiny() {
        super.startWindowTiny();
    }

    @Override
    public void onStatePrepared() {
        // super.onStatePrepared() is not called. The seek decision is made below instead.
        LogUtils.log("onStatePrepared");
        // A newly prepared source starts its tick count from zero.
        playedTicks = 0;

        // The spinner shows here. onInfo() hides it when rendering starts or buffering ends, or
        // onShowVideoLoadingEvent hides it.
        loadingProgressBar.setVisibility(VISIBLE);

        resetProgressAndTime();
        rlPaidLayout.setVisibility(GONE);

        // A nonzero seekToInAdvance wins over pendingSeekOnPrepared. In that case the flag is left
        // set and is used by a later onStatePrepared() call.
        if (seekToInAdvance != 0) {
            JZMediaManager.seekTo(seekToInAdvance);
            seekToInAdvance = 0;

        } else if (pendingSeekOnPrepared) {
            seekToLastPlayPosition();
            pendingSeekOnPrepared = false;
        }

    }

    /**
     * The saved position is looked up only when the current URL is a String; otherwise it stays 0
     * and no seek happens.
     */
    private void seekToLastPlayPosition() {
        Long position = 0L;

        if (getCurrentUrl() instanceof String) {
            position = PlayHistoryDao.getPlayPosition((String) getCurrentUrl());
            LogUtils.log("position======" + position);
        }

        // Seeks 5000 before the saved position, and only when the saved position is above 5000.
        // For example, 65000 seeks to 60000, while 4000 causes no seek.
        if (position > 5000) {
            JZMediaManager.seekTo(position - 5000);
        }
    }

    @Override
    public void onAutoCompletion() {
        // In full screen, onStateAutoComplete() runs in place of super.onAutoCompletion().
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            onStateAutoComplete();
        } else {
            super.onAutoCompletion();
        }
        // The record must be saved before playNextEpisode(). That method replaces the default URL,
        // and getPlayIndex() would then report the next episode's index instead of the one that
        // just finished.
        savePlayRecord();
        playNextEpisode();
        // The thumbnail and retry layout are hidden after the switch, so neither covers the next
        // episode while it loads.
        thumbImageView.setVisibility(View.GONE);
        mRetryLayout.setVisibility(View.GONE);
    }

    @Override
    public void setUp(JZDataSource dataSource, int type) {
        // The library setup runs first. The counters are then reset so each new source starts with
        // a fresh retry budget and tick count.
        super.setUp(dataSource, type);
        errorRetryCount = 0;
        playedTicks = 0;
        backButton.setVisibility(VISIBLE);
        titleTextView.setVisibility(VISIBLE);

        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            tvEpisode.setVisibility(VISIBLE);
            // The setting button is shown only on API 23 and above, matching the check in
            // init(Context).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                tvSetting.setVisibility(VISIBLE);
            }
            tvSeparation.setVisibility(VISIBLE);
            rlRecentPlay.setVisibility(GONE);
            // Fullscreen gets larger fixed sizes for the paid and not-Wi-Fi panels.
            adjustPaidLayoutSizes();
            adjustNoWifiLayout();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // 将顶部&底部控制UI显示正常;
                RelativeLayout.LayoutParams progressParams = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
                progressParams.removeRule(RelativeLayout.LEFT_OF);
                progressParams.removeRule(RelativeLayout.RIGHT_OF);
                progressParams.removeRule(RelativeLayout.CENTER_VERTICAL);
                progressParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                progressBar.setLayoutParams(progressParams);

                RelativeLayout.LayoutParams totalTimeParams = (RelativeLayout.LayoutParams) totalTimeTextView.getLayoutParams();
                totalTimeParams.removeRule(RelativeLayout.LEFT_OF);
                totalTimeParams.addRule(RelativeLayout.RIGHT_OF, R.id.tv_separation);
            }
        } else {
            // Outside fullscreen, the resume hint appears only when the saved position is over
            // 5000. Playback then starts at once through startVideo().
            Long position = PlayHistoryDao.getPlayPosition((String) getCurrentUrl());
            if (position > 5000) {
                rlRecentPlay.setVisibility(VISIBLE);
                tvRecentPlay.setText(getContext().getString(R.string.last_play_time, JZUtils.stringForTime(position)));
            }
            startVideo();
            tvEpisode.setVisibility(GONE);
            tvSetting.setVisibility(GONE);
            tvSeparation.setVisibility(GONE);
            if (settingFragment != null) {
                settingFragment.dismissAllowingStateLoss();
            }
            // The hint is hidden after 5000 ms whether or not it was shown.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    rlRecentPlay.setVisibility(GONE);
                }
            }, 5000);
        }
    }

    /**
     * 显示最后播放时间
     */
    private void showRecentPlayHint() {
        // The check and the timed hide here are the same as in setUp()'s non-fullscreen branch. It
        // is used when playback starts from the mobile-data button.
        Long position = PlayHistoryDao.getPlayPosition((String) getCurrentUrl());
        if (position > 5000) {
            rlRecentPlay.setVisibility(VISIBLE);
            tvRecentPlay.setText(getContext().getString(R.string.last_play_time, JZUtils.stringForTime(position)));
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rlRecentPlay.setVisibility(GONE);
            }
        }, 5000);
    }

    /**
     * 调整没有wifi布局
     */
    private void adjustNoWifiLayout() {

        // The sizes go straight to the text paint in pixels, converted from sp. The button gets a
        // fixed height and top margin in dp.
        tvNotWifi.getPaint().setTextSize(DensityUtils.sp2px(getContext(), 14));
        tvUseData.getPaint().setTextSize(DensityUtils.sp2px(getContext(), 14));

        LinearLayout.LayoutParams paramsTvUseData = (LinearLayout.LayoutParams) tvUseData.getLayoutParams();
        paramsTvUseData.height = DensityUtils.dp2px(getContext(), 36);
        paramsTvUseData.topMargin = DensityUtils.dp2px(getContext(), 25);
        tvUseData.setLayoutParams(paramsTvUseData);
    }

    /**
     * 调整付费窗口
     */
    private void adjustPaidLayoutSizes() {
        // The paid-panel sizes for fullscreen are set directly on each view's paint and layout
        // params: text sizes, a 272 dp wide price row and purchase button, and a 30 dp
        // close-button margin.
        tvChapterName.getPaint().setTextSize(DensityUtils.dp2px(getContext(), 24));
        tvLack.getPaint().setTextSize(DensityUtils.dp2px(getContext(), 14));
        tvChapterCoin.getPaint().setTextSize(DensityUtils.dp2px(getContext(), 12));
        tvMyCoin.getPaint().setTextSize(DensityUtils.dp2px(getContext(), 12));
        tvPurchase.getPaint().setTextSize(DensityUtils.dp2px(getContext(), 14));

        LinearLayout.LayoutParams paramsTvPurchase = (LinearLayout.LayoutParams) tvPurchase.getLayoutParams();
        paramsTvPurchase.width = DensityUtils.dp2px(getContext(), 272);
        paramsTvPurchase.height = DensityUtils.dp2px(getContext(), 42);
        tvPurchase.setLayoutParams(paramsTvPurchase);

        LinearLayout.LayoutParams paramsLlPrice = (LinearLayout.LayoutParams) llPrice.getLayoutParams();
        paramsLlPrice.width = DensityUtils.dp2px(getContext(), 272);
        llPrice.setLayoutParams(paramsLlPrice);

        RelativeLayout.LayoutParams paramsIvClose = (RelativeLayout.LayoutParams) ivClosePaidLayout.getLayoutParams();
        paramsIvClose.rightMargin = DensityUtils.dp2px(getContext(), 30);
        ivClosePaidLayout.setLayoutParams(paramsIvClose);
    }

    @Override
    public void showWifiDialog() {
        super.showWifiDialog();
        // The inline prompt appears only when some network is connected. The texture and thumbnail
        // are disabled either way, so taps cannot start playback until the mobile-data button or a
        // network event enables them again.
        if (NetworkUtils.isNetworkConnected(getContext())) {
            llNotWifi.setVisibility(VISIBLE);
        }
        rlRecentPlay.setVisibility(GONE);
        mRetryLayout.setVisibility(GONE);
        textureViewContainer.setEnabled(false);
        thumbImageView.setEnabled(false);
    }

    @Override
    public void clearFloatScreen() {
        // After leaving a floating or fullscreen window, this view's own overlays are restored to
        // match the current flags.
        super.clearFloatScreen();
        if (WIFI_TIP_DIALOG_SHOWED) {
            llNotWifi.setVisibility(GONE);
        }
        textureViewContainer.setEnabled(true);
        thumbImageView.setEnabled(true);

        // The paid layout is shown exactly when canPlay is false, and the top and bottom containers
        // are hidden while it is up.
        rlPaidLayout.setVisibility(((VideoDataSource) jzDataSource).canPlay ? GONE : VISIBLE);
        if (rlPaidLayout.getVisibility() == VISIBLE) {
            topContainer.setVisibility(GONE);
            bottomContainer.setVisibility(GONE);
        }

        // The price panel is rebuilt only when canPlay is false and payInfo was stored earlier by
        // applyPaidState().
        if (jzDataSource != null && !((VideoDataSource) jzDataSource).canPlay) {
            if (((VideoDataSource) jzDataSource).payInfo != null) {
                setPaidInfo((VideoComicConsumeResponseEntity.DataBean) ((VideoDataSource) jzDataSource).payInfo);
            }
        }
    }

    private void playNextEpisode() {
        // The index is taken from the current URL before anything below changes it.
        final int index = getPlayIndex();

        LogUtils.log(JsonUtils.toJson(jzDataSource.objects));
        if (jzDataSource == null || jzDataSource.objects == null) {
            return;
        }

        // Nothing happens past the last episode. Every episode's URL goes under the one
        // URL_KEY_DEFAULT entry, so currentUrlIndex stays 0.
        int next = index + 1;
        if (next < jzDataSource.objects.length) {
            // Calls the event handler directly, so the spinner shows before the next-episode work
            // starts.
            onShowVideoLoadingEvent(new ShowVideoLoadingEvent(true));
            EventBus.getDefault().post(new NextPlayIndexEvent(next)); // 参数为下一话的索引
            final VideoEpisodeInfoEntity episode = (VideoEpisodeInfoEntity) jzDataSource.objects[next];
            // A VIP episode that is not yet consumed goes through the coin-deduction request
            // first. The free path below switches right away.
            if (episode.getIs_vip() == 1 && episode.getIs_consume() == 0) {
                // 检查VIP
                netLoading.setVisibility(VISIBLE);
                CoinDeductRequest.deductCoin(episode.getEpisode_id(), new JsonCallback<VideoComicConsumeResponseEntity>() {

                    @Override
                    public void onData(VideoComicConsumeResponseEntity obj) {
                        // The network spinner is hidden first, whatever the response holds.
                        netLoading.setVisibility(GONE);

                        if (obj == null || obj.getData() == null) {
                            return;
                        }
                        VideoComicConsumeResponseEntity.DataBean data = obj.getData();
                        if (data != null) {
                            ((VideoDataSource) jzDataSource).canPlay = data.getCan_look() == 1; // 是否能播放

                            if (data.getCan_look() == 0) {
                                // 无权播放
                                applyPaidState(data);

                            } else {
                                // 可以播放
                                GlideImageLoader.load(thumbImageView, episode.getFirst_frame());
                                String content = episode.getContent();
                                // Only the default URL entry is replaced. The same source object
                                // is then reloaded through changeUrl().
                                jzDataSource.urlsMap.put(JZDataSource.URL_KEY_DEFAULT, content);
                                if (getContext() instanceof VideoComicDetailActivity) {
                                    String bookName = ((VideoComicDetailActivity) getContext()).getBookName();
                                    // The title combines the book name, cut to 24 by
                                    // TextViewUtils.truncateText(), with the episode name. It is
                                    // set only when hosted in the detail activity.
                                    jzDataSource.title = getContext().getResources().getString(R.string.book_chapter_name, TextViewUtils.truncateText(bookName, 24), episode.getEpisode_name());
                                }

                                // The start time and traffic baseline are recorded before the
                                // switch, so they cover the new episode.
                                recordPlayTime();
                                MyJzvdStd.this.changeUrl(jzDataSource, 0L);
                                // index + 1 equals next. The second argument is true on this paid
                                // path and false on the free path.
                                EventBus.getDefault().post(new NextEpisodePlayEvent(index + 1, true));
                                saveEpisodeRecord(episode);
                            }
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        netLoading.setVisibility(GONE);
                    }
                });
            } else {
                // A free or already-consumed episode is marked playable and switched straight
                // away, with no network request.
                GlideImageLoader.load(thumbImageView, episode.getFirst_frame());
                String content = episode.getContent();
                jzDataSource.urlsMap.put(JZDataSource.URL_KEY_DEFAULT, content);
                ((VideoDataSource) jzDataSource).canPlay = true; // 是否能播放
                if (getContext() instanceof VideoComicDetailActivity) {
                    String bookName = ((VideoComicDetailActivity) getContext()).getBookName();
                    jzDataSource.title = getContext().getResources().getString(R.string.book_chapter_name, TextViewUtils.truncateText(bookName, 24), episode.getEpisode_name());
                }

                recordPlayTime();
                changeUrl(jzDataSource, 0L);
                EventBus.getDefault().post(new NextEpisodePlayEvent(next, false));
                saveEpisodeRecord(episode);
            }
        }


    }

    private void recordPlayTime() {
        // The start time is set before the traffic baseline is saved.
        VideoPlayUtils.setPlayStartTime(System.currentTimeMillis());
        VideoPlayUtils.saveTotalRxBytes(getContext());
    }

    /**
     * Returns 0 both when no episode content matches the current URL and when the episode objects
     * are null. A miss therefore looks the same as the first episode.
     */
    private int getPlayIndex() {
        // A non-String current URL would fail this cast.
        String playingUrl = (String) getCurrentUrl();
        int index = 0;

        if (jzDataSource.objects != null) {
            for (int i = 0; i < jzDataSource.objects.length; i++) {
                VideoEpisodeInfoEntity episode = (VideoEpisodeInfoEntity) jzDataSource.objects[i];
                // TextUtils.equals treats two nulls as equal. For example, with contents [a, b, c]
                // and b playing, the loop returns 1.
                if (TextUtils.equals(playingUrl, episode.getContent())) {
                    index = i;
                    break;
                }
            }
        }

        return index;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isRegistered check matters because EventBus throws when the same subscriber
        // registers twice, and the view can be attached more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // handler stays null after this. onInfo(what, extra) and handleMessage both check for null,
        // so no delayed message is scheduled or handled once detached.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // Unregistering on detach stops event handlers from touching views after removal. A later
        // attach registers again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowPayLayoutEvent(ShowPayLayoutEvent obj) {
        if (obj == null) {
            return;
        }

        if (obj.getEntity() != null) {
            // The entity's data goes to applyPaidState(), which returns at once when that data is
            // null.
            applyPaidState(obj.getEntity().getData());

        } else {
            // With no entity attached, the layout just follows the current canPlay.
            rlPaidLayout.setVisibility(((VideoDataSource) jzDataSource).canPlay ? GONE : VISIBLE);
            if (!((VideoDataSource) jzDataSource).canPlay) {
                topContainer.setVisibility(GONE);
                bottomContainer.setVisibility(GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPauseVideoEvent(PauseVideoEvent obj) {
        try {
            // The media manager is paused before the view state is updated, and the bottom
            // controls are hidden. Any exception is caught and printed.
            JZMediaManager.pause();
            onStatePause();
            bottomContainer.setVisibility(GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkEvent(NetworkChangeEvent event) {
        if (event == null) {
            return;
        }

        if (event.getType() == 1) {
            // 切换成wifi网络
            if (!WIFI_TIP_DIALOG_SHOWED) {
                llNotWifi.setVisibility(GONE);
                textureViewContainer.setEnabled(true);
                thumbImageView.setEnabled(true);
                if (getCurrentPositionWhenPlaying() != 0) {
                    return;
                }
                startVideo();

            } else {
                // The toast is shown once, guarded by a flag in VideoPlayUtils.
                if (!VideoPlayUtils.isWifiSwitchHinted()) {
                    ToastUtils.show(getContext(), getContext().getString(R.string.switch_to_wifi));
                    VideoPlayUtils.setWifiSwitchHinted(true);
                }
            }

        } else if (event.getType() == 2) {
            if (!WIFI_TIP_DIALOG_SHOWED) {
                // 没有wifi
                Toast.makeText(getContext(), getContext().getString(R.string.wifi_disconnect), Toast.LENGTH_SHORT).show();
                // Pausing happens only if JZMediaManager.isPlaying() is true and the prompt is not
                // already showing, so repeated events do nothing.
                if (llNotWifi.getVisibility() != VISIBLE) {
                    try {
                        if (JZMediaManager.isPlaying()) {
                            JZMediaManager.pause();
                            onStatePause();
                            llNotWifi.setVisibility(VISIBLE);
                            mRetryLayout.setVisibility(GONE);
                            textureViewContainer.setEnabled(false);
                            thumbImageView.setEnabled(false);
                            bottomContainer.setVisibility(GONE);

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        } else if (event.getType() == 3) {
            // Type 3 clears the prompt and follows the same resume-or-start rule as the
            // mobile-data button, but it does not set WIFI_TIP_DIALOG_SHOWED or show the resume
            // hint.
            llNotWifi.setVisibility(GONE);
            textureViewContainer.setEnabled(true);
            thumbImageView.setEnabled(true);
            if (getCurrentPositionWhenPlaying() != 0) {
                onEvent(JZUserAction.ON_CLICK_RESUME);
                JZMediaManager.start();
                onStatePlaying();
            } else {
                startVideo();
            }

        } else if (event.getType() == 4) {
            // Type 4 pauses only when something is playing and changes no overlay.
            if (JZMediaManager.isPlaying()) {
                JZMediaManager.pause();
                onStatePause();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowHideNetLoadingEvent(ShowNetLoadingEvent obj) {
        if (obj == null) {
            return;
        }
        // Only the view's visibility follows the event flag. No playback state changes.
        netLoading.setVisibility(obj.getFlag() ? VISIBLE : GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccessEvent(PaySuccessEvent obj) {
        // The overlay and dialog are closed, but canPlay is not changed here, so
        // clearFloatScreen() and onShowPayLayoutEvent still follow its current value.
        if (rlPaidLayout.getVisibility() == VISIBLE) {
            rlPaidLayout.setVisibility(GONE);
        }
        if (purchaseFragment != null && purchaseFragment.getDialog() != null && purchaseFragment.getDialog().isShowing()) {
            purchaseFragment.dismissAllowingStateLoss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowVideoLoadingEvent(ShowVideoLoadingEvent obj) {
        if (obj == null) {
            return;
        }

        // This handler also runs by direct call from playNextEpisode().
        loadingProgressBar.setVisibility(obj.getFlag() ? VISIBLE : GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshPlayTimeEvent(RefreshPlayTimeEvent obj) {
        if (obj == null) {
            return;
        }

        // Resetting here makes the next savePlayRecord() count only ticks received after this
        // event.
        playedTicks = 0;
    }

    // 付费
    private void applyPaidState(VideoComicConsumeResponseEntity.DataBean data) {
        // Null data leaves payInfo, canPlay and the overlay unchanged.
        if (data == null) {
            return;
        }
        // Keeping data in payInfo lets clearFloatScreen() rebuild the price panel later without
        // another request.
        ((VideoDataSource) jzDataSource).payInfo = data; // 付费信息
        ((VideoDataSource) jzDataSource).canPlay = data.getCan_look() == 1; // 是否能播放
        // The overlay shows only for can_look 0. Any other value hides it, but canPlay becomes
        // true only for 1. For example, can_look 2 hides the overlay while canPlay stays false.
        if (data.getCan_look() == 0) {
            // 无权播放，弹出付费提示
            mRetryLayout.setVisibility(GONE);
            thumbImageView.setEnabled(false);
            topContainer.setVisibility(GONE);
            bottomContainer.setVisibility(GONE);
            setPaidInfo(data);

        } else {
            // thumbImageView is enabled again, so a tap can start the episode.
            thumbImageView.setEnabled(true);
            // 可直接播放，无需收费
            rlPaidLayout.setVisibility(GONE);
        }
    }

    /**
     * 设置价格信息
     */
    private void setPaidInfo(VideoComicConsumeResponseEntity.DataBean data) {
        // The overlay is made visible before its texts are filled. Without an episode in the data,
        // the chapter name keeps its previous text.
        rlPaidLayout.setVisibility(VISIBLE);
        tvChapterCoin.setText(getContext().getResources().getString(R.string.unlock_episode, data.getPrice()));
        tvMyCoin.setText(getContext().getResources().getString(R.string.my_coins_paid_layout, data.getMy_coin()));
        if (data.getEpisode() != null) {
            tvChapterName.setText(getContext().getResources().getString(R.string.play_episode, data.getEpisode().getEpisode_name()));
        }
    }

    @Override
    public void onCompletion() {
        // The settings dialog is closed when playback completes, after the library's completion
        // handling.
        super.onCompletion();
        if (settingFragment != null) {
            settingFragment.dismissAllowingStateLoss();
        }
    }
    /**
     * 保存分集记录
     */
    private void saveEpisodeRecord(VideoEpisodeInfoEntity episode) {
        // An existing record for the episode URL is reused as it is. Only its played flag changes
        // before it is saved.
        EpisodeRecord episodeRecord = episode != null ? EpisodeRecordDao.queryByUrl(episode.getContent()) : null; // 查询
        if (episodeRecord == null) {
            // A new record gets the current read time. Its episode fields are filled only when an
            // episode is given; with null, a record holding only the time and the played flag is
            // saved.
            episodeRecord = new EpisodeRecord();
            episodeRecord.setReadTime(DateUtils.getCurrentTimeMillis());
            if (episode != null) {
                episodeRecord.setBookCover(episode.getCover());
                episodeRecord.setBookId(episode.getBook_id());
                episodeRecord.setChapterId(episode.getEpisode_id());
                episodeRecord.setChapterName(episode.getEpisode_name());
                episodeRecord.setVideoUrl(episode.getContent());
                episodeRecord.setViewDuration(0L);
            }
        }
        episodeRecord.setPlayed(true);

        EpisodeRecordDao.save(episodeRecord);
    }

    @Override
    public void onProgress(int percent, long position, long duration) {
        super.onProgress(percent, position, duration);
        // 累计进度回调次数
        if (!callbacksSuspended && JZMediaManager.isPlaying()) {
            playedTicks++;
        }
    }

    private float speedFromIndex(int which) {
        // Indices 0 to 4 map to 0.5, 0.75, 1.0, 1.25 and 1.5. Any other index returns the initial
        // 0.
        float speed = 0;
        if (which == 0) {
            speed = 0.5f;
        } else if (which == 1) {
            speed = 0.75f;
        } else if (which == 2) {
            speed = 1.0f;
        } else if (which == 3) {
            speed = 1.25f;
        } else if (which == 4) {
            speed = 1.5f;
        }
        return speed;
    }
}
