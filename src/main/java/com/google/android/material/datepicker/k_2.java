package com.google.android.material.datepicker;

import android.view.View;

import com.fentaria.multitimer.MultiTimersView;

/**
 * Kind 5: the grid's add button creates a timer and opens it (MultiTimersView.resetTimers).
 */
public final class k_2 implements View.OnClickListener {
    public final MultiTimersView fragment;
    public final int kind;

    public k_2(MultiTimersView fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        fragment.resetTimers();
    }
}
