/*
 * Keeps the user's favourites in a local SQLite database, in one table that maps an event id to
 * its category. Each method opens the database, does one insert, lookup or delete, and closes it
 * again, so no connection stays open between calls. Because the event id is the primary key, an
 * event is stored at most once.
 */
package vallemex.eventsea;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class FavouritesDBHandler extends SQLiteOpenHelper {
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "favouritesManager";

    private static final String TABLE_FAV = "Favourites";
    // Favourites Table Columns names
    private static final String KEY_EVENT = "event";
    private static final String KEY_CATEGORY = "category";

    public FavouritesDBHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The event id is the primary key, so there is at most one row per event. This is what
        // lets getFavourites read only the first row.
        db.execSQL("CREATE TABLE " + TABLE_FAV + "(" + KEY_EVENT + " TEXT PRIMARY KEY," + KEY_CATEGORY + " TEXT)");
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any upgrade drops the table before recreating it, so all stored favourites are lost once
        // DATABASE_VERSION is raised.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAV);
        onCreate(db);
    }

    // Adding a favourite, replacing any stored for the same event
    void addFavourites(Favourites favourite) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_EVENT, favourite.get_event());
        values.put(KEY_CATEGORY, favourite.get_category());
        // Saving an event id that is already stored overwrites its category instead of failing on
        // the primary key.
        db.insertWithOnConflict(TABLE_FAV, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
    }

    // Getting the favourite stored for this event id, or null
    Favourites getFavourites(String eventId) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_FAV, new String[]{KEY_EVENT, KEY_CATEGORY}, KEY_EVENT + " = ?",
                new String[]{eventId}, null, null, null);
        // moveToFirst returns false when no row matches, and the result is then null. The
        // Favourites returned carries no EventContent.
        Favourites favourite = cursor.moveToFirst() ? new Favourites(cursor.getString(0), cursor.getString(1)) : null;
        cursor.close();
        db.close();
        return favourite;
    }

    // Deleting a favourite
    public void deleteFavourites(Favourites favourite) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Rows are matched by event id alone, so the category in the passed Favourites plays no
        // part.
        db.delete(TABLE_FAV, KEY_EVENT + " = ?", new String[]{favourite.get_event()});
        db.close();
    }
}
