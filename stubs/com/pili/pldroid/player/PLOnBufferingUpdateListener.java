package com.pili.pldroid.player;

/**
 * Stand-in for PLDroidPlayer (a native video renderer that cannot run here; see PLMediaPlayer):
 * told how much of the source is buffered.
 */
public interface PLOnBufferingUpdateListener {
    void onBufferingUpdate(int percent);
}
