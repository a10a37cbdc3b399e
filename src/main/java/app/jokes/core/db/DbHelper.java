/*
 * Opens a named SQLite database through the platform's open helper. The public constructor fixes
 * the name, while the protected one lets a subclass pick another. Both pass version 1 and no
 * cursor factory, and the create and upgrade callbacks do nothing.
 */
package app.jokes.core.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens a database that Splash copies from the assets, "snacks" unless named; its tables are read
 * as they come, so there is nothing to create or upgrade.
 */
public class DbHelper extends SQLiteOpenHelper {
    public DbHelper(Context context) {
        this(context, "snacks");
    }

    protected DbHelper(Context context, String name) {
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
