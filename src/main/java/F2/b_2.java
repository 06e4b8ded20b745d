package F2;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * MaterialAlertDialogBuilder under the name its callers use: t = setTitle, s = setPositiveButton,
 * r = setNegativeButton, h = create; w holds the parameters set directly (message, neutral button).
 */
public final class b_2 extends MaterialAlertDialogBuilder {
    public final g.f_2 w;

    public b_2(Context context) {
        super(context);
        this.w = new g.f_2(getContext());
    }

    public final void t(int titleId) {
        setTitle(titleId);
    }

    public final void s(int textId, DialogInterface.OnClickListener listener) {
        setPositiveButton(textId, listener);
    }

    public final void r(int textId, DialogInterface.OnClickListener listener) {
        setNegativeButton(textId, listener);
    }

    public final AlertDialog h() {
        if (w.f != null) setMessage(w.f);
        if (w.k != null) setNeutralButton(w.k, w.l);
        return create();
    }
}
