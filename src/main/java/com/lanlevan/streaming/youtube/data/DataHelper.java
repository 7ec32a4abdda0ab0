/*
 * Opens the database file named by the caller at schema version 1 and, on first open, creates the
 * favourite table with videoId as its primary key. addToFavorite copies a VideoBean's seven text
 * fields into that table.
 */
package com.lanlevan.streaming.youtube.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanlevan.streaming.youtube.data.video.VideoBean;

/**
 * The app's database. Favourites are keyed by video id, so a video added twice keeps one row.
 */
public class DataHelper extends SQLiteOpenHelper {

    public static final String TABLE_FAVORITE = "favorite";

    public DataHelper(Context context, String name) {
        // The null factory gives the default cursors.
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_FAVORITE + " (videoId TEXT PRIMARY KEY, title TEXT,"
                + " descript TEXT, thumb TEXT, channelTitle TEXT, duration TEXT, publishedAt TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addToFavorite(VideoBean bean) {
        ContentValues values = new ContentValues();
        values.put("videoId", bean.getVideoId());
        values.put("title", bean.getVideoTitle());
        values.put("descript", bean.getVideoDescript());
        values.put("thumb", bean.getVideoThumb());
        values.put("channelTitle", bean.getChannelTitle());
        values.put("duration", bean.getDuration());
        values.put("publishedAt", bean.getPublishedAt());
        // With CONFLICT_REPLACE, an existing row with the same videoId is deleted and the new
        // values are inserted, so re-adding a video refreshes all its columns. getWritableDatabase
        // creates the file and runs onCreate on first use.
        getWritableDatabase().insertWithOnConflict(TABLE_FAVORITE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
