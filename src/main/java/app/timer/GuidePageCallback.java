package app.timer;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Page listener of the guide pager: the guide reopens at the page last shown.
 */
public final class GuidePageCallback extends ViewPager2.OnPageChangeCallback {
    @Override
    public void onPageSelected(int position) {
        AdState.startPage = position;
    }
}
