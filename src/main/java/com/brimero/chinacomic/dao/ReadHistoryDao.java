package com.brimero.chinacomic.dao;

import com.brimero.chinacomic.ComicApplication;

import java.util.List;

/**
 * 漫画阅读记录操作类. One Comic row per book: title holds the book name, status the last read
 * chapter id, author the last read chapter name and updateTime the read time.
 */
public class ReadHistoryDao {

    private static ComicDao getDao() {
        return ComicApplication.getDaoSession().getComicDao();
    }

    /**
     * Replaces the row with the same id, or adds a new one when the id is null.
     */
    public static void insertOrReplace(Comic comic) {
        getDao().insertOrReplace(comic);
    }

    public static List<Comic> queryByBookId(int bookId) {
        return getDao().queryBuilder()
                .where(ComicDao.Properties.BookId.eq(bookId))
                .list();
    }

    /**
     * Returns null when the book has no read record.
     */
    public static Comic getByBookId(int bookId) {
        List<Comic> comics = queryByBookId(bookId);
        return comics.isEmpty() ? null : comics.get(0);
    }

    /**
     * Returns 0 when the book has no read record.
     */
    public static int getLastReadChapterId(int bookId) {
        Comic comic = getByBookId(bookId);
        return comic == null ? 0 : comic.getStatus();
    }

    /**
     * All records, the most recently read first.
     */
    public static List<Comic> getAll() {
        return getDao().queryBuilder()
                .orderDesc(ComicDao.Properties.UpdateTime)
                .list();
    }

    /**
     * The most recently read record, or null when there is none.
     */
    public static Comic getLatest() {
        List<Comic> comics = getDao().queryBuilder()
                .orderDesc(ComicDao.Properties.UpdateTime)
                .limit(1)
                .list();
        return comics.isEmpty() ? null : comics.get(0);
    }

    public static void deleteByBookIds(List<Integer> bookIds) {
        getDao().queryBuilder()
                .where(ComicDao.Properties.BookId.in(bookIds))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }
}
