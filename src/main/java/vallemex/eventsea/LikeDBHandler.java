/*
 * Stores likes in a local SQLite database with one table of id and value. An event's like sits
 * under its event id, and the mark that the user has rated it sits under the same id with "rating"
 * appended (for example "e1rating"). Each method opens the database, does one operation and closes
 * it.
 */
package vallemex.eventsea;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LikeDBHandler extends SQLiteOpenHelper {
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "likesManager";

    private static final String TABLE_LIKES = "Likes";
    // Likes Table Columns names
    private static final String KEY_ID = "id";
    private static final String KEY_LIKED = "liked";

    public LikeDBHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Because id is the primary key, each event has at most one like row and at most one rated
        // row.
        db.execSQL("CREATE TABLE " + TABLE_LIKES + "(" + KEY_ID + " TEXT PRIMARY KEY," + KEY_LIKED + " TEXT)");
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops all stored likes and rated marks.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LIKES);
        onCreate(db);
    }

    // Adding a like, replacing any stored under the same id
    void addLike(Like like) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_ID, like.get_id());
        values.put(KEY_LIKED, like.get_liked());
        // Adding under an existing id replaces that row, so liking twice still leaves one row.
        db.insertWithOnConflict(TABLE_LIKES, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
    }

    // Getting the like stored under this id, or null
    Like getLike(String id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_LIKES, new String[]{KEY_ID, KEY_LIKED}, KEY_ID + " = ?",
                new String[]{id}, null, null, null);
        // When no row has this id, the result is null. Callers take null to mean the user has not
        // liked or rated the event.
        Like like = cursor.moveToFirst() ? new Like(cursor.getString(0), cursor.getString(1)) : null;
        cursor.close();
        db.close();
        return like;
    }

    // Deleting a like
    public void deleteLike(Like like) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Rows are deleted by id only.
        db.delete(TABLE_LIKES, KEY_ID + " = ?", new String[]{like.get_id()});
        db.close();
    }
}
