/*
 * Keeps favourite designs in SQLite. setFavourite upserts the whole design keyed by its code, and
 * isFavourite reads back the flag for a single code.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database: Favourite_design holds one row per design code, with is_favourite 1 while
 * the design is a favourite and 0 after it is cleared.
 */
public class FavouriteDbHelper extends SQLiteOpenHelper {

    public FavouriteDbHelper(Context context) {
        // Version 1 of embroidery.db; onCreate builds the table the first time the database is
        // opened.
        super(context, "embroidery.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE Favourite_design (code TEXT PRIMARY KEY, category TEXT, url TEXT, "
                + "is_favourite TEXT, stitch TEXT, area TEXT, height TEXT, needle TEXT, design TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void setFavourite(DesignItem design, boolean favourite) {
        // Also updates the passed item, so the caller's object matches the row it writes.
        design.isFavourite = favourite ? "1" : "0";
        // INSERT OR REPLACE on the code primary key keeps one row per design; clearing a favourite
        // rewrites that row with "0" and does not delete it.
        getWritableDatabase().execSQL("INSERT OR REPLACE INTO Favourite_design (code, category, url, is_favourite, "
                + "stitch, area, height, needle, design) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)", new Object[]{design.code,
                design.category, design.url, design.isFavourite, design.stitch, design.area, design.height, design.needle, design.design});
    }

    public boolean isFavourite(String code) {
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT is_favourite FROM Favourite_design WHERE code=?", new String[]{code})) {
            // False when no row exists for the code or its flag is "0"; try-with-resources closes
            // the cursor.
            return cursor.moveToFirst() && "1".equals(cursor.getString(0));
        }
    }
}
