package app.timer;

import java.util.ArrayList;

import androidx.activity.OnBackPressedCallback;

/**
 * The activity's last back handler, reached when no screen consumed the press and the back stack
 * is empty (the grid). An open drawer closes first. Otherwise the app exits as pref saveTimers
 * says: 0 asks (ExitDialogFragment) when there are timers to save, 1 saves, 2 does not save.
 */
public final class ExitBackCallback extends OnBackPressedCallback {
    public final BaseTimerActivity activity;

    public ExitBackCallback(BaseTimerActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        if (activity.toolbar != null && activity.toolbar.canHandle()) {
            return;
        }
        int saveTimers = Settings2.prefs.getInt("saveTimers", 0);
        ArrayList timers = Timer.getSaveableTimers();
        if (saveTimers == 0 && !timers.isEmpty()) {
            new ExitDialogFragment(timers).show(activity.getSupportFragmentManager(), null);
        } else {
            activity.exitApp(saveTimers == 2 ? null : timers);
        }
    }
}
