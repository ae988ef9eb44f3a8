/*
 * Keeps playback settings and state in SpUtils under fixed keys. Entity records such as the play
 * record, the playing episode and crash info are stored as JSON text and parsed back, and an empty
 * string means nothing is stored. setPlayStartTime and saveTotalRxBytes record the starting point
 * that NetworkSpeedUtils.getNetworkSpeed measures from. Until both are saved, their reads return
 * 0.
 */
package com.brimero.chinacomic.util;

import android.content.Context;
import android.text.TextUtils;

import com.brimero.chinacomic.bean.CrashInfoEntity;
import com.brimero.chinacomic.bean.PlayRecordEntity;
import com.brimero.chinacomic.bean.VideoEpisodeInfoEntity;

import brimero.baselibrary.util.JsonUtils;

public class VideoPlayUtils {

    /**
     * 获取 播放 默认速度
     */
    public static int getPlaySpeedType() {
        // Returns 2 until a speed type has been saved.
        return (int) SpUtils.get("play_speed_type", 2);
    }

    /**
     * 设置 播放 默认速度
     */
    public static void setPlaySpeedType(int speedType) {
        SpUtils.put("play_speed_type", speedType);
    }

    /**
     * 获取 是否 非wifi网络 提示
     */
    public static boolean isWifiSwitchHinted() {
        // False until set, so the non-wifi hint counts as not yet shown.
        return (boolean) SpUtils.get("is_switch_to_wifi_hint", false);
    }

    /**
     * 设置 是否 非wifi网络 提示
     */
    public static void setWifiSwitchHinted(boolean state) {
        SpUtils.put("is_switch_to_wifi_hint", state);
    }

    /**
     * 保存 播放 记录
     */
    public static void savePlayRecord(PlayRecordEntity playRecordEntity) {
        // Stored as JSON text; getPlayRecord parses it back into a PlayRecordEntity.
        SpUtils.put("play_record", JsonUtils.toJson(playRecordEntity));
    }

    /**
     * 获取 播放 记录
     */
    public static PlayRecordEntity getPlayRecord() {
        String playRecordStr = (String) SpUtils.get("play_record", "");
        // The "" default means no record, and null is returned instead of parsing an empty string.
        if (!TextUtils.isEmpty(playRecordStr))
            return JsonUtils.fromJson(playRecordStr, PlayRecordEntity.class);
        return null;
    }

    /**
     * 清空 播放 记录
     */
    public static void clearPlayRecord() {
        // After removal, getPlayRecord falls back to "" and returns null.
        SpUtils.remove("play_record");
    }

    public static void setPlayStartTime(long preTime) {
        SpUtils.put("pre_time", preTime);
        // Recording a start time also sets the play-next flag to true.
        setPlayNextStatus(true);
    }

    public static long getPlayStartTime() {
        // The long literal 0l makes SpUtils call getLong; an int 0 would come back as Integer and
        // fail the cast to long.
        return (long) SpUtils.get("pre_time", 0l);
    }

    /**
     * getNetworkSpeed uses this KB reading with getPlayStartTime as its starting point. It stores 0 when
     * per-uid stats are unsupported.
     */
    public static void saveTotalRxBytes(Context context) {
        long total = NetworkSpeedUtils.getUidRxKb(context.getApplicationInfo().uid);
        SpUtils.put("total_rxbytes", total);
    }

    /**
     * Package-private so that NetworkSpeedUtils can read it; the 0l default keeps the value a
     * Long.
     */
    static long getTotalRxBytes() {
        return (long) SpUtils.get("total_rxbytes", 0l);
    }

    /**
     * 保存 正在播放的视频 集 信息
     */
    public static void savePlayingEpisodeInfo(VideoEpisodeInfoEntity videoEpisodeInfoEntity) {
        // A null entity is ignored, which keeps the previously saved episode rather than clearing
        // it.
        if (videoEpisodeInfoEntity != null)
            SpUtils.put("playing_episode_info", JsonUtils.toJson(videoEpisodeInfoEntity));
    }

    /**
     * 获取 正在播放的视频 集 信息
     */
    public static VideoEpisodeInfoEntity getPlayingEpisodeInfo() {
        String playingEpisodeInfoStr = (String) SpUtils.get("playing_episode_info", "");
        if (!TextUtils.isEmpty(playingEpisodeInfoStr))
            return JsonUtils.fromJson(playingEpisodeInfoStr, VideoEpisodeInfoEntity.class);
        return null;
    }

    /**
     * 保存crash日志
     */
    public static void saveCrashInfo(CrashInfoEntity crashInfoEntity) {
        // A null entity leaves any stored crash info as it was; clearCrashInfo is the way to
        // delete it.
        if (crashInfoEntity != null)
            SpUtils.put("crash_info", JsonUtils.toJson(crashInfoEntity));
    }

    /**
     * 清空crash日志
     */
    public static void clearCrashInfo() {
        SpUtils.remove("crash_info");
    }

    /**
     * 获取 crash 日志
     */
    public static CrashInfoEntity getCrashInfo() {
        String crashInfoStr = (String) SpUtils.get("crash_info", "");
        if (!TextUtils.isEmpty(crashInfoStr))
            return JsonUtils.fromJson(crashInfoStr, CrashInfoEntity.class);
        return null;
    }

    /**
     * 设置 下一集
     */
    public static void setPlayNextStatus(boolean playNextStatus) {
        SpUtils.put("is_play_next_status", playNextStatus);
    }

    /**
     * 获取 下一集
     */
    public static boolean isPlayNextStatus() {
        // False until set, either directly or through setPlayStartTime.
        return (boolean) SpUtils.get("is_play_next_status", false);
    }
}
