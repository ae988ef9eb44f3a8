/*
 * Maps Comic objects to the eleven-column COMIC table for greenDAO. createTable and dropTable
 * manage the schema, the two bindValues methods write an entity into a prepared statement, and
 * readKey and the two readEntity methods read a row back from a cursor. Properties indices 0 to
 * 10, bind positions 1 to 11 and cursor offsets 0 to 10 must all follow the column order in
 * createTable, so adding a column means changing every one of these together. Nullable fields are
 * bound only when set and read back through isNull checks, while the int and boolean fields are
 * always bound.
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
 * DAO for table "COMIC".
*/
public class ComicDao extends AbstractDao<Comic, Long> {

    public static final String TABLENAME = "COMIC";

    /**
     * Properties of entity Comic.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the index, Java type, field name, a primary-key flag and the column
         * name; only Id is the primary key, mapped to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BookId = new Property(1, int.class, "bookId", false, "BOOK_ID");
        public final static Property PageCount = new Property(2, int.class, "pageCount", false, "PAGE_COUNT");
        public final static Property CoverUrl = new Property(3, String.class, "coverUrl", false, "COVER_URL");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property Author = new Property(5, String.class, "author", false, "AUTHOR");
        public final static Property Status = new Property(6, int.class, "status", false, "STATUS");
        /**
         * updateTime uses Long and rank uses Integer, not primitives, so each can hold null to
         * match its nullable column.
         */
        public final static Property UpdateTime = new Property(7, Long.class, "updateTime", false, "UPDATE_TIME");
        /**
         * favorite is a Java boolean stored in an INTEGER NOT NULL column as 1 or 0, since SQLite
         * has no boolean type.
         */
        public final static Property Favorite = new Property(8, boolean.class, "favorite", false, "FAVORITE");
        public final static Property Rank = new Property(9, Integer.class, "rank", false, "RANK");
        public final static Property Description = new Property(10, String.class, "description", false, "DESCRIPTION");
    }


    public ComicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // an existing table is harmless.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"COMIC\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BOOK_ID\" INTEGER NOT NULL ," + // 1: bookId
                "\"PAGE_COUNT\" INTEGER NOT NULL ," + // 2: pageCount
                "\"COVER_URL\" TEXT," + // 3: coverUrl
                "\"TITLE\" TEXT," + // 4: title
                "\"AUTHOR\" TEXT," + // 5: author
                "\"STATUS\" INTEGER NOT NULL ," + // 6: status
                "\"UPDATE_TIME\" INTEGER," + // 7: updateTime
                "\"FAVORITE\" INTEGER NOT NULL ," + // 8: favorite
                "\"RANK\" INTEGER," + // 9: rank
                "\"DESCRIPTION\" TEXT );"); // 10: description
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table does nothing instead of failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMIC\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Comic entity) {
        // Clearing first is required because null fields are skipped rather than bound. Without
        // it, binding a comic with no author right after one whose author is "X" would leave "X"
        // in parameter 6.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind position is the Properties index plus one: bookId is property 1 and parameter 2.
        stmt.bindLong(2, entity.getBookId());
        stmt.bindLong(3, entity.getPageCount());
 
        // Each nullable String is bound only when set; a skipped parameter stays NULL after
        // clearBindings.
        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(4, coverUrl);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(6, author);
        }
        // status is an int and is always bound, matching its NOT NULL column.
        stmt.bindLong(7, entity.getStatus());
 
        // A null updateTime leaves UPDATE_TIME as NULL rather than 0.
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(8, updateTime);
        }
        // favorite is written as 1L or 0L.
        stmt.bindLong(9, entity.isFavorite() ? 1L: 0L);
 
        // A null rank leaves RANK as NULL, which is kept distinct from a rank of 0.
        Integer rank = entity.getRank();
        if (rank != null) {
            stmt.bindLong(10, rank);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(11, description);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Comic entity) {
        // Mirror of the DatabaseStatement version for Android's SQLiteStatement; the two must stay
        // identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getBookId());
        stmt.bindLong(3, entity.getPageCount());
 
        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(4, coverUrl);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(6, author);
        }
        stmt.bindLong(7, entity.getStatus());
 
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(8, updateTime);
        }
        stmt.bindLong(9, entity.isFavorite() ? 1L: 0L);
 
        Integer rank = entity.getRank();
        if (rank != null) {
            stmt.bindLong(10, rank);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(11, description);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of the comic's first column in the cursor, so _id is at offset and
        // DESCRIPTION at offset + 10.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Comic readEntity(Cursor cursor, int offset) {
        // Arguments follow the Comic constructor's order, which must match the column order.
        // Nullable columns are checked with isNull first, so a NULL stays null instead of becoming
        // whatever getLong, getInt or getString returns for it.
        Comic entity = new Comic( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // bookId
            cursor.getInt(offset + 2), // pageCount
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // coverUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // author
            cursor.getInt(offset + 6), // status
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // updateTime
            cursor.getShort(offset + 8) != 0, // favorite
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // rank
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // description
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Comic entity, int offset) {
        // Fills an existing instance in the same column order, so an object can be refreshed in
        // place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBookId(cursor.getInt(offset + 1));
        entity.setPageCount(cursor.getInt(offset + 2));
        entity.setCoverUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAuthor(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStatus(cursor.getInt(offset + 6));
        entity.setUpdateTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        // FAVORITE is read with getShort: 0 becomes false, and 1 or any other non-zero value
        // becomes true.
        entity.setFavorite(cursor.getShort(offset + 8) != 0);
        entity.setRank(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setDescription(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Comic entity, long rowId) {
        // rowId is the id SQLite assigned on insert; storing it in the entity lets later updates
        // and deletes target this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Comic entity) {
        // A null entity yields a null key here instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Comic entity) {
        // The entity must be non-null here; a null id means it has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO's update calls write changed comics back.
        return true;
    }
    
}
