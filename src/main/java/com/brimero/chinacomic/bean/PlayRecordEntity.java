/*
 * Records a playback position: an index, the URL and a duration held as a long. It can be built
 * empty and filled through setters, or built in one step with all three values.
 */
package com.brimero.chinacomic.bean;

public class PlayRecordEntity {

    private int playIndex;
    private String playUrl;
    private long playDuration;

    public PlayRecordEntity() {

    }

    public PlayRecordEntity(int playIndex, String playUrl, long playDuration) {
        this.playIndex = playIndex;
        this.playUrl = playUrl;
        this.playDuration = playDuration;
    }

    public int getPlayIndex() {
        return playIndex;
    }

    public void setPlayIndex(int playIndex) {
        this.playIndex = playIndex;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public long getPlayDuration() {
        return playDuration;
    }

    public void setPlayDuration(long playDuration) {
        this.playDuration = playDuration;
    }

    @Override
    public String toString() {
        // Gives, for example, PlayRecordEntity{playIndex=2, playUrl='a.mp4', playDuration=1500}; a
        // null URL prints as 'null' inside the quotes.
        return "PlayRecordEntity{" +
                "playIndex=" + playIndex +
                ", playUrl='" + playUrl + '\'' +
                ", playDuration=" + playDuration +
                '}';
    }
}
