/*
 * Maps ComicImage objects to rows of the COMIC_IMAGE SQLite table through greenDAO's AbstractDao.
 * Each Property's ordinal is that column's position. createTable lays the columns out in that
 * order, both bindValues overloads fill statement parameter ordinal plus one, and readKey and
 * readEntity read cursor column offset plus ordinal. After an insert, updateKeyAfterInsert writes
 * the id SQLite assigned back into the entity, so getKey and hasKey then see it for later updates
 * and deletes. A column that is added or moved must change in all of these places together.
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
 * DAO for table "COMIC_IMAGE".
*/
public class ComicImageDao extends AbstractDao<ComicImage, Long> {

    /**
     * Must match the quoted table name that createTable and dropTable spell out as a literal
     * instead of using this constant.
     */
    public static final String TABLENAME = "COMIC_IMAGE";

    /**
     * Properties of entity ComicImage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Declared as int, so the column is NOT NULL and readEntity reads it with getInt and no
         * null check; a page index that was never set is stored as 0.
         */
        public final static Property PageIndex = new Property(1, int.class, "pageIndex", false, "PAGE_INDEX");
        public final static Property ImageUrl = new Property(2, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property LocalPath = new Property(3, String.class, "localPath", false, "LOCAL_PATH");
    }


    public ComicImageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, creating over an existing table makes execSQL fail; with true
        // the statement does nothing in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"COMIC_IMAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PAGE_INDEX\" INTEGER NOT NULL ," + // 1: pageIndex
                "\"IMAGE_URL\" TEXT," + // 2: imageUrl
                "\"LOCAL_PATH\" TEXT );"); // 3: localPath
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMIC_IMAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ComicImage entity) {
        // The statement is reused across entities, so clearing first makes a null imageUrl or
        // localPath go in as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so on insert SQLite picks a new value for the
        // INTEGER PRIMARY KEY.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPageIndex());
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(3, imageUrl);
        }
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(4, localPath);
        }
    }

    /**
     * Binds the same values in the same way for the plain Android statement type; the two
     * overloads must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ComicImage entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPageIndex());
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(3, imageUrl);
        }
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(4, localPath);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; with offset 3 the id
        // comes from column 3 and localPath from column 6.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ComicImage readEntity(Cursor cursor, int offset) {
        ComicImage entity = new ComicImage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // pageIndex
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // imageUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // localPath
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ComicImage entity, int offset) {
        // Overwrites every field of an existing object from the row, where the method above
        // creates a new object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPageIndex(cursor.getInt(offset + 1));
        entity.setImageUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLocalPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ComicImage entity, long rowId) {
        // Stores the row id returned by the insert, so hasKey turns true and later updates reach
        // this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ComicImage entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ComicImage entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
