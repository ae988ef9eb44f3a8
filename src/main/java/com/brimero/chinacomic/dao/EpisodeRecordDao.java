package com.brimero.chinacomic.dao;

import com.brimero.chinacomic.ComicApplication;

import java.util.List;

/**
 * 视频分集记录操作类, over VideoPlayDao.
 */
public class EpisodeRecordDao {

    private static VideoPlayDao getDao() {
        return ComicApplication.getDaoSession().getVideoPlayDao();
    }

    /**
     * Replaces the row with the same id, or adds a new one when the id is null.
     */
    public static void save(EpisodeRecord record) {
        getDao().insertOrReplace(record);
    }

    /**
     * Returns the record of the episode with this url, or null when there is none.
     */
    public static EpisodeRecord queryByUrl(String url) {
        List<EpisodeRecord> records = getDao().queryBuilder()
                .where(VideoPlayDao.Properties.videoUrl.eq(url))
                .limit(1)
                .list();
        return records.isEmpty() ? null : records.get(0);
    }

    /**
     * True when the episode has a record.
     */
    public static boolean isRecorded(int episodeId) {
        return getDao().queryBuilder()
                .where(VideoPlayDao.Properties.chapterId.eq(episodeId))
                .count() > 0;
    }
}
