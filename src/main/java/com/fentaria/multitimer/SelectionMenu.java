/*
 * Handles the multi-select menu. Only menu_delete_selected is consumed; any other item returns
 * false and goes on to the other handlers.
 */
package com.fentaria.multitimer;

import android.view.MenuItem;


import app.timer.Timer;

/**
 * The multi-select toolbar's menu: delete removes the selected timers and leaves multi-select.
 */
public final class SelectionMenu {
    public final MultiTimersView fragment;

    public SelectionMenu(MultiTimersView fragment) {
        this.fragment = fragment;
    }

    public final boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.menu_delete_selected) {
            // The loop walks a snapshot taken under the Timer.timers lock, not the live list.
            for (Object timer : SelectedTimers.copy()) {
                ((Timer) timer).selected = false;
                ((Timer) timer).delete();
            }
            // The grid is redrawn only if the fragment has an adapter.
            if (fragment.adapter != null) fragment.adapter.notifyDataSetChanged();
            fragment.onBackPressed();
            return true;
        }
        return false;
    }
}
