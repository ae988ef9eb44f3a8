package com.pili.pldroid.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

/**
 * Stand-in for PLDroidPlayer's PLMediaPlayer: the real one decodes and renders video with a native
 * library, which cannot run here. This one decodes nothing: it plays every source as a clip of
 * CLIP_DURATION_MS and keeps the player's state, so the app's player runs as it would:
 * prepareAsync reports prepared; the first start reports the first frame rendered (info 3);
 * the position advances with the clock times the play speed while playing; pause, seekTo (with
 * seek-complete) and setPlaySpeed change it; at the end of the clip completion is reported.
 * Listeners are called on the main thread. No video size is known (0 x 0).
 */
public class PLMediaPlayer {
    private static final long CLIP_DURATION_MS = 60 * 1000;
    private static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The options are kept but never read, so none of them changes how this player behaves. The
     * real player is configured by them.
     */
    private final AVOptions options;
    private String dataSource;
    private Surface surface;
    private boolean bufferingEnabled;
    private boolean screenOnWhilePlaying;

    private boolean prepared;
    private boolean playing;
    private boolean rendered;
    private long position;
    private long startUptime;
    private float speed = 1.0f;
    private float leftVolume = 1.0f;
    private float rightVolume = 1.0f;

    private PLOnPreparedListener onPreparedListener;
    private PLOnCompletionListener onCompletionListener;
    /**
     * The error listener is stored but never called here, whereas the real player reports playback
     * failures through it.
     */
    private PLOnErrorListener onErrorListener;
    private PLOnInfoListener onInfoListener;
    /**
     * The buffering-update and video-size listeners are never called here, whereas the real player
     * reports buffer progress and the decoded video size through them.
     */
    private PLOnBufferingUpdateListener onBufferingUpdateListener;
    private PLOnSeekCompleteListener onSeekCompleteListener;
    private PLOnVideoSizeChangedListener onVideoSizeChangedListener;

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            PLOnCompletionListener listener;
            synchronized (PLMediaPlayer.this) {
                position = CLIP_DURATION_MS;
                playing = false;
                listener = onCompletionListener;
            }
            if (listener != null) {
                listener.onCompletion();
            }
        }
    };

    public PLMediaPlayer(Context context, AVOptions options) {
        this.options = options;
    }

    public synchronized void setDataSource(String path) {
        dataSource = path;
    }

    /**
     * The surface is only stored and nothing is ever drawn on it, unlike the real player, which
     * renders frames onto it.
     */
    public synchronized void setSurface(Surface surface) {
        this.surface = surface;
    }

    public synchronized void setBufferingEnabled(boolean enabled) {
        bufferingEnabled = enabled;
    }

    public synchronized void setScreenOnWhilePlaying(boolean screenOn) {
        screenOnWhilePlaying = screenOn;
    }

    public synchronized void prepareAsync() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                PLOnPreparedListener listener;
                synchronized (PLMediaPlayer.this) {
                    prepared = true;
                    position = 0;
                    listener = onPreparedListener;
                }
                if (listener != null) {
                    listener.onPrepared(0);
                }
            }
        });
    }

    public synchronized void start() {
        if (!prepared || playing) {
            return;
        }
        if (position >= CLIP_DURATION_MS) {
            position = 0;
        }
        playing = true;
        startUptime = SystemClock.uptimeMillis();
        scheduleCompletion();
        if (!rendered) {
            rendered = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    PLOnInfoListener listener = onInfoListener;
                    if (listener != null) {
                        listener.onInfo(MEDIA_INFO_VIDEO_RENDERING_START, 0);
                    }
                }
            });
        }
    }

    public synchronized void pause() {
        if (playing) {
            position = getCurrentPosition();
            playing = false;
            handler.removeCallbacks(completion);
        }
    }

    public synchronized boolean isPlaying() {
        return playing;
    }

    public synchronized void seekTo(long msec) {
        position = Math.max(0, Math.min(msec, CLIP_DURATION_MS));
        if (playing) {
            startUptime = SystemClock.uptimeMillis();
            scheduleCompletion();
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                PLOnSeekCompleteListener listener = onSeekCompleteListener;
                if (listener != null) {
                    listener.onSeekComplete();
                }
            }
        });
    }

    public synchronized long getCurrentPosition() {
        if (!playing) {
            return position;
        }
        long played = (long) ((SystemClock.uptimeMillis() - startUptime) * speed);
        return Math.min(position + played, CLIP_DURATION_MS);
    }

    public synchronized long getDuration() {
        return prepared ? CLIP_DURATION_MS : 0;
    }

    public synchronized void setPlaySpeed(float speed) {
        if (playing) {
            position = getCurrentPosition();
            startUptime = SystemClock.uptimeMillis();
        }
        this.speed = speed;
        if (playing) {
            scheduleCompletion();
        }
    }

    /**
     * The volumes are only stored and no sound is produced, unlike the real player, which applies
     * them to its audio output.
     */
    public synchronized void setVolume(float leftVolume, float rightVolume) {
        this.leftVolume = leftVolume;
        this.rightVolume = rightVolume;
    }

    public synchronized int getVideoWidth() {
        return 0;
    }

    public synchronized int getVideoHeight() {
        return 0;
    }

    public synchronized void release() {
        handler.removeCallbacksAndMessages(null);
        prepared = false;
        playing = false;
        position = 0;
    }

    private void scheduleCompletion() {
        handler.removeCallbacks(completion);
        handler.postDelayed(completion, (long) ((CLIP_DURATION_MS - position) / speed));
    }

    public synchronized void setOnPreparedListener(PLOnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public synchronized void setOnCompletionListener(PLOnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public synchronized void setOnErrorListener(PLOnErrorListener listener) {
        onErrorListener = listener;
    }

    public synchronized void setOnInfoListener(PLOnInfoListener listener) {
        onInfoListener = listener;
    }

    public synchronized void setOnBufferingUpdateListener(PLOnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    public synchronized void setOnSeekCompleteListener(PLOnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    public synchronized void setOnVideoSizeChangedListener(PLOnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }
}
