/*
 * Builds, for one session, a DAO for each of the seven tables and maps each entity class to its
 * DAO, so generic session calls find the right one. Each config from the master's shared map is
 * cloned before its identity scope is set, so every session gets its own entity cache while the
 * master's configs stay unchanged. The order inside the constructor matters: configs must be
 * prepared before the DAOs that take them are built, and the DAOs must exist before they are
 * registered.
 */
package com.brimero.chinacomic.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Session是实体操作类Dao和数据库Database的中间者
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig collectionDaoConfig;
    private final DaoConfig comicDaoConfig;
    private final DaoConfig comicImageDaoConfig;
    private final DaoConfig downloadDaoConfig;
    private final DaoConfig searchDaoConfig;
    private final DaoConfig videoComicDaoConfig;
    private final DaoConfig videoPlayDaoConfig;

    private final CollectionDao collectionDao;
    private final ComicDao comicDao;
    private final ComicImageDao comicImageDao;
    private final DownloadDao downloadDao;
    private final SearchDao searchDao;
    private final VideoComicDao videoComicDao;
    private final VideoPlayDao videoPlayDao;

    public DaoSession(Database db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning leaves the master's config untouched. initIdentityScope then gives this copy a
        // new cache of the requested type; for example, Session keeps one object per key.
        collectionDaoConfig = daoConfigMap.get(CollectionDao.class).clone();
        collectionDaoConfig.initIdentityScope(type);

        comicDaoConfig = daoConfigMap.get(ComicDao.class).clone();
        comicDaoConfig.initIdentityScope(type);

        comicImageDaoConfig = daoConfigMap.get(ComicImageDao.class).clone();
        comicImageDaoConfig.initIdentityScope(type);

        downloadDaoConfig = daoConfigMap.get(DownloadDao.class).clone();
        downloadDaoConfig.initIdentityScope(type);

        searchDaoConfig = daoConfigMap.get(SearchDao.class).clone();
        searchDaoConfig.initIdentityScope(type);

        videoComicDaoConfig = daoConfigMap.get(VideoComicDao.class).clone();
        videoComicDaoConfig.initIdentityScope(type);

        videoPlayDaoConfig = daoConfigMap.get(VideoPlayDao.class).clone();
        videoPlayDaoConfig.initIdentityScope(type);

        // Each DAO receives its own cloned config plus this session, so a DAO can reach back to
        // the session it belongs to.
        collectionDao = new CollectionDao(collectionDaoConfig, this);
        comicDao = new ComicDao(comicDaoConfig, this);
        comicImageDao = new ComicImageDao(comicImageDaoConfig, this);
        downloadDao = new DownloadDao(downloadDaoConfig, this);
        searchDao = new SearchDao(searchDaoConfig, this);
        videoComicDao = new VideoComicDao(videoComicDaoConfig, this);
        videoPlayDao = new VideoPlayDao(videoPlayDaoConfig, this);

        // Entity class to DAO: DownloadRecord goes to DownloadDao, ComicReadHistory to
        // VideoComicDao and EpisodeRecord to VideoPlayDao. Class names and DAO names therefore do
        // not pair by name.
        registerDao(Collection.class, collectionDao);
        registerDao(Comic.class, comicDao);
        registerDao(ComicImage.class, comicImageDao);
        registerDao(DownloadRecord.class, downloadDao);
        registerDao(Search.class, searchDao);
        registerDao(ComicReadHistory.class, videoComicDao);
        registerDao(EpisodeRecord.class, videoPlayDao);
    }

    public ComicDao getComicDao() {
        return comicDao;
    }

    public DownloadDao getDownloadDao() {
        return downloadDao;
    }

    public SearchDao getSearchDao() {
        return searchDao;
    }

    public VideoComicDao getVideoComicDao() {
        return videoComicDao;
    }

    public VideoPlayDao getVideoPlayDao() {
        return videoPlayDao;
    }
}
