package app.timer;

import android.view.View;

import model.TimerEntry;

/**
 * Every mode value opens target through SingleTimerFragment.showTimer.
 */
public final class ClickHandler2 implements View.OnClickListener {
    public final TimerEntry target;
    public final int mode;

    public ClickHandler2(final TimerEntry target, final int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(final View v) {
        switch (this.mode) {
            case 0:
                SingleTimerFragment.showTimer(this.target);
                break;
            default:
                SingleTimerFragment.showTimer(this.target);
                break;
        }
    }
}
