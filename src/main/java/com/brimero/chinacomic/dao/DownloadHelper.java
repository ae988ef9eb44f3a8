/*
 * Static queries over the DOWNLOAD table, each limited to the current user id from UserUtils and
 * run through the DownloadDao of ComicApplication's other session. A row is keyed by book, chapter
 * and url. Rows with size 0 count as unfinished and the rest as finished, and the helpers sum
 * sizes, count finished rows, list unfinished urls and read stored bitmap content. The book id,
 * chapter id and bitmap content lists use raw SQL with DISTINCT, and the other methods use
 * greenDAO query builders. No state is kept between calls beyond the database itself.
 */
package com.brimero.chinacomic.dao;

import android.database.Cursor;
import android.text.TextUtils;

import com.brimero.chinacomic.ComicApplication;
import com.brimero.chinacomic.util.ListUtils;
import com.brimero.chinacomic.util.UserUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载数据库操作类
 */
public class DownloadHelper {

    /**
     * Column names come from DownloadDao.Properties, so they follow the DAO. The single ? takes
     * the user id as a string.
     */
    private static final String SQL_SELECT_BOOK_IDS = "SELECT DISTINCT " + DownloadDao.Properties.BookId.columnName
            + " FROM DOWNLOAD where " + DownloadDao.Properties.UserId.columnName + " = ?";
    /**
     * Two parameters in order: user id, then book id. listChapterIds binds them in that order.
     */
    private static final String SQL_SELECT_CHAPTER_IDS = "SELECT DISTINCT "
            + DownloadDao.Properties.ChapterId.columnName + " FROM DOWNLOAD where "
            + DownloadDao.Properties.UserId.columnName + " = ? and " + DownloadDao.Properties.BookId.columnName
            + " = ?";
    /**
     * DISTINCT drops only identical contents, so different contents stored for the same url each
     * still come back.
     */
    private static final String SQL_SELECT_BITMAP_CONTENT = "SELECT DISTINCT " + DownloadDao.Properties.BitmapContent.columnName
            + " FROM DOWNLOAD where " + DownloadDao.Properties.UserId.columnName + " = ? and "
            + DownloadDao.Properties.Url.columnName + " = ?";

    /**
     * Writes the record for the current user, replacing any row with the same primary key.
     */
    public static void save(DownloadRecord download) {
        // Overwrites any user id the caller set, so every saved row belongs to the current user
        // from UserUtils.
        download.setUserId(UserUtils.getUserId());
        ComicApplication.getOtherDaoSession().getDownloadDao().insertOrReplace(download);
    }

    /**
     * Adds the size of every row for this user and book across all chapters, and returns 0 when
     * there are none. Example: rows sized 100, 0 and 250 give 350.
     */
    public static int sumByBook(int bookId) {
        int size = 0;
        List<DownloadRecord> downloads = ComicApplication.getOtherDaoSession().getDownloadDao()
                .queryBuilder()
                .where(DownloadDao.Properties.UserId.eq(UserUtils.getUserId()),
                        DownloadDao.Properties.BookId.eq(bookId))
                .list();

        for (DownloadRecord download : downloads) {
            size += download.getSize();
        }
        return size;
    }

    /**
     * The same sum as sumByBook, narrowed to one chapter. Unfinished rows add 0.
     */
    public static int sumByBookAndChapter(int bookId, int chapterId) {
        int size = 0;
        List<DownloadRecord> downloads = ComicApplication.getOtherDaoSession().getDownloadDao()
                .queryBuilder()
                .where(DownloadDao.Properties.UserId.eq(UserUtils.getUserId()),
                        DownloadDao.Properties.BookId.eq(bookId),
                        DownloadDao.Properties.ChapterId.eq(chapterId))
                .list();

        for (DownloadRecord download : downloads) {
            size += download.getSize();
        }
        return size;
    }

    /**
     * Distinct book ids that have at least one row for the current user, in the order SQLite
     * returns them. An empty table gives an empty list.
     */
    public static List<Integer> listBookIds() {
        List<Integer> result = new ArrayList<>();
        DownloadDao downloadDao = ComicApplication.getOtherDaoSession().getDownloadDao();
        Cursor cursor = downloadDao.getDatabase().rawQuery(SQL_SELECT_BOOK_IDS,
                new String[]{String.valueOf(UserUtils.getUserId())});

        try {
            // moveToFirst returns false on an empty result, which skips the loop. The finally
            // block closes the cursor even if a read throws.
            if (cursor.moveToFirst()) {
                do {
                    result.add(cursor.getInt(0));
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    /**
     * Distinct chapter ids under one book for the current user. countChapters relies on this list
     * having no repeats.
     */
    public static List<Integer> listChapterIds(int bookId) {
        List<Integer> result = new ArrayList<>();
        Cursor cursor = ComicApplication.getOtherDaoSession().getDownloadDao()
                .getDatabase()
                .rawQuery(SQL_SELECT_CHAPTER_IDS,
                        new String[]{String.valueOf(UserUtils.getUserId()), String.valueOf(bookId)});

        try {
            if (cursor.moveToFirst()) {
                do {
                    result.add(cursor.getInt(0));
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    /**
     * Returns the first of this user's rows for the book that has both a non-empty url and
     * non-empty bitmap content, or null when no row qualifies. Row order is whatever the query
     * returns.
     */
    public static DownloadRecord findStoredImageByBook(int bookId) {
        List<DownloadRecord> downloads = ComicApplication.getOtherDaoSession().getDownloadDao()
                .queryBuilder()
                .where(DownloadDao.Properties.UserId.eq(UserUtils.getUserId()),
                        DownloadDao.Properties.BookId.eq(bookId))
                .list();

        for (DownloadRecord download : downloads) {
            if (!TextUtils.isEmpty(download.getUrl()) && !TextUtils
                    .isEmpty(download.getBitmapContent())) {
                return download;
            }
        }
        return null;

    }

    /**
     * limit(1) returns at most one row. When a chapter has several rows, for example one per url,
     * only one comes back, and no order clause picks which.
     */
    public static DownloadRecord findByBookAndChapter(int bookId, int chapterId) {
        DownloadRecord result = null;

        List<DownloadRecord> downloads = ComicApplication.getOtherDaoSession().getDownloadDao()
                .queryBuilder()
                .where(DownloadDao.Properties.UserId.eq(UserUtils.getUserId()),
                        DownloadDao.Properties.BookId.eq(bookId),
                        DownloadDao.Properties.ChapterId.eq(chapterId))
                .limit(1)
                .list();

        if (ListUtils.isNotEmpty(downloads)) {
            result = downloads.get(0);
        }
        return result;
    }

    /**
     * Counts rows with non-zero size. Example: a chapter of five rows where two still have size 0
     * returns 3.
     */
    public static int countFinished(int bookId, int chapterId) {
        int size = 0;
        List<DownloadRecord> downloads = ComicApplication.getOtherDaoSession().getDownloadDao()
                .queryBuilder()
                .where(DownloadDao.Properties.UserId.eq(UserUtils.getUserId()),
                        DownloadDao.Properties.BookId.eq(bookId),
                        DownloadDao.Properties.ChapterId.eq(chapterId),
                        DownloadDao.Properties.Size.notEq(0))
                .list();

        if (ListUtils.isNotEmpty(downloads)) {
            size = downloads.size();
        }
        return size;
    }

    /**
     * Rows whose size is still 0, reported by url. This is the complement of
     * countFinished.
     */
    public static List<String> listUnfinishedUrls(int bookId, int chapterId) {
        List<String> result = new ArrayList<>();
        List<DownloadRecord> downloads = ComicApplication.getOtherDaoSession().getDownloadDao()
                .queryBuilder()
                .where(DownloadDao.Properties.UserId.eq(UserUtils.getUserId()),
                        DownloadDao.Properties.BookId.eq(bookId),
                        DownloadDao.Properties.ChapterId.eq(chapterId),
                        DownloadDao.Properties.Size.eq(0))
                .list();

        for (DownloadRecord download : downloads) {
            result.add(download.getUrl());
        }
        return result;
    }

    /**
     * Urls of every row in the chapter regardless of size, so this equals the urls of the finished
     * rows plus what listUnfinishedUrls returns.
     */
    public static List<String> getChapterImages(int bookId, int chapterId) {
        List<String> result = new ArrayList<>();
        List<DownloadRecord> downloads = ComicApplication.getOtherDaoSession().getDownloadDao()
                .queryBuilder()
                .where(DownloadDao.Properties.UserId.eq(UserUtils.getUserId()),
                        DownloadDao.Properties.BookId.eq(bookId),
                        DownloadDao.Properties.ChapterId.eq(chapterId))
                .list();

        for (DownloadRecord download : downloads) {
            result.add(download.getUrl());
        }
        return result;
    }

    /**
     * Exact match on user, book, chapter and url. Returns null when that url was never recorded
     * for the chapter.
     */
    public static DownloadRecord findByBookChapterAndUrl(int bookId, int chapterId, String url) {
        DownloadRecord result = null;
        List<DownloadRecord> downloads = ComicApplication.getOtherDaoSession().getDownloadDao()
                .queryBuilder()
                .where(DownloadDao.Properties.UserId.eq(UserUtils.getUserId()),
                        DownloadDao.Properties.BookId.eq(bookId),
                        DownloadDao.Properties.ChapterId.eq(chapterId),
                        DownloadDao.Properties.Url.eq(url))
                .limit(1)
                .list();

        if (ListUtils.isNotEmpty(downloads)) {
            result = downloads.get(0);
        }
        return result;
    }

    /**
     * Counts chapters with at least one row for this book. Because it counts the DISTINCT list,
     * several rows in one chapter count once.
     */
    public static int countChapters(int bookId) {
        List<Integer> chapterIds = listChapterIds(bookId);
        return ListUtils.isEmpty(chapterIds) ? 0 : chapterIds.size();
    }

    /**
     * Returns the first distinct bitmap content for this url and the current user, or null when
     * none exist. All contents are collected, but only the first is used.
     */
    public static String findBitmapContent(String url) {
        List<String> result = new ArrayList<>();
        Cursor cursor = ComicApplication.getOtherDaoSession().getDownloadDao().getDatabase()
                .rawQuery(SQL_SELECT_BITMAP_CONTENT, new String[]{String
                        .valueOf(UserUtils.getUserId()), url});

        try {
            if (cursor.moveToFirst()) {
                do {
                    result.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        String content = null;
        if (ListUtils.isNotEmpty(result)) {
            content = result.get(0);
        }
        return content;
    }

    /**
     * Removes the rows for all listed books in one statement.
     * executeDeleteWithoutDetachingEntities leaves any cached DownloadRecord objects in the
     * session's identity scope, so later loads may still return them.
     */
    public static void deleteByBookIds(List<Integer> bookIds) {

        ComicApplication.getOtherDaoSession().getDownloadDao()
                .queryBuilder()
                .where(DownloadDao.Properties.UserId.eq(UserUtils.getUserId()),
                        DownloadDao.Properties.BookId.in(bookIds))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    /**
     * True when the chapter has any row for this user, finished or not.
     */
    public static boolean hasDownload(int bookId, int chapterId) {
        boolean result = false;
        List<DownloadRecord> downloads = ComicApplication.getOtherDaoSession().getDownloadDao()
                .queryBuilder()
                .where(DownloadDao.Properties.UserId.eq(UserUtils.getUserId()),
                        DownloadDao.Properties.BookId.eq(bookId),
                        DownloadDao.Properties.ChapterId.eq(chapterId))
                .list();
        if (ListUtils.isNotEmpty(downloads)) {
            result = true;
        }
        return result;
    }

}
