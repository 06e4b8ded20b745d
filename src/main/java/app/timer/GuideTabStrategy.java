package app.timer;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Tab set-up of the guide pager (kind 9): the tabs are page dots with no text.
 */
public final class GuideTabStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public final int kind;
    public final Activity activity;

    public GuideTabStrategy(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
    }
}
