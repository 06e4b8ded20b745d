package app.timer;

public final class PlanNameTarget {
    public final int mode;
    public final ScreenFragment fragment;

    public PlanNameTarget(ScreenFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        // Each new instance replaces the previous one as the plan-name dialog's target.
        AdState.planNameTarget = this;
    }
}
