package app.ui;

import android.content.Context;

/**
 * The app's alert dialog: androidx.appcompat.app.AlertDialog (through f.k_2, its shrunk name),
 * built by the builder com.google.android.gms.internal.ads.go0.
 */
public class AppDialog extends f.k_2 {

    public AppDialog(Context context) {
        super(context);
    }
}
