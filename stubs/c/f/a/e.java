/*
 * Wraps Android's ProgressDialog behind chained setters, show and dismiss.
 */
package c.f.a;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Stand-in for the progress box library that Second uses, which no registry serves: only the
 * members that Second calls, handing on to Android's ProgressDialog.
 */
public class e {
    public enum b_2 {SPIN_INDETERMINATE}

    /** The dialog shown. */
    public final ProgressDialog a;
    /** Dim amount behind the box. */
    public float b;
    /** Animation speed; ProgressDialog's spinner has none to set. */
    public int f;

    public e(Context context) {
        a = new ProgressDialog(context);
    }

    /** Sets the style. */
    public e c(b_2 style) {
        a.setIndeterminate(style == b_2.SPIN_INDETERMINATE);
        return this;
    }

    /** Sets the label. */
    public e b(String label) {
        a.setMessage(label);
        return this;
    }

    /** Shows the box. */
    public e d() {
        a.show();
        // The dim amount is read only at show, so set it first.
        a.getWindow().setDimAmount(b);
        return this;
    }

    /** Closes the box. */
    public void a() {
        a.dismiss();
    }
}
