/*
 * Passes each toolbar menu click to SelectionMenu and returns its answer, where true means the
 * click was consumed.
 */
package listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.fentaria.multitimer.SelectionMenu;

/**
 * Kind 7: hands toolbar menu clicks to the multi-select menu.
 */
public final class MenuClickListener implements Toolbar.OnMenuItemClickListener {
    public final SelectionMenu menu;
    public final int kind;

    public MenuClickListener(SelectionMenu menu, int kind) {
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        return menu.onMenuItemClick(item);
    }
}
