/*
 * Plain holder for a crash report: the book and episode ids, device and system strings, the report
 * content and the app version. Unlike most beans here it does not extend BaseEntity. It has only
 * the implicit no-argument constructor, so every value arrives through a setter.
 */
package com.brimero.chinacomic.bean;

public class CrashInfoEntity {

    /**
     * bookId and episodeId default to 0 when never set.
     */
    private int bookId;
    private int episodeId;
    private String sysDevice;
    private String sysVersion;
    private String content;
    private String appVersion;

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getEpisodeId() {
        return episodeId;
    }

    public void setEpisodeId(int episodeId) {
        this.episodeId = episodeId;
    }

    public String getSysDevice() {
        return sysDevice;
    }

    public void setSysDevice(String sysDevice) {
        this.sysDevice = sysDevice;
    }

    public String getSysVersion() {
        return sysVersion;
    }

    public void setSysVersion(String sysVersion) {
        this.sysVersion = sysVersion;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
