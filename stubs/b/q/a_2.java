/*
 * Returns strings unchanged; leaves activities untouched.
 */
package b.q;

import android.app.Activity;

/**
 * Stand-in for an obfuscated helper of the original build, whose code is not here.
 */
public class a_2 {
    /**
     * Where the app hides its own strings. No decoder is written: the string is handed back as it
     * is, so the config request built from it ends on its error path.
     */
    public static String a(String s) {
        return s;
    }

    /**
     * A helper whose purpose the app's code doesn't show: it does nothing.
     */
    public static void h(Activity activity) {
    }
}
