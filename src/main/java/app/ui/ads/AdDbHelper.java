/*
 * Keeps the last ad configuration in a local "adconfig" database. The table's shape and the insert
 * statement are both built from COLUMNS, so changing that array changes both together.
 */
package app.ui.ads;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Collections;

/**
 * Caches the ad configuration in the adview table, one column per key of the config reply, in
 * the order that insertAdView takes them.
 */
public class AdDbHelper extends SQLiteOpenHelper {
    /**
     * Fifty names. Their positions fix the table's column order and the bind order of
     * insertAdView; AdConfig declares its fields in the same sequence.
     */
    public static final String[] COLUMNS = {"admob_banner", "admob_inter", "admob_banner1",
            "admob_inter1", "admob_intervid", "admob_native", "admob_reward", "fb_banner",
            "fb_inter", "fb_banner1", "fb_inter1", "fb_reward", "fb_native", "fb_nativebanner",
            "web_link", "startapp", "isupdate", "console", "loadersec", "admob_inter2",
            "admob_inter3", "admob_inter4", "admob_banner2", "admob_banner3", "admob_banner4",
            "admob_native1", "admob_native2", "admob_native3", "admob_native4", "fb_inter2",
            "fb_inter3", "fb_inter4", "fb_banner2", "fb_banner3", "fb_banner4", "fb_native1",
            "fb_native2", "fb_native3", "fb_native4", "admob_count", "fb_count", "show_ads",
            "admob_open", "admob_intervid1", "admob_reward1", "fb_intervid1", "fb_nativebanner1",
            "fb_reward1", "link", "link1"};

    public AdDbHelper(Context context) {
        super(context, "adconfig", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Joining with " text, " and ending with " text" types every column as text. For example,
        // the first two names become "admob_banner text, admob_inter text".
        db.execSQL("create table adview (" + String.join(" text, ", COLUMNS) + " text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Adds one row; the values are given in the order of COLUMNS.
     */
    public void insertAdView(String... values) {
        // One "?" per column is joined by commas, so values bind by position: the nth value lands
        // in the column named by COLUMNS[n]. Each call appends a row, and nothing here removes
        // earlier ones.
        getWritableDatabase().execSQL("insert into adview values ("
                + String.join(",", Collections.nCopies(COLUMNS.length, "?")) + ")", values);
    }
}
