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

    public static void insert(Search search) {
        getDao().insert(search);
    }

    /**
     * All keywords, the most recent first.
     */
    public static List<Search> getAll() {
        return getDao().queryBuilder()
                .orderDesc(SearchDao.Properties.CreateTime)
                .list();
    }
}
