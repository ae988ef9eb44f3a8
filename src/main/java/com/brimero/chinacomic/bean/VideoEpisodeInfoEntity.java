/*
 * Holds one video comic episode's fields plus two flags, isPlaying and isSelected, and can be
 * passed between components as a Parcelable. writeToParcel writes the ints, a long, the strings
 * and the two flags as bytes in a fixed order. The protected Parcel constructor, reached through
 * CREATOR, reads them back in exactly that order. The same type is the episode held inside
 * VideoComicConsumeResponseEntity.DataBean.
 */
package com.brimero.chinacomic.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 单个视频章节信息的实体类。包含“是否正在播放”和“是否已选中”两个字段。
 */
public class VideoEpisodeInfoEntity implements Parcelable {
    private int episode_id;
    private int book_id;
    private String episode_name;
    private String cover;
    private String content;
    private int is_vip;
    private int is_consume;
    private int sort;
    private int status;
    /**
     * m_size is a long, so it is written with writeLong and read with readLong. Using an int call
     * on either side would misalign every field after it.
     */
    private long m_size;

    private int v_format;
    private String resolution;
    private String create_at;
    private String update_at;
    private String first_frame;

    /**
     * Both flags also travel through parcels, so a copy rebuilt from a parcel keeps the playing
     * and selected state it had when it was written.
     */
    private boolean isPlaying;
    private boolean isSelected;

    public int getEpisode_id() {
        return episode_id;
    }

    public void setEpisode_id(int episode_id) {
        this.episode_id = episode_id;
    }

    public int getBook_id() {
        return book_id;
    }

    public void setBook_id(int book_id) {
        this.book_id = book_id;
    }

    public String getEpisode_name() {
        return episode_name;
    }

    public void setEpisode_name(String episode_name) {
        this.episode_name = episode_name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public int getIs_consume() {
        return is_consume;
    }

    public void setIs_consume(int is_consume) {
        this.is_consume = is_consume;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getM_size() {
        return m_size;
    }

    public void setM_size(long m_size) {
        this.m_size = m_size;
    }

    public int getV_format() {
        return v_format;
    }

    public void setV_format(int v_format) {
        this.v_format = v_format;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getCreate_at() {
        return create_at;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public String getUpdate_at() {
        return update_at;
    }

    public void setUpdate_at(String update_at) {
        this.update_at = update_at;
    }

    public String getFirst_frame() {
        return first_frame;
    }

    public void setFirst_frame(String first_frame) {
        this.first_frame = first_frame;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public VideoEpisodeInfoEntity() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the parcel layout and must stay in step with the Parcel constructor,
        // field for field and type for type.
        dest.writeInt(this.episode_id);
        dest.writeInt(this.book_id);
        dest.writeString(this.episode_name);
        dest.writeString(this.cover);
        dest.writeString(this.content);
        dest.writeInt(this.is_vip);
        dest.writeInt(this.is_consume);
        dest.writeInt(this.sort);
        dest.writeInt(this.status);
        dest.writeLong(this.m_size);
        dest.writeInt(this.v_format);
        dest.writeString(this.resolution);
        dest.writeString(this.create_at);
        dest.writeString(this.update_at);
        dest.writeString(this.first_frame);
        // Each boolean is stored as a single byte: 1 for true, 0 for false.
        dest.writeByte(this.isPlaying ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    protected VideoEpisodeInfoEntity(Parcel in) {
        // Reads must follow writeToParcel's order exactly. For example, swapping the episode_id
        // and book_id lines would exchange the two ids with no error, because both are ints.
        this.episode_id = in.readInt();
        this.book_id = in.readInt();
        this.episode_name = in.readString();
        this.cover = in.readString();
        this.content = in.readString();
        this.is_vip = in.readInt();
        this.is_consume = in.readInt();
        this.sort = in.readInt();
        this.status = in.readInt();
        this.m_size = in.readLong();
        this.v_format = in.readInt();
        this.resolution = in.readString();
        this.create_at = in.readString();
        this.update_at = in.readString();
        this.first_frame = in.readString();
        // Any nonzero byte reads as true, so a flag written as 1 comes back true and one written
        // as 0 comes back false.
        this.isPlaying = in.readByte() != 0;
        this.isSelected = in.readByte() != 0;
    }

    /**
     * Android finds this static field by name to recreate episodes from a parcel, and newArray
     * gives it typed arrays.
     */
    public static final Parcelable.Creator<VideoEpisodeInfoEntity> CREATOR = new Parcelable.Creator<VideoEpisodeInfoEntity>() {
        @Override
        public VideoEpisodeInfoEntity createFromParcel(Parcel source) {
            return new VideoEpisodeInfoEntity(source);
        }

        @Override
        public VideoEpisodeInfoEntity[] newArray(int size) {
            return new VideoEpisodeInfoEntity[size];
        }
    };
}
