package androidx.fragment.app;

import androidx.activity.OnBackPressedCallback;

/**
 * Kind 2: back leaves the screen of the given fragment: the previous back-stack entry returns, or
 * with none the press goes on to the activity's other handlers.
 */
public final class K_2 extends OnBackPressedCallback {
    public final Fragment fragment;
    public final int kind;

    public K_2(Fragment fragment, int kind) {
        super(true);
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void handleOnBackPressed() {
        FragmentManager manager = fragment.getParentFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
            return;
        }
        setEnabled(false);
        fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
        setEnabled(true);
    }
}
