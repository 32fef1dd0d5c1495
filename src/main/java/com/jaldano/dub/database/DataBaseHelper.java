/*
 * Keeps one lazily created helper for the database file at schema version 2; onCreate builds the
 * favourites table only when the file does not yet exist.
 */
package com.jaldano.dub.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBaseHelper extends SQLiteOpenHelper {

    public static DataBaseHelper mInstance = null;
    private static final String DB_NAME = "desidub.db";

    public static DataBaseHelper getDataBaseHelper(Context context) {

        // The first caller's context creates the instance; contexts passed on later calls are
        // ignored.
        if (mInstance == null) {
            mInstance = new DataBaseHelper(context);
        }
        return mInstance;
    }

    private DataBaseHelper(Context context) {
        super(context, DB_NAME, null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        FavTracksDB.createFavoritePlayListTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
