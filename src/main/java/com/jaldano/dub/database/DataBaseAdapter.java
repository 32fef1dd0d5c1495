/*
 * Opens a writable database from the shared helper on construction; each getFavTracksDB call wraps
 * that same handle in a new accessor, and close shuts the shared helper.
 */
package com.jaldano.dub.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DataBaseAdapter {

    private DataBaseHelper dbHelper;
    private SQLiteDatabase db;

    public DataBaseAdapter(Context context) {
        dbHelper = DataBaseHelper.getDataBaseHelper(context);
        open();
    }

    public void close() {
        dbHelper.close();
    }

    private void open() {
        db = dbHelper.getWritableDatabase();
    }

    public FavTracksDB getFavTracksDB() {
        return new FavTracksDB(db);
    }

    public SQLiteDatabase getDatabaseObject() {
        return db;
    }
}
