package f;

import android.content.Context;

/**
 * androidx.appcompat.app.AlertController.AlertParams under its shrunk name: a = mContext, the
 * builder's context. The builder's other parameters are in app.ui.AlertParams.
 */
public class g_2 {
    public final Context a;

    public g_2(Context context) {
        this.a = context;
    }
}
