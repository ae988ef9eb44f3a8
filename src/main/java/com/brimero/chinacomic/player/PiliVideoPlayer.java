/*
 * Adapts a PLMediaPlayer to JZMediaInterface so the current Jzvd view can play streams through it.
 * prepare builds the player, registers this object for each of its callbacks and starts
 * asynchronous preparation. start, pause, seekTo and the getters then act on that player, and do
 * nothing or return false or 0 while it is null. Each player callback becomes a post on
 * JZMediaManager's main-thread handler, where a static notify method looks up the current Jzvd at
 * that moment and drops the event if there is none. seekPosition is shared by seekTo and
 * onSeekComplete to filter repeated seeks.
 */
package com.brimero.chinacomic.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Surface;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JzvdMgr;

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

public class PiliVideoPlayer extends JZMediaInterface implements PLOnBufferingUpdateListener,
        PLOnCompletionListener,
        PLOnErrorListener,
        PLOnInfoListener,
        PLOnPreparedListener,
        PLOnSeekCompleteListener,
        PLOnVideoSizeChangedListener {


    private com.pili.pldroid.player.PLMediaPlayer mediaPlayer;
    /**
     * Target of the seek in progress, or -1 when there is none; seekTo sets it and onSeekComplete
     * resets it. Example: seekTo(5000) twice before completion sends one seek, while seekTo(5000)
     * after completion is sent again.
     */
    private long seekPosition = -1;

    @Override
    public void start() {
        if (null != mediaPlayer) mediaPlayer.start();
    }

    @Override
    public void prepare() {
        try {
            // Prefers the current Jzvd's context and falls back to the application context when no
            // view is current.
            Context context = null;
            if (JzvdMgr.getCurrentJzvd() != null) {
                context = JzvdMgr.getCurrentJzvd().getContext();
            } else {
                context = ComicApplication.getInstance().getApplicationContext();
            }
            AVOptions option = new AVOptions();
            option.setInteger("accurate-seek", 1);
            option.setInteger("timeout", 50 * 1000);
            option.setInteger("mediacodec", 2);
            option.setInteger("prefer-format", 1);
            option.setInteger("open-retry-times", 5);
            // Each call builds a new player and stores it in the field that every other method
            // reads.
            mediaPlayer = new com.pili.pldroid.player.PLMediaPlayer(context, option);
            mediaPlayer.setBufferingEnabled(true);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnInfoListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnSeekCompleteListener(this);
            // The URL comes from the jzDataSource inherited from JZMediaInterface. An exception
            // from here or above is printed and swallowed, so a failed prepare raises no error
            // callback and leaves the player missing or unprepared.
            mediaPlayer.setDataSource(jzDataSource.getCurrentUrl().toString());
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void pause() {
        if (null != mediaPlayer) mediaPlayer.pause();

    }

    @Override
    public boolean isPlaying() {
        try {
            return null != mediaPlayer && mediaPlayer.isPlaying();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void seekTo(long mTargetTimeMSec) {
        // Skip a repeated seek to the position of a seek still in progress
        if (null != mediaPlayer && mTargetTimeMSec!=seekPosition) {
            mediaPlayer.seekTo(mTargetTimeMSec);
            seekPosition = mTargetTimeMSec;
            if (JzvdMgr.getCurrentJzvd() != null) {
                // The view holds this target in seekToInAdvance until notifySeekComplete sets it
                // back to 0.
                JzvdMgr.getCurrentJzvd().seekToInAdvance = mTargetTimeMSec;
            }
        }
    }

    @Override
    public void release() {
        if (null != mediaPlayer) mediaPlayer.release();
    }

    @Override
    public long getCurrentPosition() {
        try {
            // Position and duration fall back to 0 when there is no player or the player throws.
            return null != mediaPlayer ? mediaPlayer.getCurrentPosition() : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public long getDuration() {
        try {
            return null != mediaPlayer ? mediaPlayer.getDuration() : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void setSurface(Surface surface) {
        if (null != mediaPlayer) mediaPlayer.setSurface(surface);
    }

    @Override
    public void setSpeed(float speed) {
        if (null != mediaPlayer) mediaPlayer.setPlaySpeed(speed);
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (null != mediaPlayer) mediaPlayer.setVolume(leftVolume, rightVolume);
    }

    @Override
    public void onPrepared(int preparedValue) {
        // Playback starts as soon as preparation finishes. The view is told here only when the
        // lowercased URL contains "mp3", so "a/Song.MP3" qualifies. For other URLs the view is
        // told by the rendering-start branch of notifyInfo.
        mediaPlayer.start();
        if (jzDataSource.getCurrentUrl().toString().toLowerCase().contains("mp3")) {
            JZMediaManager.instance().mainThreadHandler.post(() -> notifyPrepared());
        }
    }

    private static void notifyPrepared() {
        if (JzvdMgr.getCurrentJzvd() != null) {
            JzvdMgr.getCurrentJzvd().onPrepared();
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        // Width and height are read back from the player rather than taken from the parameters.
        // They are stored in JZMediaManager's shared fields before the post, so the view can read
        // them when it is notified.
        JZMediaManager.instance().currentVideoWidth = mediaPlayer.getVideoWidth();
        JZMediaManager.instance().currentVideoHeight = mediaPlayer.getVideoHeight();
        JZMediaManager.instance().mainThreadHandler.post(() -> notifyVideoSizeChanged());
    }

    private static void notifyVideoSizeChanged() {
        if (JzvdMgr.getCurrentJzvd() != null) {
            JzvdMgr.getCurrentJzvd().onVideoSizeChanged();
        }
    }

    @Override
    public void onCompletion() {
        JZMediaManager.instance().mainThreadHandler.post(() -> notifyCompletion());
    }

    private static void notifyCompletion() {
        if (JzvdMgr.getCurrentJzvd() != null) {
            JzvdMgr.getCurrentJzvd().onAutoCompletion();
        }
    }

    @Override
    public boolean onError(int errorCode) {
        // Returns true for every error code; the view receives the code with 0 as the second
        // argument.
        JZMediaManager.instance().mainThreadHandler.post(() -> notifyError(errorCode));
        return true;
    }

    private static void notifyError(int errorCode) {
        if (JzvdMgr.getCurrentJzvd() != null) {
            JzvdMgr.getCurrentJzvd().onError(errorCode, 0);
        }
    }

    @Override
    public void onInfo(int what, int extra) {
        JZMediaManager.instance().mainThreadHandler.post(() -> notifyInfo(what, extra));
    }

    private static void notifyInfo(int what, int extra) {
        if (JzvdMgr.getCurrentJzvd() != null) {
            // Rendering start counts as preparation for the view: onPrepared runs first, then the
            // info is forwarded as for any other code.
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                JzvdMgr.getCurrentJzvd().onPrepared();
                JzvdMgr.getCurrentJzvd().onInfo(what, extra);
            } else {
                JzvdMgr.getCurrentJzvd().onInfo(what, extra);
            }
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {
        JZMediaManager.instance().mainThreadHandler.post(() -> notifyBufferingUpdate(percent));
    }

    private static void notifyBufferingUpdate(int percent) {
        if (JzvdMgr.getCurrentJzvd() != null) {
            JzvdMgr.getCurrentJzvd().setBufferProgress(percent);
        }
    }

    @Override
    public void onSeekComplete() {
        // The seek is done: a later seek to the same position is a new one, and none is left to
        // make once prepared.
        seekPosition = -1;
        JZMediaManager.instance().mainThreadHandler.post(() -> notifySeekComplete());
    }

    private static void notifySeekComplete() {
        if (JzvdMgr.getCurrentJzvd() != null) {
            // Clears the pending seek target that seekTo set, then tells the view the seek has
            // ended.
            JzvdMgr.getCurrentJzvd().seekToInAdvance = 0;
            JzvdMgr.getCurrentJzvd().onSeekComplete();
        }
    }
}
