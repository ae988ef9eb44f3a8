package com.brimero.chinacomic.player;

import cn.jzvd.JZDataSource;

/**
 * The player's data source with the episode's pay state. The fullscreen player is set up with the
 * same data source object, so both players see the same state.
 */
public class VideoDataSource extends JZDataSource {

    /**
     * 付费信息: the last coin-deduction answer for the episode, or null.
     */
    public Object payInfo;

    /**
     * 是否能播放: true until a coin deduction answers that the episode cannot be watched.
     */
    public boolean canPlay = true;

    public VideoDataSource(String url, String title) {
        super(url, title);
    }
}
