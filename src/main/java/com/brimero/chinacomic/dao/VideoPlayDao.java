/*
 * Maps EpisodeRecord objects to rows of the VIDEO_PLAY table for greenDAO. Properties gives each
 * field's column index and name, createTable and dropTable manage the table, bindValues writes an
 * entity into a prepared statement, and the readEntity methods rebuild one from a cursor. All of
 * them must agree on one column order, from id at 0 through isPlayed at 14. Statement slots are
 * shifted up by one because SQLite binding starts at 1. The AbstractDao base calls these hooks for
 * inserts, updates and loads, and after an insert it passes the new row id back through
 * updateKeyAfterInsert.
 */
package com.brimero.chinacomic.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VIDEO_PLAY".
*/
public class VideoPlayDao extends AbstractDao<EpisodeRecord, Long> {

    public static final String TABLENAME = "VIDEO_PLAY";

    /**
     * Properties of entity EpisodeRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal used as the cursor offset. Only id is marked as
         * primary key, and it maps to the _id column.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property userId = new Property(1, int.class, "userId", false, "USER_ID");
        public final static Property bookId = new Property(2, int.class, "bookId", false, "BOOK_ID");
        public final static Property chapterId = new Property(3, int.class, "chapterId", false, "CHAPTER_ID");
        public final static Property bookCover = new Property(4, String.class, "bookCover", false, "BOOK_COVER");
        public final static Property bookName = new Property(5, String.class, "bookName", false, "BOOK_NAME");
        public final static Property chapterName = new Property(6, String.class, "chapterName", false, "CHAPTER_NAME");
        public final static Property readChapter = new Property(7, int.class, "readChapter", false, "READ_CHAPTER");
        /**
         * readTime and viewDuration are boxed Long, so either may be null in the entity and NULL
         * in the column.
         */
        public final static Property readTime = new Property(8, Long.class, "readTime", false, "READ_TIME");
        public final static Property videoUrl = new Property(9, String.class, "videoUrl", false, "VIDEO_URL");
        public final static Property viewDuration = new Property(10, Long.class, "viewDuration", false, "VIEW_DURATION");
        public final static Property videoType = new Property(11, int.class, "videoType", false, "VIDEO_TYPE");
        public final static Property videoQuality = new Property(12, int.class, "videoQuality", false, "VIDEO_QUALITY");
        /**
         * Booleans are stored as INTEGER 0 or 1, and any non-zero value reads back as true.
         */
        public final static Property isCollected = new Property(13, boolean.class, "isCollected", false, "IS_COLLECTED");
        public final static Property isPlayed = new Property(14, boolean.class, "isPlayed", false, "IS_PLAYED");
    }


    /**
     * The base class keeps the session. The config carries the table, column and cache settings
     * cloned in DaoSession.
     */
    public VideoPlayDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Example: ifNotExists true produces CREATE TABLE IF NOT EXISTS "VIDEO_PLAY" (...).
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields get NOT NULL columns and boxed or String fields get nullable ones,
        // which matches the null checks in bindValues and readEntity. AUTOINCREMENT on _id lets
        // SQLite assign the id when none is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_PLAY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"BOOK_ID\" INTEGER NOT NULL ," + // 2: bookId
                "\"CHAPTER_ID\" INTEGER NOT NULL ," + // 3: chapterId
                "\"BOOK_COVER\" TEXT," + // 4: bookCover
                "\"BOOK_NAME\" TEXT," + // 5: bookName
                "\"CHAPTER_NAME\" TEXT," + // 6: chapterName
                "\"READ_CHAPTER\" INTEGER NOT NULL ," + // 7: readChapter
                "\"READ_TIME\" INTEGER," + // 8: readTime
                "\"VIDEO_URL\" TEXT," + // 9: videoUrl
                "\"VIEW_DURATION\" INTEGER," + // 10: viewDuration
                "\"VIDEO_TYPE\" INTEGER NOT NULL ," + // 11: videoType
                "\"VIDEO_QUALITY\" INTEGER NOT NULL ," + // 12: videoQuality
                "\"IS_COLLECTED\" INTEGER NOT NULL ," + // 13: isCollected
                "\"IS_PLAYED\" INTEGER NOT NULL );"); // 14: isPlayed
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, the statement fails when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_PLAY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EpisodeRecord entity) {
        // Statements are reused, and a null field skips its bind. Without clearing, that slot
        // would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 unbound, and so NULL, letting the autoincrement column assign a
        // new id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Slot n holds column n-1; for example, userId is column 1 and is bound at slot 2.
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getBookId());
        stmt.bindLong(4, entity.getChapterId());
 
        String bookCover = entity.getBookCover();
        if (bookCover != null) {
            stmt.bindString(5, bookCover);
        }
 
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(6, bookName);
        }
 
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(7, chapterName);
        }
        // readChapter is a primitive int, so it is always bound and never left NULL.
        stmt.bindLong(8, entity.getReadChapter());
 
        Long readTime = entity.getReadTime();
        if (readTime != null) {
            stmt.bindLong(9, readTime);
        }
 
        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(10, videoUrl);
        }
 
        Long viewDuration = entity.getViewDuration();
        if (viewDuration != null) {
            stmt.bindLong(11, viewDuration);
        }
        stmt.bindLong(12, entity.getVideoType());
        stmt.bindLong(13, entity.getVideoQuality());
        // true and false become 1 and 0, which readEntity turns back into booleans with getShort
        // != 0.
        stmt.bindLong(14, entity.isCollected() ? 1L: 0L);
        stmt.bindLong(15, entity.isPlayed() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EpisodeRecord entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getBookId());
        stmt.bindLong(4, entity.getChapterId());
 
        String bookCover = entity.getBookCover();
        if (bookCover != null) {
            stmt.bindString(5, bookCover);
        }
 
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(6, bookName);
        }
 
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(7, chapterName);
        }
        stmt.bindLong(8, entity.getReadChapter());
 
        Long readTime = entity.getReadTime();
        if (readTime != null) {
            stmt.bindLong(9, readTime);
        }
 
        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(10, videoUrl);
        }
 
        Long viewDuration = entity.getViewDuration();
        if (viewDuration != null) {
            stmt.bindLong(11, viewDuration);
        }
        stmt.bindLong(12, entity.getVideoType());
        stmt.bindLong(13, entity.getVideoQuality());
        stmt.bindLong(14, entity.isCollected() ? 1L: 0L);
        stmt.bindLong(15, entity.isPlayed() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets this entity's columns start further along in a wider cursor. A NULL _id
        // gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EpisodeRecord readEntity(Cursor cursor, int offset) {
        // Constructor arguments run in column order. Swapping two of them, such as bookId and
        // chapterId, would mix values without any error because both are int.
        EpisodeRecord entity = new EpisodeRecord(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // userId
            cursor.getInt(offset + 2), // bookId
            cursor.getInt(offset + 3), // chapterId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // bookCover
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // bookName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // chapterName
            cursor.getInt(offset + 7), // readChapter
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // readTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // videoUrl
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // viewDuration
            cursor.getInt(offset + 11), // videoType
            cursor.getInt(offset + 12), // videoQuality
            cursor.getShort(offset + 13) != 0, // isCollected
            cursor.getShort(offset + 14) != 0 // isPlayed
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EpisodeRecord entity, int offset) {
        // Refills an existing object in place, using the same column mapping as the constructor
        // path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getInt(offset + 1));
        entity.setBookId(cursor.getInt(offset + 2));
        entity.setChapterId(cursor.getInt(offset + 3));
        entity.setBookCover(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBookName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setChapterName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setReadChapter(cursor.getInt(offset + 7));
        entity.setReadTime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setVideoUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setViewDuration(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setVideoType(cursor.getInt(offset + 11));
        entity.setVideoQuality(cursor.getInt(offset + 12));
        entity.setCollected(cursor.getShort(offset + 13) != 0);
        entity.setPlayed(cursor.getShort(offset + 14) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(EpisodeRecord entity, long rowId) {
        // Stores the row id SQLite assigned in the entity, so later update or delete calls find
        // its row by id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EpisodeRecord entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(EpisodeRecord entity) {
        // Unlike getKey, this dereferences the entity, so a null entity throws
        // NullPointerException.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // true lets the base class run updates on this table, keyed by the id.
        return true;
    }
    
}
