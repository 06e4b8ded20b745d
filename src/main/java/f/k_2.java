package f;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * androidx.appcompat.app.AlertDialog under its shrunk name. The dialogs the builder makes
 * (app.ui.AppDialog) are of this class.
 */
public class k_2 extends AlertDialog implements j0_2 {

    public k_2(Context context) {
        super(context);
    }
}
