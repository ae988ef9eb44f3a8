package com.pili.pldroid.player;

/**
 * Stand-in for PLDroidPlayer (a native video renderer that cannot run here; see PLMediaPlayer):
 * told that prepareAsync() has finished.
 */
public interface PLOnPreparedListener {
    void onPrepared(int preparedTime);
}
