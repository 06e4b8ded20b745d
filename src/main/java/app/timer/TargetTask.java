package app.timer;

import android.database.sqlite.SQLiteOpenHelper;

/**
 * A task on a target; kind picks the job.
 * 6: closes the shared database helper (DbCloseable.closeRunnable).
 * 7: refreshes the timer grid (GridFragment, in Timer.listeners).
 * 8, 9: shows the add button of PlansFragment / PresetsFragment again.
 */
public final class TargetTask implements Runnable {
    public final int kind;
    public final Object target;

    public TargetTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 6:
                ((SQLiteOpenHelper) target).close();
                break;
            case 7:
                // The timer list changed (a repeat or an undo): the grid shows it again.
                ((app.timer.GridFragment) target).updateEmptyState();
                break;
            case 8:
                // Shows the plans screen's add button again (posted after a list touch ends).
                ((app.timer.PlansFragment) target).binding.buttonAdd.setVisibility(android.view.View.VISIBLE);
                break;
            case 9:
                // Shows the presets screen's add button again (posted after a list touch ends).
                ((app.timer.PresetsFragment) target).binding.buttonAdd.setVisibility(android.view.View.VISIBLE);
                break;
        }
    }
}
