package app.timer;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.util.ColorUtils;
import app.widget.TimerViewBinding;

/**
 * Drives one timer view: the digits (a TimerDisplay) and the progress ring. Mode 0 displays the
 * time, mode 1 shows the +/- buttons, which set the timer's minutes. While attached, the view is
 * refreshed periodically, so a running timer ticks.
 */
public final class TimerProgressController implements DigitChangeListener, Runnable {
    private static final long REFRESH_INTERVAL = 250L;

    public final View root;
    public final CircularProgressIndicator progress;
    public final TimerDisplay display;
    public Timer timer = null;
    public int mode = 0;
    public int size = 0;

    public TimerProgressController(TimerViewBinding binding) {
        this.root = binding.root;
        this.progress = binding.progress;
        this.display = new TimerDisplay(this);
        this.display.inflateDigits(binding.timerContainer);
    }

    /**
     * Shows the timer in a square of the given size; a size of 0 or less keeps the view's size.
     */
    public final void bind(Timer timer, int size) {
        this.timer = timer;
        if (size > 0) {
            this.size = size;
            ViewGroup.LayoutParams params = root.getLayoutParams();
            if (params != null) {
                params.width = size;
                params.height = size;
                root.setLayoutParams(params);
            }
        }
        refresh();
    }

    public final void attach() {
        root.removeCallbacks(this);
        root.postDelayed(this, REFRESH_INTERVAL);
    }

    public final void detach() {
        root.removeCallbacks(this);
    }

    public final void release() {
        detach();
        setMode(0);
    }

    @Override
    public final void run() {
        refresh();
        root.postDelayed(this, REFRESH_INTERVAL);
    }

    public final void setMode(int mode) {
        this.mode = mode;
        refresh();
    }

    /**
     * Minutes are shown from one minute up, seconds below that; while editing (mode 1) the
     * minutes are always shown. The ring shows the part of a countdown that remains, or the
     * seconds of the current minute.
     */
    public final void refresh() {
        if (timer == null) return;
        timer.updateRemaining();
        int seconds = timer.remainingSeconds;
        int value = (mode == 1 || seconds >= 60) ? seconds / 60 : seconds;
        int side = size > 0 ? size : Math.min(root.getWidth(), root.getHeight());
        // The digits take the colour set for the timer's kind (settings' timer colours): expired,
        // counting up (or to count up: a new timer at zero), or counting down.
        ColorSource colour = timer.status == 2 ? new ExpiredColourSource(23, null)
                : timer.type == 1 || timer.type == -1 && timer.counter == 0L ? new TimerColourSource(24) : new TimerColourSource(23);
        display.setValue(ColorUtils.resolveColor(root.getContext(), colour.getColor(), root.getContext().getTheme()),
                root.getContext().getTheme(), value, side / 4, mode);
        if (timer.type == 0 && timer.startCounter > 0) {
            progress.setMax((int) (timer.startCounter / 1000L));
        } else {
            progress.setMax(60);
            seconds = seconds % 60;
        }
        progress.setProgress(seconds);
    }

    /**
     * A digit +/- changes the minutes of a stopped timer; its direction is decided again on the
     * next start.
     */
    @Override
    public final void onDigitChanged(TimerDisplay timerDisplay, int changeInWeight) {
        if (timer == null || timer.status != 0) return;
        timer.counter = Math.max(0L, timer.counter + changeInWeight * 60000L);
        timer.startCounter = timer.counter;
        timer.type = -1;
        refresh();
    }
}
