/*
 * Reuses DbHelper's empty schema handling and changes only the database name it opens.
 */
package app.ui.data;

import android.content.Context;

import app.jokes.core.db.DbHelper;

/**
 * Opens the "newjokes" database that Splash copies from the assets.
 */
public class JokesDbHelper extends DbHelper {
    public JokesDbHelper(Context context) {
        super(context, "newjokes");
    }
}
