package com.brimero.chinacomic.dao;

import com.brimero.chinacomic.ComicApplication;

import java.util.List;

/**
 * 搜索历史操作类
 */
public class SearchHistoryDao {

    private static SearchDao getDao() {
        return ComicApplication.getDaoSession().getSearchDao();
    }

    /**
     * One row per keyword: a repeated keyword replaces its old row, so it comes first with its new time.
     */
    public static void insert(Search search) {
        getDao().queryBuilder().where(SearchDao.Properties.Keyword.eq(search.getKeyword()))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        getDao().insert(search);
    }

    /**
     * All keywords, the most recent first.
     */
    public static List<Search> getAll() {
        return getDao().queryBuilder()
                .orderDesc(SearchDao.Properties.CreateTime)
                .orderDesc(SearchDao.Properties.Id)
                .list();
    }
}
