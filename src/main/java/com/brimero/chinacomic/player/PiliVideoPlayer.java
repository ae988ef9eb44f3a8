package com.brimero.chinacomic.player;

import android.content.Context;
import android.view.Surface;

import cn.jzvd.b_2;
import cn.jzvd.c_2;
import cn.jzvd.g_2;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnSeekCompleteListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.brimero.chinacomic.ComicApplication;

public class PiliVideoPlayer extends b_2 implements PLOnBufferingUpdateListener,
        PLOnCompletionListener,
        PLOnErrorListener,
        PLOnInfoListener,
        PLOnPreparedListener,
        PLOnSeekCompleteListener,
        PLOnVideoSizeChangedListener {


    private com.pili.pldroid.player.PLMediaPlayer mediaPlayer;
    private long seekPosition = 0;

    @Override
    public void a() {
        if (null != mediaPlayer) mediaPlayer.start();
    }

    @Override
    public void b() {
        try {
            Context context = null;
            if (g_2.c() != null) {
                context = g_2.c().getContext();
            } else {
                context = ComicApplication.getInstance().getApplicationContext();
            }
            AVOptions option = new AVOptions();
            option.setInteger("accurate-seek", 1);
            option.setInteger("timeout", 50 * 1000);
            option.setInteger("mediacodec", 2);
            option.setInteger("prefer-format", 1);
            option.setInteger("open-retry-times", 5);
            mediaPlayer = new com.pili.pldroid.player.PLMediaPlayer(context, option);
            mediaPlayer.setBufferingEnabled(true);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnInfoListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnSeekCompleteListener(this);
            mediaPlayer.setDataSource(a.a().toString());
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void c() {
        if (null != mediaPlayer) mediaPlayer.pause();

    }

    @Override
    public boolean d() {
        try {
            return null != mediaPlayer && mediaPlayer.isPlaying();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void a(long mTargetTimeMSec) {
        // Skip a repeated seek to the position that was requested last
        if (null != mediaPlayer && mTargetTimeMSec!=seekPosition) {
            mediaPlayer.seekTo(mTargetTimeMSec);
            seekPosition = mTargetTimeMSec;
            if (g_2.c() != null) {
                g_2.c().q_2 = mTargetTimeMSec;
            }
        }
    }

    @Override
    public void e() {
        if (null != mediaPlayer) mediaPlayer.release();
    }

    @Override
    public long f() {
        try {
            return null != mediaPlayer ? mediaPlayer.getCurrentPosition() : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public long g() {
        try {
            return null != mediaPlayer ? mediaPlayer.getDuration() : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void a(Surface surface) {
        if (null != mediaPlayer) mediaPlayer.setSurface(surface);
    }

    @Override
    public void a(float speed) {
        if (null != mediaPlayer) mediaPlayer.setPlaySpeed(speed);
    }

    @Override
    public void onPrepared(int preparedValue) {
        mediaPlayer.start();
        if (a.a().toString().toLowerCase().contains("mp3")) {
            c_2.a().k.post(() -> notifyPrepared());
        }
    }

    private static void notifyPrepared() {
        if (g_2.c() != null) {
            g_2.c().h();
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        c_2.a().g = mediaPlayer.getVideoWidth();
        c_2.a().h = mediaPlayer.getVideoHeight();
        c_2.a().k.post(() -> notifyVideoSizeChanged());
    }

    private static void notifyVideoSizeChanged() {
        if (g_2.c() != null) {
            g_2.c().w();
        }
    }

    @Override
    public void onCompletion() {
        c_2.a().k.post(() -> notifyCompletion());
    }

    private static void notifyCompletion() {
        if (g_2.c() != null) {
            g_2.c().p();
        }
    }

    @Override
    public boolean onError(int errorCode) {
        c_2.a().k.post(() -> notifyError(errorCode));
        return true;
    }

    private static void notifyError(int errorCode) {
        if (g_2.c() != null) {
            g_2.c().b(errorCode, 0);
        }
    }

    @Override
    public void onInfo(int what, int extra) {
        c_2.a().k.post(() -> notifyInfo(what, extra));
    }

    private static void notifyInfo(int what, int extra) {
        if (g_2.c() != null) {
            if (what == 3) {
                g_2.c().h();
                g_2.c().a(what, extra);
            } else {
                g_2.c().a(what, extra);
            }
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {
        c_2.a().k.post(() -> notifyBufferingUpdate(percent));
    }

    private static void notifyBufferingUpdate(int percent) {
        if (g_2.c() != null) {
            g_2.c().setBufferProgress(percent);
        }
    }

    @Override
    public void onSeekComplete() {
        c_2.a().k.post(() -> notifySeekComplete());
    }

    private static void notifySeekComplete() {
        if (g_2.c() != null) {
            g_2.c().F();
        }
    }
}
