package androidx.fragment.app;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * DialogFragment under the name its callers use: O = onCreateDialog, I() = requireContext,
 * P = show.
 */
public class m_2 extends DialogFragment {

    public Dialog O(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return O(savedInstanceState);
    }

    public final Context I() {
        return requireContext();
    }

    public final void P(FragmentManager manager, String tag) {
        show(manager, tag);
    }
}
