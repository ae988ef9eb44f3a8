package com.brimero.chinacomic.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Open helper of the app database (comic.db). Tables are created by DevOpenHelper.onCreate.
 */
public class ComicOpenHelper extends DaoMaster.DevOpenHelper {

    public ComicOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }
}
