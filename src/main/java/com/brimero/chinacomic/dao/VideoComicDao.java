/*
 * Maps ComicReadHistory entities to and from the VIDEO_COMIC table for greenDAO; PlayHistoryDao
 * queries it by book id, by episode url and in id order. createTable, the Properties ordinals,
 * both bindValues overloads and both readEntity methods share one order of nine columns. That
 * order runs from _id at index 0 to IS_VIP at index 8, and these are bound at positions 1 to 9.
 * Fields typed as Java primitives map to NOT NULL columns and are bound and read without null
 * checks. The String fields and the Long id may be NULL.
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
 * DAO for table "VIDEO_COMIC".
*/
public class VideoComicDao extends AbstractDao<ComicReadHistory, Long> {

    public static final String TABLENAME = "VIDEO_COMIC";

    /**
     * Properties of entity ComicReadHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A primitive int, so BOOK_ID is NOT NULL; PlayHistoryDao filters and deletes by this
         * column.
         */
        public final static Property BookId = new Property(1, int.class, "bookId", false, "BOOK_ID");
        public final static Property BookName = new Property(2, String.class, "bookName", false, "BOOK_NAME");
        public final static Property BookCover = new Property(3, String.class, "bookCover", false, "BOOK_COVER");
        public final static Property EpisodeId = new Property(4, int.class, "episodeId", false, "EPISODE_ID");
        public final static Property ChapterName = new Property(5, String.class, "chapterName", false, "CHAPTER_NAME");
        public final static Property EpisodeUrl = new Property(6, String.class, "episodeUrl", false, "EPISODE_URL");
        /**
         * The play position that PlayHistoryDao.getPlayPosition returns for an episode url; as a
         * long it cannot be NULL.
         */
        public final static Property Progress = new Property(7, long.class, "progress", false, "PROGRESS");
        public final static Property IsVip = new Property(8, int.class, "isVip", false, "IS_VIP");
    }


    public VideoComicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Example: createTable(db, true) runs CREATE TABLE IF NOT EXISTS "VIDEO_COMIC" with the
        // nine columns below, so running it on a database that already has the table changes
        // nothing.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_COMIC\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BOOK_ID\" INTEGER NOT NULL ," + // 1: bookId
                "\"BOOK_NAME\" TEXT," + // 2: bookName
                "\"BOOK_COVER\" TEXT," + // 3: bookCover
                "\"EPISODE_ID\" INTEGER NOT NULL ," + // 4: episodeId
                "\"CHAPTER_NAME\" TEXT," + // 5: chapterName
                "\"EPISODE_URL\" TEXT," + // 6: episodeUrl
                "\"PROGRESS\" INTEGER NOT NULL ," + // 7: progress
                "\"IS_VIP\" INTEGER NOT NULL );"); // 8: isVip
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_COMIC\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ComicReadHistory entity) {
        // Cached statements keep old bindings, so clearing them makes each skipped null String
        // bind as NULL rather than the last entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // With no id the key slot stays NULL and AUTOINCREMENT assigns an id larger than any used
        // before, which lets PlayHistoryDao treat a larger id as a later play.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields have no null case, so they are bound unconditionally, matching their
        // NOT NULL columns.
        stmt.bindLong(2, entity.getBookId());
 
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(3, bookName);
        }
 
        String bookCover = entity.getBookCover();
        if (bookCover != null) {
            stmt.bindString(4, bookCover);
        }
        stmt.bindLong(5, entity.getEpisodeId());
 
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(6, chapterName);
        }
 
        String episodeUrl = entity.getEpisodeUrl();
        if (episodeUrl != null) {
            stmt.bindString(7, episodeUrl);
        }
        // Each bind position is the column index plus one: PROGRESS at index 7 binds at 8, and
        // IS_VIP at index 8 binds at 9.
        stmt.bindLong(8, entity.getProgress());
        stmt.bindLong(9, entity.getIsVip());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ComicReadHistory entity) {
        // Same as the overload above, for a raw Android statement; any column change must be made
        // in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getBookId());
 
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(3, bookName);
        }
 
        String bookCover = entity.getBookCover();
        if (bookCover != null) {
            stmt.bindString(4, bookCover);
        }
        stmt.bindLong(5, entity.getEpisodeId());
 
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(6, chapterName);
        }
 
        String episodeUrl = entity.getEpisodeUrl();
        if (episodeUrl != null) {
            stmt.bindString(7, episodeUrl);
        }
        stmt.bindLong(8, entity.getProgress());
        stmt.bindLong(9, entity.getIsVip());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ComicReadHistory readEntity(Cursor cursor, int offset) {
        // Example: with offset 0, column 4 gives episodeId; a query that selects other columns
        // first passes a larger offset, and every index shifts by it. The primitive columns use
        // getInt or getLong directly, relying on NOT NULL.
        ComicReadHistory entity = new ComicReadHistory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // bookId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // bookName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // bookCover
            cursor.getInt(offset + 4), // episodeId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // chapterName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // episodeUrl
            cursor.getLong(offset + 7), // progress
            cursor.getInt(offset + 8) // isVip
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ComicReadHistory entity, int offset) {
        // Overwrites every field of an existing instance from the row, with the same indexes and
        // null rules as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBookId(cursor.getInt(offset + 1));
        entity.setBookName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBookCover(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEpisodeId(cursor.getInt(offset + 4));
        entity.setChapterName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEpisodeUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setProgress(cursor.getLong(offset + 7));
        entity.setIsVip(cursor.getInt(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ComicReadHistory entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the SQLite row id is the _id value, so the entity now
        // holds the id that deleteById and the id ordering rely on.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ComicReadHistory entity) {
        // A null entity has no key, and an entity not yet inserted returns null as well.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ComicReadHistory entity) {
        // True once an id exists, whether set after insert or read from a row.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
