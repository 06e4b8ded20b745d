package listeners;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.timer.SingleTimerFragment;
import app.timer.list.TimerPagerAdapter;

/**
 * Kind 2: sets the single-timer pager's adapter on the pager's first sized layout, opens the
 * restored page in the restored mode, then removes itself.
 */
public final class LayoutChangeHandler implements View.OnLayoutChangeListener {
    public final int kind;
    public final SingleTimerFragment fragment;

    public LayoutChangeHandler(int kind, SingleTimerFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
            int oldRight, int oldBottom) {
        if (right - left <= 0 || bottom - top <= 0) return;
        v.removeOnLayoutChangeListener(this);
        ViewPager2 pager = (ViewPager2) v;
        pager.setAdapter(new TimerPagerAdapter(fragment, fragment.restoredPosition, fragment.restoredMode));
        if (fragment.restoredPosition >= 0) {
            pager.setCurrentItem(fragment.restoredPosition, false);
        }
    }
}
