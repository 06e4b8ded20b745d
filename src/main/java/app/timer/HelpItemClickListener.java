package app.timer;

import android.view.MenuItem;

import app.ui.ReceiverBase;

/**
 * The toolbar's Help item: shows the screen's help dialog.
 */
public final class HelpItemClickListener implements MenuItem.OnMenuItemClickListener {
    public final ReceiverBase toolbar;

    public HelpItemClickListener(ReceiverBase toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        toolbar.showHelp();
        return true;
    }
}
