package androidx.fragment.app;

import android.app.Dialog;
import android.os.Bundle;

/**
 * DialogFragment under the name its callers use: g = onCreateDialog, h = show.
 */
public class r_2 extends DialogFragment {
    public Dialog g(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return g(savedInstanceState);
    }

    public final void h(FragmentManager manager, String tag) {
        show(manager, tag);
    }
}
