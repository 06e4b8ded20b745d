package app.plan;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.fentaria.multitimer.R;

import app.host.ItemHost;
import app.timer.GridFragment;

/**
 * List holder of the plans list: owner_ is the PlansFragment.
 * Kind 10: the grid toolbar's menu (multi_timer_menu); owner_ is the GridFragment.
 */
public class PlanSelectCallback extends ItemHost implements Toolbar.OnMenuItemClickListener {
    public final int kind;

    public PlanSelectCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner_ = owner;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (kind != 10) return false;
        if (item.getItemId() == R.id.optionsAdd) {
            GridFragment.addTimer();
            return true;
        }
        if (item.getItemId() == R.id.optionsPlans) {
            ((GridFragment) owner_).offerPlans(false);
            return true;
        }
        return false;
    }
}
