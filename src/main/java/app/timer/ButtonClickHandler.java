/*
 * Routes a tap on a timer item either to a repeat-mode toggle or to a start/pause/reset action,
 * chosen by kind. Both paths reach the Timer through holder.page and change it in place. They then
 * ask the owning SingleTimerFragment to redraw the repeat or action button, so the UI matches the
 * new state.
 */
package app.timer;

import android.view.View;
import android.widget.Toast;

import com.fentaria.multitimer.R;

import app.timer.list.TimerViewHolder;

public final class ButtonClickHandler implements View.OnClickListener {

    /**
     * Kind 0 makes this the repeat-button handler; every other value makes it the
     * start/pause/reset handler.
     */
    public final int kind;
    public final SingleTimerFragment frag;
    public final TimerViewHolder holder;

    public ButtonClickHandler(SingleTimerFragment frag, TimerViewHolder holder, int kind) {
        this.kind = kind;
        this.frag = frag;
        this.holder = holder;
    }


    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                onTapRepeat(holder);
                break;
            default:
                onTapTimer(holder);
                break;
        }
    }


/// TAP REPEAT ///


    private void onTapRepeat(TimerViewHolder holder) {
        TimerProgressController progress = holder.page;
        Timer timer = progress.timer;

        // Cycle the "repeat" mode: 1 -> 2 -> 0 -> 1.
        switch (timer.repeat) {
            case 1:
                timer.repeat = 2;
                break;
            case 2:
                timer.repeat = 0;
                break;
            default:
                timer.repeat = 1;
                // Only the step into mode 1 shows the snackbar; the steps to 2 and to 0 just
                // redraw the button.
                frag.showRepeatSnackbar(holder);
                break;
        }
        frag.updateRepeatButton(holder);
    }


/// TAP TIMER ///


    // Status 1 pauses the timer, status 2 resets it; any other status starts it
    // if it has time remaining.
    private void onTapTimer(TimerViewHolder holder) {
        TimerProgressController progress = holder.page;
        Timer timer = progress.timer;

        switch (timer.status) {
            case 1:
                timer.pause();
                BaseTimerActivity.maybeShowAd(8);
                break;
            case 2:
                timer.reset();
                // Reset runs before the optional delete, so the timer is already cleared when
                // deleteTimer receives it; the preference defaults to off.
                if (Settings2.prefs.getBoolean("deleteOnAcknowledge", false)) {
                    frag.deleteTimer(holder, false);
                }
                BaseTimerActivity.maybeShowAd(16);
                break;
            default:
                // Only a type 0 timer with no seconds left is refused; a timer of any other type
                // with remainingSeconds 0 still reaches start().
                if (timer.remainingSeconds <= 0 && timer.type == 0) {
                    // Item has no time remaining!
                    Toast.makeText(holder.itemView.getContext(), R.string.noTimeRemaining, Toast.LENGTH_SHORT).show();
                } else {
                    timer.start();
                    frag.updateRepeatButton(holder);
                    if (timer.type == 0 && timer.repeat != 0) {
                        // Tell the user that the timer will repeat.
                        frag.showRepeatSnackbar(holder);
                    }
                    BaseTimerActivity.maybeShowAd(4);
                }
        }

        // holder.page is read again here rather than reusing the earlier local, so the refresh
        // acts on whatever page the holder carries after the state change.
        progress = holder.page;
        progress.setMode(0);
        if (progress != null) {
            // Refresh the timer display straight away, and the action button.
            progress.refresh();
            frag.updateActionButton(holder);
            // The status is checked after refresh, so a timer that refresh leaves at status 2 has
            // setMode(0) applied a second time.
            if (progress.timer.status == 2) {
                progress.setMode(0);
            }
        }
    }
}
