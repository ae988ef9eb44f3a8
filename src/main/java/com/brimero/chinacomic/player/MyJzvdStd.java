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
import cn.jzvd.c_2;

import com.brimero.chinacomic.R;
import com.brimero.chinacomic.event.BooleanHolder;
import com.brimero.chinacomic.event.CountFlagRecord;
import com.brimero.chinacomic.event.CountHolder;
import com.brimero.chinacomic.event.Dummy;
import com.brimero.chinacomic.event.Empty;
import com.brimero.chinacomic.event.EntityHolder;
import com.brimero.chinacomic.event.FlagHolder;
import com.brimero.chinacomic.event.IndexHolder;
import com.brimero.chinacomic.event.Nil;
import com.brimero.chinacomic.event.Noop;
import com.brimero.chinacomic.event.Void;
import com.brimero.chinacomic.bean.PlayRecordEntity;
import com.brimero.chinacomic.bean.VideoComicConsumeResponseEntity;
import com.brimero.chinacomic.bean.VideoEpisodeInfoEntity;
import com.brimero.chinacomic.core.PurchaseFragment;
import com.brimero.chinacomic.core.VideoComicDetailActivity;
import com.brimero.chinacomic.core.VideoPlayerSettingFragment;
import com.brimero.chinacomic.dao.EpisodeRecord;
import com.brimero.chinacomic.dao.EpisodeRecordDao;
import com.brimero.chinacomic.dao.ReadHistoryDao2;
import com.brimero.chinacomic.presenter.core.CoinDeductRequest;
import com.brimero.chinacomic.util.ActivityNavigator;
import com.brimero.chinacomic.util.CrashLogUtil;
import com.brimero.chinacomic.util.NetworkUtils;
import com.brimero.chinacomic.util.TextViewUtils;
import com.brimero.chinacomic.util.TimeUtils;
import com.brimero.chinacomic.util.glide.GlideImageLoader3;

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
    private PurchaseFragment purchaseFragment;

    // 状态
    private boolean pendingSeekOnPrepared;
    private long playedTicks;
    private int errorRetryCount;
    private int lastStateCode;
    private int playingState;

    /**
     * Message 1 acts only if, when it arrives, playingState is still 1 and the last info code is
     * still 200. It quits once handler has been nulled in onDetachedFromWindow or while k is true.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (Jzvd.k || handler == null) {
                return;
            }
            if (msg.what == 1 && playingState == 1 && lastStateCode == 200) {
                if (c_2.a().f != null) {
                    MyJzvdStd.this.a(C, 0L);
                }
            }
        }
    };

    /**
     * Both constructors set k to false. handleMessage, a(what, extra) and the progress callback
     * all skip their work while k is true.
     */
    public MyJzvdStd(Context context) {
        super(context);
        k = false;
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        k = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.jz_layout_std;
    }

    @Override
    public void b(Context context) {
        super.b(context);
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

        // Below API 23 the setting button is hidden from the start.
        if (Build.VERSION.SDK_INT < 23) {
            tvSetting.setVisibility(View.GONE);
        }

        // adjust the height，depend on screen's width
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ae.getLayoutParams();
        // The height is 9/16 of the screen width in integer math, so a 1080 width gives 607.
        params.height = DensityUtils.getScreenWidth(getContext()) * 9 / 16;
        ae.setLayoutParams(params);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.fullscreen) {
            // 切换非/全屏按钮
            if (p_2 == 2) {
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
            EventBus.getDefault().post(new Empty());
        } else if (i == R.id.tv_setting) {
            // 显示播放设置弹框
            showSettingDialog();

        } else if (i == R.id.tv_continue_play) {
            // 继续上次播放
            if (c_2.h()) {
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
            if (p_2 == 2) {
                b();
            }

            // The dialog opens only when isFastClick() returns false.
            if (!ActivityNavigator.isFastClick()) {
                // 弹出购买弹窗
                showPurchaseDialog();
            }
        } else if (i == R.id.back || i == R.id.iv_paid_back) {
            // 返回
            if (p_2 == 2) {
                b();

            } else if (getContext() != null && getContext() instanceof VideoComicDetailActivity) {
                ((VideoComicDetailActivity) getContext()).showCollectHintDialog();
            }
        } else if (i == R.id.tv_use_data) {
            // 使用2G/3G/4G流量播放
            f = true;
            llNotWifi.setVisibility(GONE);
            w_2.setEnabled(true);
            ae.setEnabled(true);
            try {
                // A nonzero position resumes from where playback stopped. Otherwise the
                // recent-play hint is shown and g() starts from the beginning.
                if (getCurrentPositionWhenPlaying() != 0) {
                    a(4);
                    c_2.g();
                    l();
                } else {
                    showRecentPlayHint();
                    a(103);
                    g();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (i == R.id.surface_container) {
            rlPaidLayout.setVisibility(GONE);
            // Tapping hides the paid layout and sets C.i to true. Later v() and
            // onShowPayLayoutEvent calls then keep it hidden.
            if (C != null) {
                C.i = true;
            }
            // Control visibility here toggles only when o is 6.
            if (o == 6) {
                y.setVisibility(y.getVisibility() != View.GONE ? View.GONE : View.VISIBLE);
                x.setVisibility(y.getVisibility());
                r.setVisibility(y.getVisibility());
            }

        } else if (i == R.id.thumb) {
            rlPaidLayout.setVisibility(GONE);
            if (C != null) {
                C.i = true;
            }
            // Unlike the surface tap, INVISIBLE also counts as hidden, so a tap from either state
            // shows the controls.
            y.setVisibility(y.getVisibility() != View.GONE && y.getVisibility() != INVISIBLE ? View.GONE : View.VISIBLE);
            x.setVisibility(y.getVisibility());
            r.setVisibility(y.getVisibility());

        } else if (i == R.id.start) {
            // 点击播放按钮
            CrashLogUtil.setStartFlag(false);
        }

    }

    /**
     * 弹出购买弹框
     */
    private void showPurchaseDialog() {
        // Any dialog still showing is dismissed before a new instance replaces the field.
        if (purchaseFragment != null && purchaseFragment.getDialog() != null && purchaseFragment.getDialog().isShowing()){
            purchaseFragment.dismissAllowingStateLoss();
        }

        purchaseFragment = new PurchaseFragment();

        // Requires the context to be a FragmentActivity, or the cast throws.
        purchaseFragment.show(((FragmentActivity) getContext()).getSupportFragmentManager(),
                purchaseFragment.getClass().getSimpleName());
    }

    /**
     * 弹出设置弹框
     */
    private void showSettingDialog() {
        if (settingFragment != null && settingFragment.getDialog() != null && settingFragment.getDialog().isShowing()){
            settingFragment.dismissAllowingStateLoss();
        }

        settingFragment = new VideoPlayerSettingFragment();

        settingFragment.show(((FragmentActivity) getContext()).getSupportFragmentManager(),
                settingFragment.getClass().getSimpleName());

        // The listener is attached after show(). Indices go through speedFromIndex.
        settingFragment.setListener(new VideoPlayerSettingFragment.PlayerSettingListener() {

            @Override
            public void onSpeedSelected(int which) {
                c_2.a(speedFromIndex(which));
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
        // While the paid layout is visible, touches skip super.onTouch and return false, so the
        // base gesture handling does not run.
        if (rlPaidLayout.getVisibility() == VISIBLE) {
            return false;
        }
        return super.onTouch(v, event);
    }

    @Override
    public void g() {
        if (C == null || C.a() == null) {
            return;
        }
        // Same gate as in n() and b(what, extra). The tv_use_data button sets f, so after one tap
        // the later calls pass this check.
        if (C.a().toString().startsWith("file")
                || C.a().toString().startsWith("/")
                || cn.jzvd.f_2.a(getContext())
                || f) {

            w_2.setEnabled(true);

            if (p_2 == 2) {
                r();
                s();
                ((AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE)).
                        requestAudioFocus(l, AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

                cn.jzvd.f_2.b(getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                c_2.a(C);
                c_2.a().e = D;
                j();
            } else {
                super.g();
            }
        } else {
            G();
        }
    }

    @Override
    public void i() {
        super.i();
    }

    @Override
    public void h() {
        super.h();

        LogUtils.log("onPrepared");
    }

    @Override
    public void j() {
        super.j();

        LogUtils.log("onStatePreparing");
    }

    @Override
    public void l() {
        super.l();
        // playingState is 2 after l() and 1 after m(). handleMessage and a(what, extra) act only
        // on 1.
        playingState = 2;
        // A successful start gives back the full 10 retries.
        errorRetryCount = 0;
        EventBus.getDefault().post(new Void());
        if (C != null) {
            ad.setText(C.d);
        }
    }

    @Override
    public void m() {
        super.m();

        // The record is saved before playingState changes.
        savePlayRecord();
        playingState = 1;
    }

    // 保存播放记录
    private void savePlayRecord() {
        PlayRecordEntity record = new PlayRecordEntity();
        // Stores 3/10 of the progress-callback count in integer math. For example 100 ticks gives
        // 30, and 7 ticks gives 2.
        record.setPlayDuration(playedTicks * 3 / 10);
        record.setPlayIndex(getPlayIndex());

        CrashLogUtil.savePlayRecord(record);
    }

    @Override
    public void n() {
        // Up to 10 retries per source. The counter rises before the empty-URL check, so a missing
        // URL also uses up a retry. Only the 11th failure reaches super.n(). l() and a(dataSource,
        // type) reset the count.
        if (errorRetryCount < 10) {
            errorRetryCount++;
            if (C.c.isEmpty() || C.a() == null) {
                Toast.makeText(getContext(), getResources().getString(R.string.no_url), Toast.LENGTH_SHORT).show();
                return;
            }
            // URLs that begin with "file" or "/" skip the other checks. Otherwise f_2.a(context)
            // or f must be true, or G() shows the blocked state instead of preparing.
            if (C.a().toString().startsWith("file")
                    || C.a().toString().startsWith("/")
                    || cn.jzvd.f_2.a(getContext())
                    || f) {
                r();
                s();
                c_2.a(C);
                j();
                a(1);
            } else {
                G();
            }
        } else {
            super.n();
        }
    }

    @Override
    public void o() {
        super.o();
    }

    @Override
    public void O() {
        super.O();
    }

    @Override
    public void P() {
        super.P();
        LogUtils.log("changeUiToPreparing");
    }

    @Override
    public void Q() {
        super.Q();
        LogUtils.log("changeUiToPlayingShow");
    }

    @Override
    public void R() {
        super.R();
        LogUtils.log("changeUiToPlayingClear");
    }

    @Override
    public void S() {
        // The base UI change is suppressed while the paid layout is visible.
        if (rlPaidLayout.getVisibility() != VISIBLE) {
            super.S();
        }
    }

    @Override
    public void T() {
        super.T();
    }

    @Override
    public void U() {
        super.U();
    }

    @Override
    public void V() {
        // super.V() runs only when the not-wifi prompt is hidden and retries are exactly exhausted
        // (count == 10). The paid layout is hidden either way.
        if (llNotWifi.getVisibility() != VISIBLE && errorRetryCount == 10) {
            super.V();
        }
        rlPaidLayout.setVisibility(GONE);
    }

    @Override
    public void a(final int what, int extra) {
        super.a(what, extra);
        try {
            lastStateCode = what;
            if (!k && handler != null) {
                // 暂停状态下收到200时，1秒后重新设置播放源
                if (lastStateCode == 200 && playingState == 1) {
                    // Clearing pending messages first makes a burst of 200 codes collapse into one
                    // re-prepare, sent 1 second after the last one.
                    handler.removeCallbacksAndMessages(null);
                    Message msg = Message.obtain();
                    msg.what = 1;
                    handler.sendMessageDelayed(msg, 1000);
                }
            }
            switch (what) {
                // Buffering start shows ac. The first rendered frame or the end of buffering hides
                // it again.
                case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                    ac.setVisibility(View.VISIBLE);
                    break;
                case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                    ac.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void b(int what, int extra) {
        Log.d("JZVD", what + "onError----------" + extra);

        // Same 10-retry rule as n(). Once errorRetryCount reaches 10, super.b(what, extra) handles
        // the error.
        if (errorRetryCount < 10) {
            errorRetryCount++;
            if (C.c.isEmpty() || C.a() == null) {
                Toast.makeText(getContext(), getResources().getString(R.string.no_url), Toast.LENGTH_SHORT).show();
                return;
            }
            if (C.a().toString().startsWith("file")
                    || C.a().toString().startsWith("/")
                    || cn.jzvd.f_2.a(getContext())
                    || f) {
                r();
                s();
                c_2.a(C);
                j();
                a(1);
            } else {
                G();
            }
        } else {
            super.b(what, extra);
        }
    }


    @Override
    public void A() {
        super.A();
    }

    @Override
    public void B() {
        super.B();
    }

    @Override
    public void k() {
        LogUtils.log("onStatePrepared");
        // The progress count restarts for each prepared source.
        playedTicks = 0;

        ac.setVisibility(VISIBLE);

        z();
        rlPaidLayout.setVisibility(GONE);

        // A nonzero q_2 wins over pendingSeekOnPrepared. In that case the flag is left set and is
        // used by a later k() call.
        if (q_2 != 0) {
            c_2.a(q_2);
            q_2 = 0;

        } else if (pendingSeekOnPrepared) {
            seekToLastPlayPosition();
            pendingSeekOnPrepared = false;
        }

    }

    private void seekToLastPlayPosition() {
        Long position = 0L;

        // A saved position is looked up only when the current URL is a String. Otherwise position
        // stays 0 and no seek happens.
        if (getCurrentUrl() instanceof String) {
            position = ReadHistoryDao2.getPlayPosition((String) getCurrentUrl());
            LogUtils.log("position======" + position);
        }

        // Positions of 5000 or less are ignored. Larger ones resume 5000 earlier, so a stored
        // 65000 seeks to 60000.
        if (position > 5000) {
            c_2.a(position - 5000);
        }
    }

    @Override
    public void p() {
        // When p_2 is 2, o() runs in place of super.p().
        if (p_2 == 2) {
            o();
        } else {
            super.p();
        }
        // The record is saved before playNextEpisode replaces the URL, so getPlayIndex still finds
        // the episode that just ended.
        savePlayRecord();
        playNextEpisode();
        ae.setVisibility(View.GONE);
        an.setVisibility(View.GONE);
    }

    @Override
    public void a(cn.jzvd.a_2 dataSource, int type) {
        super.a(dataSource, type);
        errorRetryCount = 0;
        playedTicks = 0;
        aa.setVisibility(VISIBLE);
        ad.setVisibility(VISIBLE);

        if (p_2 == 2) {
            tvEpisode.setVisibility(VISIBLE);
            // The setting button is shown only on API 23 and above, matching the check in
            // b(Context).
            if (Build.VERSION.SDK_INT >= 23) {
                tvSetting.setVisibility(VISIBLE);
            }
            tvSeparation.setVisibility(VISIBLE);
            rlRecentPlay.setVisibility(GONE);
            adjustPaidLayoutSizes();
            adjustNoWifiLayout();

            // RelativeLayout.LayoutParams.removeRule exists only from API 17. Below that the rule
            // changes are skipped.
            if (Build.VERSION.SDK_INT >= 17) {
                // 将顶部&底部控制UI显示正常;
                RelativeLayout.LayoutParams layoutParams0 = (RelativeLayout.LayoutParams) s_2.getLayoutParams();
                layoutParams0.removeRule(RelativeLayout.LEFT_OF);
                layoutParams0.removeRule(RelativeLayout.RIGHT_OF);
                layoutParams0.removeRule(RelativeLayout.CENTER_VERTICAL);
                layoutParams0.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                s_2.setLayoutParams(layoutParams0);

                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) v.getLayoutParams();
                layoutParams1.removeRule(RelativeLayout.LEFT_OF);
                layoutParams1.addRule(RelativeLayout.RIGHT_OF, R.id.tv_separation);
            }
        } else {
            Long position = ReadHistoryDao2.getPlayPosition((String) getCurrentUrl());
            // Same 5000 threshold as seekToLastPlayPosition. The hint is shown for larger
            // positions and hidden again after 5 seconds.
            if (position > 5000) {
                rlRecentPlay.setVisibility(VISIBLE);
                tvRecentPlay.setText(getContext().getString(R.string.last_play_time, cn.jzvd.f_2.a(position)));
            }
            g();
            tvEpisode.setVisibility(GONE);
            tvSetting.setVisibility(GONE);
            tvSeparation.setVisibility(GONE);
            if (settingFragment != null) {
                settingFragment.dismissAllowingStateLoss();
            }
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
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
        Long position = ReadHistoryDao2.getPlayPosition((String) getCurrentUrl());
        if (position > 5000) {
            rlRecentPlay.setVisibility(VISIBLE);
            tvRecentPlay.setText(getContext().getString(R.string.last_play_time, cn.jzvd.f_2.a(position)));
        }
        // Each call posts its own hide 5 seconds later. These runnables are not removed in
        // onDetachedFromWindow.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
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
    public void G() {
        super.G();
        if (NetworkUtils.isNetworkConnected(getContext())) {
            llNotWifi.setVisibility(VISIBLE);
        }
        rlRecentPlay.setVisibility(GONE);
        an.setVisibility(GONE);
        w_2.setEnabled(false);
        ae.setEnabled(false);
    }

    @Override
    public void v() {
        super.v();
        if (f) {
            llNotWifi.setVisibility(GONE);
        }
        w_2.setEnabled(true);
        ae.setEnabled(true);

        // The paid layout is shown exactly when C.i is false, and x and y are hidden while it is
        // up.
        rlPaidLayout.setVisibility(C.i ? GONE : VISIBLE);
        if (rlPaidLayout.getVisibility() == VISIBLE) {
            x.setVisibility(GONE);
            y.setVisibility(GONE);
        }

        if (C != null && !C.i) {
            if (C.h != null) {
                setPaidInfo((VideoComicConsumeResponseEntity.DataBean) C.h);
            }
        }
    }

    private void playNextEpisode() {
        final int index = getPlayIndex();

        LogUtils.log(JsonUtils.toJson(C.g));
        if (C == null || C.g == null) {
            return;
        }

        // Nothing happens past the last episode. C.b moves to next before any coin request, so it
        // changes even if that request fails.
        int next = index + 1;
        if (next < C.g.length) {
            onShowVideoLoadingEvent(new BooleanHolder(true));
            EventBus.getDefault().post(new IndexHolder(next)); // 参数为下一话的索引
            C.b = next; // 设置当前的索引为下一话
            final VideoEpisodeInfoEntity episode = (VideoEpisodeInfoEntity) C.g[next];
            // Episodes with is_vip 1 and is_consume 0 must pass the deduct request first. Only
            // can_look == 1 in the response loads the URL and prepares.
            if (episode.getIs_vip() == 1 && episode.getIs_consume() == 0) {
                // 检查VIP
                netLoading.setVisibility(VISIBLE);
                CoinDeductRequest.deductCoin(episode.getEpisode_id(), new JsonCallback<VideoComicConsumeResponseEntity>() {

                    @Override
                    public void onData(VideoComicConsumeResponseEntity obj) {
                        netLoading.setVisibility(GONE);

                        if (obj == null || obj.getData() == null) {
                            return;
                        }
                        VideoComicConsumeResponseEntity.DataBean data = obj.getData();
                        if (data != null) {
                            C.i = data.getCan_look() == 1; // 是否能播放

                            if (data.getCan_look() == 0) {
                                // 无权播放
                                applyPaidState(data);

                            } else {
                                // 可以播放
                                GlideImageLoader3.loadImage(ae, episode.getFirst_frame());
                                String content = episode.getContent();
                                C.c.put("URL_KEY_DEFAULT", content);
                                if (getContext() instanceof VideoComicDetailActivity) {
                                    String bookName = ((VideoComicDetailActivity) getContext()).getBookName();
                                    C.d = getContext().getResources().getString(R.string.book_chapter_name, TextViewUtils.ellipsize(bookName, 24), episode.getEpisode_name());
                                }

                                recordPlayTime();
                                MyJzvdStd.this.a(C, 0L);
                                // index + 1 equals next, so both branches post the same index.
                                // Only the flag differs: true after a coin deduction, false for
                                // free play.
                                EventBus.getDefault().post(new CountFlagRecord(index + 1, true));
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
                GlideImageLoader3.loadImage(ae, episode.getFirst_frame());
                String content = episode.getContent();
                C.c.put("URL_KEY_DEFAULT", content);
                C.i = true; // 是否能播放
                if (getContext() instanceof VideoComicDetailActivity) {
                    String bookName = ((VideoComicDetailActivity) getContext()).getBookName();
                    C.d = getContext().getResources().getString(R.string.book_chapter_name, TextViewUtils.ellipsize(bookName, 24), episode.getEpisode_name());
                }

                recordPlayTime();
                a(C, 0L);
                EventBus.getDefault().post(new CountFlagRecord(next, false));
                saveEpisodeRecord(episode);
            }
        }


    }

    private void recordPlayTime() {
        // The start time is set before savePlayTime is called.
        CrashLogUtil.setPlayStartTime(System.currentTimeMillis());
        CrashLogUtil.savePlayTime(getContext());
    }

    /**
     * Returns 0 both when no episode content matches the current URL and when C.g is null. A miss
     * therefore looks the same as the first episode.
     */
    private int getPlayIndex() {
        String playingUrl = (String) getCurrentUrl();
        int index = 0;

        if (C.g != null) {
            for (int i = 0; i < C.g.length; i++) {
                VideoEpisodeInfoEntity episode = (VideoEpisodeInfoEntity) C.g[i];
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
        // EventBus throws if the same subscriber registers twice, so a repeated attach must check
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // handler stays null after this. a(what, extra) and handleMessage both check for null, so
        // no delayed message is scheduled or handled once detached.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowPayLayoutEvent(EntityHolder obj) {
        if (obj == null) {
            return;
        }

        if (obj.getEntity() != null) {
            applyPaidState(obj.getEntity().getData());

        } else {
            // With no entity attached, the layout just follows the current C.i.
            rlPaidLayout.setVisibility(C.i ? GONE : VISIBLE);
            if (!C.i) {
                x.setVisibility(GONE);
                y.setVisibility(GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPauseVideoEvent(Dummy obj) {
        try {
            c_2.f();
            m();
            y.setVisibility(GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkEvent(CountHolder flag) {
        if (flag == null) {
            return;
        }

        if (flag.getCount() == 1) {
            // 切换成wifi网络
            if (!f) {
                llNotWifi.setVisibility(GONE);
                w_2.setEnabled(true);
                ae.setEnabled(true);
                // If playback has already progressed, it is not restarted.
                if (getCurrentPositionWhenPlaying() != 0) {
                    return;
                }
                g();

            } else {
                // The toast is shown once, guarded by a flag in CrashLogUtil.
                if (!CrashLogUtil.isWifiSwitchHinted()) {
                    ToastUtils.show(getContext(), getContext().getString(R.string.switch_to_wifi));
                    CrashLogUtil.setWifiSwitchHinted(true);
                }
            }

        } else if (flag.getCount() == 2) {
            if (!f) {
                // 没有wifi
                Toast.makeText(getContext(), getContext().getString(R.string.wifi_disconnect), Toast.LENGTH_SHORT).show();
                // Pausing happens only if c_2.h() is true and the prompt is not already showing,
                // so repeated events do nothing.
                if (llNotWifi.getVisibility() != VISIBLE) {
                    try {
                        if (c_2.h()) {
                            c_2.f();
                            m();
                            llNotWifi.setVisibility(VISIBLE);
                            an.setVisibility(GONE);
                            w_2.setEnabled(false);
                            ae.setEnabled(false);
                            y.setVisibility(GONE);

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        } else if (flag.getCount() == 3) {
            llNotWifi.setVisibility(GONE);
            w_2.setEnabled(true);
            ae.setEnabled(true);
            if (getCurrentPositionWhenPlaying() != 0) {
                a(4);
                c_2.g();
                l();
            } else {
                g();
            }

        } else if (flag.getCount() == 4) {
            if (c_2.h()) {
                c_2.f();
                m();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowHideNetLoadingEvent(FlagHolder obj) {
        if (obj == null) {
            return;
        }
        netLoading.setVisibility(obj.getFlag() ? VISIBLE : GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccessEvent(Noop obj) {
        if (rlPaidLayout.getVisibility() == VISIBLE) {
            rlPaidLayout.setVisibility(GONE);
        }
        if (purchaseFragment != null && purchaseFragment.getDialog() != null && purchaseFragment.getDialog().isShowing()) {
            purchaseFragment.dismissAllowingStateLoss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowVideoLoadingEvent(BooleanHolder obj) {
        if (obj == null) {
            return;
        }

        ac.setVisibility(obj.getFlag() ? VISIBLE : GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshPlayTimeEvent(Nil obj) {
        if (obj == null) {
            return;
        }

        playedTicks = 0;
    }

    // 付费
    private void applyPaidState(VideoComicConsumeResponseEntity.DataBean data) {
        if (data == null) {
            return;
        }
        // Keeping data in C.h lets v() rebuild the price panel later without another request.
        C.h = data; // 付费信息
        C.i = data.getCan_look() == 1; // 是否能播放
        if (data.getCan_look() == 0) {
            // 无权播放，弹出付费提示
            an.setVisibility(GONE);
            ae.setEnabled(false);
            x.setVisibility(GONE);
            y.setVisibility(GONE);
            setPaidInfo(data);

        } else {
            // ae stays disabled here as well as in the can_look == 0 branch.
            ae.setEnabled(false);
            // 可直接播放，无需收费
            rlPaidLayout.setVisibility(GONE);
        }
    }

    /**
     * 设置价格信息
     */
    private void setPaidInfo(VideoComicConsumeResponseEntity.DataBean data) {
        rlPaidLayout.setVisibility(VISIBLE);
        tvChapterCoin.setText(getContext().getResources().getString(R.string.unlock_episode, data.getPrice()));
        tvMyCoin.setText(getContext().getResources().getString(R.string.my_coins_paid_layout, data.getMy_coin()));
        // Without episode info the chapter name keeps its earlier text.
        if (data.getEpisode() != null) {
            tvChapterName.setText(getContext().getResources().getString(R.string.play_episode, data.getEpisode().getEpisode_name()));
        }
    }

    @Override
    public void c() {
        super.c();
        if (settingFragment != null) {
            settingFragment.dismissAllowingStateLoss();
        }
    }
    /**
     * 保存分集记录
     */
    private void saveEpisodeRecord(VideoEpisodeInfoEntity episode) {
        // An existing record matched by content is reused, and its update time is not changed.
        // Only new records get the current time. Every saved record is marked played.
        EpisodeRecord episodeRecord = episode != null ? EpisodeRecordDao.findByContent(episode.getContent()) : null; // 查询
        if (episodeRecord == null) {
            episodeRecord = new EpisodeRecord();
            episodeRecord.setUpdateTime(TimeUtils.getCurrentTime());
            if (episode != null) {
                episodeRecord.setCover(episode.getCover());
                episodeRecord.setBookId(episode.getBook_id());
                episodeRecord.setEpisodeId(episode.getEpisode_id());
                episodeRecord.setEpisodeName(episode.getEpisode_name());
                episodeRecord.setContent(episode.getContent());
                episodeRecord.setPlayPosition(0L);
            }
        }
        episodeRecord.setPlayed(true);

        EpisodeRecordDao.save(episodeRecord);
    }

    @Override
    public void a(int percent, long position, long duration) {
        super.a(percent, position, duration);
        // 累计进度回调次数
        if (!k && c_2.h()) {
            playedTicks++;
        }
    }

    /**
     * Maps indices 0 to 4 onto 0.5 to 1.5. Any other index returns 0.
     */
    private float speedFromIndex(int which) {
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
