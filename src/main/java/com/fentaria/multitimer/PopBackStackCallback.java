package com.fentaria.multitimer;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Kind 2: back leaves the screen of the given fragment: the previous back-stack entry returns, or
 * with none the press goes on to the activity's other handlers.
 */
public final class PopBackStackCallback extends OnBackPressedCallback {
    public final Fragment fragment;
    public final int kind;

    public PopBackStackCallback(Fragment fragment, int kind) {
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
