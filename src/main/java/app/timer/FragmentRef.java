package app.timer;

public final class FragmentRef extends AdState {
    public final int mode;
    public final BaseSettingsFragment fragment;

    public FragmentRef(BaseSettingsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        // Each new instance replaces the previous one in AdState.instance.
        AdState.instance = this;
    }
}
