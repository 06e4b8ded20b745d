package com.fentaria.multitimer;

import android.view.View;


/**
 * Kind 5: the grid's add button creates a timer and opens it (MultiTimersView.addTimer).
 */
public final class AddTimerClickListener implements View.OnClickListener {
    public final MultiTimersView fragment;
    public final int kind;

    public AddTimerClickListener(MultiTimersView fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        fragment.addTimer();
    }
}
