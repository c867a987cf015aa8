/*
 * SQLite store of viewed slugs: one table of auto-numbered rows, each holding a slug. ExploreIt
 * inserts a row and isExplored checks whether any row holds a given slug. Any schema version
 * change, up or down, drops the table and creates it again, so all rows are lost.
 */
package alrolio.watch.anime.hd._features;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class HistoryDB extends SQLiteOpenHelper {

    public static final String TABLE_NAME = "history";
    public static final String _Id = "id";
    public static final String COLUMN_SLUG = "slug";

    private static final String SQL_CREATE_HISTORY =
            "CREATE TABLE " + TABLE_NAME + " (" +
                    _Id + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                    COLUMN_SLUG + " TEXT"+")";

    private static final String SQL_DELETE_HISTORY ="DROP TABLE IF EXISTS " + TABLE_NAME;
    
    public HistoryDB(Context context) {
        // Version 1; opening with any other number goes through onUpgrade or onDowngrade, both of
        // which discard the stored history.
        super(context, "kkdnsflh.db", null, 1);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_HISTORY);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(SQL_DELETE_HISTORY);
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Sending downgrades to onUpgrade applies the same drop-and-recreate rule in place of
        // SQLiteOpenHelper's default, which throws.
        onUpgrade(db, oldVersion, newVersion);
    }


    public boolean isExplored(String Slug) {
        boolean exists = false;
        // The slug is bound as a query argument, so quotes in it don't change the SQL text.
        Cursor cursor = this.getReadableDatabase().rawQuery("select * from " + TABLE_NAME + " where " + COLUMN_SLUG + " = ?", new String[]{Slug});

        try {
            if (cursor != null) {
                cursor.moveToFirst();
            }
            // moveToFirst on an empty result leaves the cursor past the end, so either test
            // reports the slug as absent.
            if (cursor.isAfterLast() || cursor.getCount() <= 0) {
                exists = false;
            } else {
                exists = true;
            }
            cursor.close();
            return exists;
        } catch (Exception e) {
            return false;
        }
    }
    public boolean ExploreIt(String Slug)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_SLUG, Slug);

        // The slug column isn't unique, so visiting a slug twice adds a second row. insert returns
        // -1 on failure, which gives false.
        long newRowId = db.insert(TABLE_NAME, null, values);
        return newRowId != -1;
    }

}
