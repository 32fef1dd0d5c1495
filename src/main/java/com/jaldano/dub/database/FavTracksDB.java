package com.jaldano.dub.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jaldano.dub.bean.ItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is used to save the Fav track data in database. And read that data
 * to show list of all the Fav tracks
 *
 */

public class FavTracksDB {

    //Name of the table in SQLlite DB which is used to save the fav tracks data
    public static final String TB_FAV_TRACKS = "track_favorite_table";
    /**
     * This is an INTEGER PRIMARY KEY, so it aliases the SQLite rowid and gets a value on insert
     * when none is given.
     */
    public static final String CP_ID = "_id";
    public static final String CP_TRACK_URL = "track_url";
    public static final String CP_TRACK_TYPE = "track_type";
    public static final String CP_TRACK_AUTHOR = "track_author";
    public static final String CP_TRACK_NAME = "track_name";
    private SQLiteDatabase mDb = null;

    public static void createFavoritePlayListTable(SQLiteDatabase sl) {
        // The statement has no IF NOT EXISTS, so it must only run from onCreate, once per fresh
        // database.
        String sql = "CREATE TABLE " + TB_FAV_TRACKS + " ("
                + CP_ID + " INTEGER PRIMARY KEY,"
                + CP_TRACK_URL + " TEXT,"
                + CP_TRACK_TYPE + " TEXT, "
                + CP_TRACK_AUTHOR + " TEXT, "
                + CP_TRACK_NAME + " TEXT"
                + ")";
        sl.execSQL(sql);
    }

    public FavTracksDB(SQLiteDatabase db) {
        this.mDb = db;
    }

    /**
     * @param mItemBean it saves this object in the database to get data when needed
     */

    public void saveData(ItemBean mItemBean, String NewTrackType) {
        // No _id is put, so each save makes a new row, and saving the same link twice stores two
        // rows.
        ContentValues values = new ContentValues();
        values.put(CP_TRACK_TYPE, NewTrackType);
        values.put(CP_TRACK_URL, mItemBean.getmLink());
        values.put(CP_TRACK_AUTHOR, mItemBean.getmAuthor());
        values.put(CP_TRACK_NAME, mItemBean.getmName());
        // insert returns -1 on failure instead of throwing, and that result is ignored here.
        mDb.insert(TB_FAV_TRACKS, null, values);
    }

    /**
     * @return returns the list of the Fav tracks
     */

    public List<ItemBean> fetchAllData() {
        // ---retrieves all the data from the database ---
        Cursor c = mDb.query(TB_FAV_TRACKS, null, null, null, null, null,
                null);

        List<ItemBean> mList = new ArrayList<ItemBean>();

        // An empty table yields an empty list, never null.
        while (c.moveToNext()) {
            ItemBean obj = new ItemBean();
            obj.setmName(c.getString(c.getColumnIndex(CP_TRACK_NAME)));
            obj.setmAuthor(c.getString(c.getColumnIndex(CP_TRACK_AUTHOR)));
            obj.setmLink(c.getString(c.getColumnIndex(CP_TRACK_URL)));
            // The id goes back into the bean so deleteDataById can target this row later.
            obj.setmId(c.getInt(c.getColumnIndex(CP_ID)));
            // Every row here came from the favorites table, so each loaded bean is marked as a
            // favorite.
            obj.setFav(true);
            mList.add(obj);
        }
        c.close();
        return mList;
    }

    /**
     * @param rowID id from which data will be deleted
     */
    public void deleteDataById(String rowID) {
        // The id is passed as text and bound to the placeholder, and SQLite compares it against
        // the integer key.
        mDb.delete(TB_FAV_TRACKS, CP_ID + " =?", new String[]{rowID});
    }

    /**
     * @param trackUrl url from which data will be deleted from the database
     */

    public void deleteDataByURL(String trackUrl) {
        // Every row sharing this URL is removed, which includes duplicates from repeated saves.
        mDb.delete(TB_FAV_TRACKS, CP_TRACK_URL + " =?", new String[]{trackUrl});
    }

    /**
     * can be used to delete all the data from the database
     */

    public void deleteAllData(String rowID) {
        // The rowID argument is ignored, and a null where-clause deletes every row.
        mDb.delete(TB_FAV_TRACKS, null, null);
    }
}
