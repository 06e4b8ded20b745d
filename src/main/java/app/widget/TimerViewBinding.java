/*
 * Holds the timer view's root, its digits container and its progress ring. bind looks the two
 * children up by id under a given view and fails at once if either is absent.
 */
package app.widget;

import android.view.View;
import android.widget.FrameLayout;

import com.fentaria.multitimer.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBindings;

/**
 * Binding of the timer view (the digits container inside a progress ring).
 */
public final class TimerViewBinding {
    public final View root;
    public final FrameLayout timerContainer;
    public final CircularProgressIndicator progress;

    public TimerViewBinding(View root, FrameLayout timerContainer, CircularProgressIndicator progress) {
        this.root = root;
        this.timerContainer = timerContainer;
        this.progress = progress;
    }

    /**
     * The view passed in becomes root as it is, so it must be the timer layout's own top view.
     */
    public static TimerViewBinding bind(View view) {
        FrameLayout timerContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.timerContainer);
        CircularProgressIndicator progress = (CircularProgressIndicator) ViewBindings.findChildViewById(view, R.id.progress);
        // Throwing here, at bind time, stops a wrong layout from failing later with an unexplained
        // null.
        if (timerContainer == null || progress == null) {
            throw new NullPointerException("Missing required view in timer");
        }
        return new TimerViewBinding(view, timerContainer, progress);
    }
}
