package app.timer;

import androidx.activity.OnBackPressedCallback;

/**
 * Back press for a screen: the fragment's back hook goes first; when it does not consume the press,
 * the press goes on to the activity's other handlers.
 */
public final class FragmentBackCallback extends OnBackPressedCallback {
    public final ScreenFragment fragment;

    public FragmentBackCallback(ScreenFragment fragment, boolean enabled) {
        super(enabled);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        if (fragment.onBackPressed()) return;
        setEnabled(false);
        fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
        setEnabled(true);
    }
}
