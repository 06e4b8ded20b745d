package pager;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.timer.EditNameHeader;
import app.timer.SingleTimerFragment;
import app.timer.list.TimerViewHolder;

/**
 * Follows the single-timer pager: once the selected page is laid out, the header shows its
 * timer's name and the action and repeat buttons act on it.
 */
public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback implements Runnable {
    public final SingleTimerFragment fragment;

    public PageChangeCallback(SingleTimerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        View view = fragment.getView();
        if (view != null) view.post(this);
    }

    /**
     * The page at position was deleted; another page is now the current one.
     */
    public void onPageRemoved(int position) {
        onPageSelected(position);
    }

    @Override
    public void run() {
        update(SingleTimerFragment.getCurrentTimer());
    }

    /**
     * holder must be the current page, or null when it is not laid out yet.
     */
    public void update(TimerViewHolder holder) {
        if (holder == null || holder.page.timer == null || SingleTimerFragment.binding == null) return;
        SingleTimerFragment.endEditing(holder);
        ((EditNameHeader) SingleTimerFragment.binding.view).setText(holder.page.timer.getName());
        fragment.updateActionButton(holder);
        fragment.updateRepeatButton(holder);
    }
}
