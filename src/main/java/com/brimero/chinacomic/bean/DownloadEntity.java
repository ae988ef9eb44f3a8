/*
 * Carries one chapter's download state between Android components. It holds the URLs, the book and
 * neighbouring chapter ids and names, a cover, progress counters and two booleans. It extends
 * BaseEntity and implements Parcelable: writeToParcel and the Parcel constructor write and read
 * the same fifteen fields in the same order, and CREATOR is how Android rebuilds instances. Fields
 * inherited from BaseEntity are not written. Any added field must sit at the same position in both
 * methods, or every later field is read shifted.
 */
package com.brimero.chinacomic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import brimero.baselibrary.net.BaseEntity;

public class DownloadEntity extends BaseEntity implements Parcelable {

    /**
     * Written with writeStringList and read back with createStringArrayList, so the list always
     * comes back as an ArrayList, whatever List type was set.
     */
    private List<String> downloadUrls;
    private int bookId;
    private String bookName;
    private int chapterId;
    /**
     * preChapterId and nextChapterId default to 0 when not set; nothing here marks a missing
     * neighbour any other way.
     */
    private int preChapterId;
    private int nextChapterId;

    private String chapterName;
    private String preChapterName;
    private String nextChapterName;
    private String bookCover;
    /**
     * progress, max and totalSize are independent ints. For example, progress 3 and max 10 stay as
     * set, and no method computes a ratio or keeps progress within max.
     */
    private int progress;
    private int max;
    private int totalSize;
    private boolean isDownload;
    private boolean isDownloadDone;


    public List<String> getDownloadUrls() {
        return downloadUrls;
    }

    public void setDownloadUrls(List<String> downloadUrls) {
        this.downloadUrls = downloadUrls;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }


    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public int getPreChapterId() {
        return preChapterId;
    }

    public void setPreChapterId(int preChapterId) {
        this.preChapterId = preChapterId;
    }

    public int getNextChapterId() {
        return nextChapterId;
    }

    public void setNextChapterId(int nextChapterId) {
        this.nextChapterId = nextChapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getPreChapterName() {
        return preChapterName;
    }

    public void setPreChapterName(String preChapterName) {
        this.preChapterName = preChapterName;
    }

    public String getNextChapterName() {
        return nextChapterName;
    }

    public void setNextChapterName(String nextChapterName) {
        this.nextChapterName = nextChapterName;
    }

    public String getBookCover() {
        return bookCover;
    }

    public void setBookCover(String bookCover) {
        this.bookCover = bookCover;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public boolean isDownload() {
        return isDownload;
    }

    public void setDownload(boolean download) {
        isDownload = download;
    }

    public boolean isDownloadDone() {
        return isDownloadDone;
    }

    public void setDownloadDone(boolean downloadDone) {
        isDownloadDone = downloadDone;
    }

    /**
     * Empty public constructor for code that fills the object through setters; the protected
     * Parcel constructor is separate.
     */
    public DownloadEntity() {

    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.downloadUrls);
        dest.writeInt(this.bookId);
        dest.writeString(this.bookName);
        dest.writeInt(this.chapterId);
        dest.writeInt(this.preChapterId);
        dest.writeInt(this.nextChapterId);
        dest.writeString(this.chapterName);
        dest.writeString(this.preChapterName);
        dest.writeString(this.nextChapterName);
        dest.writeString(this.bookCover);
        dest.writeInt(this.progress);
        dest.writeInt(this.max);
        dest.writeInt(this.totalSize);
        // Each flag is written as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.isDownload ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDownloadDone ? (byte) 1 : (byte) 0);
    }

    /**
     * Must read in exactly the order writeToParcel wrote. Swapping two readInt calls would
     * silently swap values such as chapterId and preChapterId rather than fail.
     */
    protected DownloadEntity(Parcel in) {
        this.downloadUrls = in.createStringArrayList();
        this.bookId = in.readInt();
        this.bookName = in.readString();
        this.chapterId = in.readInt();
        this.preChapterId = in.readInt();
        this.nextChapterId = in.readInt();
        this.chapterName = in.readString();
        this.preChapterName = in.readString();
        this.nextChapterName = in.readString();
        this.bookCover = in.readString();
        this.progress = in.readInt();
        this.max = in.readInt();
        this.totalSize = in.readInt();
        // Any non-zero byte reads back as true, which matches the 1 or 0 written above.
        this.isDownload = in.readByte() != 0;
        this.isDownloadDone = in.readByte() != 0;
    }

    /**
     * Android looks up this static field by name when unparceling; createFromParcel defers to the
     * protected constructor.
     */
    public static final Creator<DownloadEntity> CREATOR = new Creator<DownloadEntity>() {
        @Override
        public DownloadEntity createFromParcel(Parcel source) {
            return new DownloadEntity(source);
        }

        @Override
        public DownloadEntity[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new DownloadEntity[size];
        }
    };
}
