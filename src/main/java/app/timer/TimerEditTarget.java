package app.timer;

/**
 * The screen that the edit-timer dialog saves into: kind 0 is a plan's timers
 * (PlanViewFragment), any other value the presets (PresetsFragment). The newest one is the target.
 */
public final class TimerEditTarget {
    public final int kind;
    public final ScreenFragment fragment;

    public TimerEditTarget(ScreenFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        AdState.timerEditTarget = this;
    }
}
