package com.brimero.chinacomic.dao;

import com.brimero.chinacomic.ComicApplication;

import java.util.List;

/**
 * 视频漫画播放记录操作类. One ComicReadHistory row per book, keyed by a time-based id, so a larger
 * id is a later play.
 */
public class PlayHistoryDao {

    private static VideoComicDao getDao() {
        return ComicApplication.getDaoSession().getVideoComicDao();
    }

    public static void insert(ComicReadHistory history) {
        getDao().insert(history);
    }

    public static void deleteById(Long id) {
        getDao().deleteByKey(id);
    }

    /**
     * Returns null when the book has no play record.
     */
    public static ComicReadHistory queryByBookId(int bookId) {
        List<ComicReadHistory> histories = getDao().queryBuilder()
                .where(VideoComicDao.Properties.BookId.eq(bookId))
                .orderDesc(VideoComicDao.Properties.Id)
                .limit(1)
                .list();
        return histories.isEmpty() ? null : histories.get(0);
    }

    /**
     * Returns 0 when the book has no play record.
     */
    public static int getLastEpisodeId(int bookId) {
        ComicReadHistory history = queryByBookId(bookId);
        return history == null ? 0 : history.getEpisodeId();
    }

    /**
     * All records, the most recently played first.
     */
    public static List<ComicReadHistory> getAll() {
        return getDao().queryBuilder()
                .orderDesc(VideoComicDao.Properties.Id)
                .list();
    }

    /**
     * The most recently played record, or null when there is none.
     */
    public static ComicReadHistory getLastReadHistory() {
        List<ComicReadHistory> histories = getDao().queryBuilder()
                .orderDesc(VideoComicDao.Properties.Id)
                .limit(1)
                .list();
        return histories.isEmpty() ? null : histories.get(0);
    }

    /**
     * The saved play position of the episode with this url, or 0 when there is none.
     */
    public static Long getPlayPosition(String url) {
        List<ComicReadHistory> histories = getDao().queryBuilder()
                .where(VideoComicDao.Properties.EpisodeUrl.eq(url))
                .orderDesc(VideoComicDao.Properties.Id)
                .limit(1)
                .list();
        return histories.isEmpty() ? 0L : histories.get(0).getProgress();
    }

    public static void deleteByBookIds(List<Integer> bookIds) {
        getDao().queryBuilder()
                .where(VideoComicDao.Properties.BookId.in(bookIds))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }
}
