/*
 * Holds the book, episode and video-play values gathered for statistics, and lets them travel
 * between Android components as a Parcelable. Callers fill it through the setters. writeToParcel
 * flattens the seven fields in a fixed order, and CREATOR rebuilds an instance through the
 * protected Parcel constructor, which must read them back in that same order.
 */
package com.brimero.chinacomic.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 统计用的实体类
 */
public class StatisticsBean implements Parcelable {
    /**
     * The three int ids stay 0 when never set, and the String fields stay null. Parcel's
     * writeString and readString carry null through unchanged.
     */
    private int bookId;                             //书籍id（默认值：0）
    private int episodeId;                          //章节id（默认值：0）
    private int videoPlayEpisodeId;                 //视频漫画id（默认值：0）
    private String bookName;                        //书籍名称
    private String bookNameCn;                      //书籍中文名称
    private String episodeName;                     //章节名称
    private String videoPlayDuration;               //视频播放时长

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

    public int getVideoPlayEpisodeId() {
        return videoPlayEpisodeId;
    }

    public void setVideoPlayEpisodeId(int videoPlayEpisodeId) {
        this.videoPlayEpisodeId = videoPlayEpisodeId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getBookNameCn() {
        return bookNameCn;
    }

    public void setBookNameCn(String bookNameCn) {
        this.bookNameCn = bookNameCn;
    }

    public String getEpisodeName() {
        return episodeName;
    }

    public void setEpisodeName(String episodeName) {
        this.episodeName = episodeName;
    }

    public String getVideoPlayDuration() {
        return videoPlayDuration;
    }

    public void setVideoPlayDuration(String videoPlayDuration) {
        this.videoPlayDuration = videoPlayDuration;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, which is the only content flag
        // Parcelable defines.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ints come first, then strings. This order is the parcel layout and must match the Parcel
        // constructor exactly, or every later field reads shifted data.
        dest.writeInt(this.bookId);
        dest.writeInt(this.episodeId);
        dest.writeInt(this.videoPlayEpisodeId);
        dest.writeString(this.bookName);
        dest.writeString(this.bookNameCn);
        dest.writeString(this.episodeName);
        dest.writeString(this.videoPlayDuration);
    }

    /**
     * Kept alongside the Parcel constructor so callers can create an empty bean and fill it
     * through the setters.
     */
    public StatisticsBean() {
    }

    protected StatisticsBean(Parcel in) {
        // Reads in the order writeToParcel wrote: three ints, then four strings. A new field must
        // be added at the same position in both methods.
        this.bookId = in.readInt();
        this.episodeId = in.readInt();
        this.videoPlayEpisodeId = in.readInt();
        this.bookName = in.readString();
        this.bookNameCn = in.readString();
        this.episodeName = in.readString();
        this.videoPlayDuration = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances from a parcel. newArray lets
     * it build typed arrays of beans.
     */
    public static final Parcelable.Creator<StatisticsBean> CREATOR = new Parcelable.Creator<StatisticsBean>() {
        @Override
        public StatisticsBean createFromParcel(Parcel source) {
            return new StatisticsBean(source);
        }

        @Override
        public StatisticsBean[] newArray(int size) {
            return new StatisticsBean[size];
        }
    };
}
