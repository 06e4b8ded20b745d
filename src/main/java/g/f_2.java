package g;

import android.content.Context;
import android.content.DialogInterface;

/**
 * The alert parameters its callers fill in directly: a = context, f = message, k/l = neutral
 * button text and listener. F2.b_2.h() applies them to the dialog it creates.
 */
public final class f_2 {
    public final Context a;
    public CharSequence f;
    public CharSequence k;
    public DialogInterface.OnClickListener l;

    public f_2(Context context) {
        this.a = context;
    }
}
