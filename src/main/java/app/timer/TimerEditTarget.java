package app.timer;

/**
 * The screen that the edit-timer dialog saves into: position 0 is a plan's timers
 * (PlanViewFragment), any other value the presets (PresetsFragment). The newest one is the target.
 */
public final class TimerEditTarget {
    public final int position;
    public final ScreenFragment timer;

    public TimerEditTarget(ScreenFragment timer, int position) {
        this.position = position;
        this.timer = timer;
        AdState.timerListener = this;
    }
}
