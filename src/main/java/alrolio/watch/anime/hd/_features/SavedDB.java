/*
 * SQLite store of bookmarked series, one row per series ID holding slug, title, release text and
 * poster. SaveIt writes the caller's ID into the autoincrement primary key, so isSaved and
 * UnsaveIt match rows by that same ID. Saving an ID that is already present fails instead of
 * adding a duplicate. As in the history store, any version change drops the table and creates it
 * again.
 */
package alrolio.watch.anime.hd._features;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class SavedDB extends SQLiteOpenHelper {

    public static final String TABLE_NAME = "saved";
    public static final String _ID = "anime_id";
    public static final String COLUMN_SLUG = "slug";
    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_RELEASED = "released";
    public static final String COLUMN_POSTER = "poster";

    private static final String SQL_CREATE_BOOKMARKS =
            "CREATE TABLE " + TABLE_NAME + " (" +
                    _ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                    COLUMN_SLUG + " TEXT,"+
                    COLUMN_TITLE + " TEXT,"+
                    COLUMN_RELEASED + " TEXT,"+
                    COLUMN_POSTER + " TEXT)";

    private static final String SQL_DELETE_BOOKMARKS ="DROP TABLE IF EXISTS " + TABLE_NAME;

    public SavedDB(Context context) {
        // Version 1; a different version runs the drop-and-recreate upgrade, which deletes all
        // bookmarks.
        super(context, "hgjgbkjhg_hj.db", null, 1);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_BOOKMARKS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(SQL_DELETE_BOOKMARKS);
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Downgrades reuse the upgrade path instead of the default SQLiteOpenHelper behaviour,
        // which throws.
        onUpgrade(db, oldVersion, newVersion);
    }

    public boolean isSaved(int seriesID) {
        boolean exists = false;
        // The ID is an int joined into the SQL text, so it can only add a number to the query.
        Cursor cursor = this.getReadableDatabase().rawQuery("select * from " + TABLE_NAME + " where " + _ID + " = " + seriesID, null);

        try {
            if (cursor != null) {
                cursor.moveToFirst();
            }
            // An empty result leaves the cursor past the end after moveToFirst, so the series
            // counts as not saved.
            if (cursor.isAfterLast() || cursor.getCount() <= 0) {
                exists = false;
            } else {
                exists = true;
            }
            cursor.close();
            return exists;
        } catch (Exception e) {
            Log.e("anime", e.getMessage());
            return false;
        }
    }
    public boolean SaveIt(int seriesID, String Slug, String Title, String Poster, String Released)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // An explicit value overrides autoincrement. A repeated ID breaks the primary key, so
        // insert returns -1 and SaveIt returns false.
        values.put(_ID, seriesID);
        values.put(COLUMN_SLUG, Slug);
        values.put(COLUMN_TITLE, Title);
        values.put(COLUMN_RELEASED, Released);
        values.put(COLUMN_POSTER, Poster);

        long newRowId = db.insert(TABLE_NAME, null, values);
        return newRowId != -1;
    }
    public boolean UnsaveIt(int seriesID)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // True only when a row with that ID was deleted; an ID that isn't saved gives false.
        return db.delete(TABLE_NAME,  _ID + "=" + seriesID, null) > 0;
    }

}
