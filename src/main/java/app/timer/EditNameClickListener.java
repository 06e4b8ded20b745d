/*
 * Starts editing the held row's name on click, with the same call whatever the mode is.
 */
package app.timer;

import android.view.View;

import app.timer.list.TimerViewHolder;

/**
 * Every mode value begins editing target's name through SingleTimerFragment.beginEditing.
 */
public final class EditNameClickListener implements View.OnClickListener {
    public final TimerViewHolder target;
    public final int mode;

    public EditNameClickListener(final TimerViewHolder target, final int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(final View v) {
        // Both branches make the same call, so mode has no effect on the result.
        switch (this.mode) {
            case 0:
                SingleTimerFragment.beginEditing(this.target);
                break;
            default:
                SingleTimerFragment.beginEditing(this.target);
                break;
        }
    }
}
