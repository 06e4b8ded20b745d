package app.timer;

import androidx.viewpager2.widget.ViewPager2;

import binding.LayoutBinding;

/**
 * PageSwitcher is a Runnable that switches the main pager to a given page.
 */
public final class PageSwitcher implements Runnable {

    public final int index;

    /**
     * The index must be a valid page of the main pager. setCurrentItem(int) scrolls smoothly.
     */
    public PageSwitcher(int index) {
        this.index = index;
    }

/// PAGE SWITCHER ///


    @Override
    public final void run() {
        ((ViewPager2)((LayoutBinding)SingleTimerFragment.binding.content).pager).setCurrentItem(index);
    }

}
