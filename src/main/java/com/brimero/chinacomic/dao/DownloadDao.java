/*
 * Maps DownloadRecord objects to the twelve columns of the DOWNLOAD SQLite table through
 * greenDAO's AbstractDao. Writes go through bindValues, which binds each field at parameter
 * Property ordinal plus one. Reads go through readEntity, which takes cursor column offset plus
 * ordinal and passes the values to the DownloadRecord constructor in order. After an insert,
 * updateKeyAfterInsert puts the new row id into the entity, and getKey and hasKey report it from
 * then on. The Properties, createTable, both bindValues overloads and both readEntity methods rely
 * on the same column order, so they change together.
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
 * DAO for table "DOWNLOAD".
*/
public class DownloadDao extends AbstractDao<DownloadRecord, Long> {

    /**
     * The table name is repeated as a literal in createTable and dropTable, so renaming it means
     * changing all three.
     */
    public static final String TABLENAME = "DOWNLOAD";

    /**
     * Properties of entity DownloadRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag make _id the key column, the one that readKey reads.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, int.class, "userId", false, "USER_ID");
        public final static Property BookId = new Property(2, int.class, "bookId", false, "BOOK_ID");
        public final static Property ChapterId = new Property(3, int.class, "chapterId", false, "CHAPTER_ID");
        public final static Property BookName = new Property(4, String.class, "bookName", false, "BOOK_NAME");
        public final static Property ChapterName = new Property(5, String.class, "chapterName", false, "CHAPTER_NAME");
        public final static Property BookCover = new Property(6, String.class, "bookCover", false, "BOOK_COVER");
        public final static Property Url = new Property(7, String.class, "url", false, "URL");
        /**
         * Max and Size are int, so their columns are NOT NULL and are always bound, as 0 when
         * never set.
         */
        public final static Property Max = new Property(8, int.class, "max", false, "MAX");
        public final static Property Size = new Property(9, int.class, "size", false, "SIZE");
        /**
         * bitmapContent has ordinal 10, so it is bound as parameter 11 and read from cursor column
         * offset + 10.
         */
        public final static Property BitmapContent = new Property(10, String.class, "bitmapContent", false, "BITMAP_CONTENT");
        /**
         * Unlike the int columns, DownloadTime is a Long, so its column may stay NULL and is read
         * back as null, not 0.
         */
        public final static Property DownloadTime = new Property(11, Long.class, "downloadTime", false, "DOWNLOAD_TIME");
    }


    public DownloadDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, creating over an existing table makes execSQL fail; with true
        // the statement does nothing in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from giving a new row an id that a deleted row once had.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"BOOK_ID\" INTEGER NOT NULL ," + // 2: bookId
                "\"CHAPTER_ID\" INTEGER NOT NULL ," + // 3: chapterId
                "\"BOOK_NAME\" TEXT," + // 4: bookName
                "\"CHAPTER_NAME\" TEXT," + // 5: chapterName
                "\"BOOK_COVER\" TEXT," + // 6: bookCover
                "\"URL\" TEXT," + // 7: url
                "\"MAX\" INTEGER NOT NULL ," + // 8: max
                "\"SIZE\" INTEGER NOT NULL ," + // 9: size
                "\"BITMAP_CONTENT\" TEXT," + // 10: bitmapContent
                "\"DOWNLOAD_TIME\" INTEGER );"); // 11: downloadTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadRecord entity) {
        // The statement is reused from one entity to the next; clearing first makes every skipped
        // null field go in as NULL rather than as the previous record's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so on insert SQLite assigns the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The three int ids are bound without checks because primitives cannot be null; an unset
        // one is stored as 0.
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getBookId());
        stmt.bindLong(4, entity.getChapterId());
 
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(5, bookName);
        }
 
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(6, chapterName);
        }
 
        String bookCover = entity.getBookCover();
        if (bookCover != null) {
            stmt.bindString(7, bookCover);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(8, url);
        }
        stmt.bindLong(9, entity.getMax());
        stmt.bindLong(10, entity.getSize());
 
        // Only null strings are skipped. An empty string is bound as it is and read back as empty,
        // not null.
        String bitmapContent = entity.getBitmapContent();
        if (bitmapContent != null) {
            stmt.bindString(11, bitmapContent);
        }
 
        Long downloadTime = entity.getDownloadTime();
        if (downloadTime != null) {
            stmt.bindLong(12, downloadTime);
        }
    }

    /**
     * Binds the same values in the same way for the plain Android statement type; any change must
     * be made in both overloads.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadRecord entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getBookId());
        stmt.bindLong(4, entity.getChapterId());
 
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(5, bookName);
        }
 
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(6, chapterName);
        }
 
        String bookCover = entity.getBookCover();
        if (bookCover != null) {
            stmt.bindString(7, bookCover);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(8, url);
        }
        stmt.bindLong(9, entity.getMax());
        stmt.bindLong(10, entity.getSize());
 
        String bitmapContent = entity.getBitmapContent();
        if (bitmapContent != null) {
            stmt.bindString(11, bitmapContent);
        }
 
        Long downloadTime = entity.getDownloadTime();
        if (downloadTime != null) {
            stmt.bindLong(12, downloadTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // With offset 5, for a wider row whose first columns belong to something else, the key is
        // read from column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DownloadRecord readEntity(Cursor cursor, int offset) {
        // The values are passed by position in the order of the DownloadRecord constructor, so
        // reordering either one breaks reads without a compile error wherever the types match.
        DownloadRecord entity = new DownloadRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // userId
            cursor.getInt(offset + 2), // bookId
            cursor.getInt(offset + 3), // chapterId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // bookName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // chapterName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // bookCover
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // url
            cursor.getInt(offset + 8), // max
            cursor.getInt(offset + 9), // size
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // bitmapContent
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11) // downloadTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DownloadRecord entity, int offset) {
        // Refills an existing object in place, field by field, with the same null rules as the
        // constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getInt(offset + 1));
        entity.setBookId(cursor.getInt(offset + 2));
        entity.setChapterId(cursor.getInt(offset + 3));
        entity.setBookName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setChapterName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBookCover(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMax(cursor.getInt(offset + 8));
        entity.setSize(cursor.getInt(offset + 9));
        entity.setBitmapContent(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDownloadTime(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DownloadRecord entity, long rowId) {
        // Copies the row id from the insert into the entity, so the same object can later be
        // updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DownloadRecord entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownloadRecord entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows rows of this table to be updated in place after insert.
        return true;
    }
    
}
