package com.pili.pldroid.player;

/**
 * Stand-in for PLDroidPlayer (a native video renderer that cannot run here; see PLMediaPlayer):
 * told that a seek has finished.
 */
public interface PLOnSeekCompleteListener {
    void onSeekComplete();
}
