package com.pili.pldroid.player;

/**
 * Stand-in for PLDroidPlayer (a native video renderer that cannot run here; see PLMediaPlayer):
 * told of an event of playback (what 3: the first frame was rendered).
 */
public interface PLOnInfoListener {
    void onInfo(int what, int extra);
}
