/*
 * The constructor is private, so create is the only way to build one.
 */
package utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A loading dialog: a spinner on a clear background that the user cannot cancel. Dialog's own
 * dismiss() does nothing when it was never shown.
 */
public class ProgressDialog2 extends Dialog {

    private ProgressDialog2(Context context) {
        super(context);
        // requestWindowFeature has to come before setContentView, or Android throws. The
        // transparent window background leaves only the spinner showing.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public static ProgressDialog2 create(Context context) {
        return new ProgressDialog2(context);
    }
}
