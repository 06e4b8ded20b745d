package actions;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.fentaria.multitimer.MultiTimersView;
import com.fentaria.multitimer.R;

/**
 * Kind 25: the grid toolbar's menu. Add creates a timer and opens it; delete enters multi-select
 * with nothing selected.
 */
public final class ClickAction implements Toolbar.OnMenuItemClickListener {
    public final MultiTimersView fragment;
    public final int kind;

    public ClickAction(MultiTimersView fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.menu_add) {
            fragment.addTimer();
            return true;
        }
        if (item.getItemId() == R.id.menu_delete) {
            fragment.startSelection(-1);
            return true;
        }
        return false;
    }
}
