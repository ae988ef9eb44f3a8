package com.pili.pldroid.player;

/**
 * Stand-in for PLDroidPlayer (a native video renderer that cannot run here; see PLMediaPlayer):
 * told that playback reached the end.
 */
public interface PLOnCompletionListener {
    void onCompletion();
}
