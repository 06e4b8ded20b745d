package app.timer;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

/**
 * A view and what goes with it; a kind picks the role. Kind 0: the DrawerLayout and its
 * DrawerMenuController. Kind 14: the single-timer screen's name header and its view binding.
 * Kind 20: the digits layout of a TimerDisplay.
 */
public final class ViewPair {
    public final int kind;
    public Object content;
    public Object view;

    public ViewPair(DrawerLayout drawerLayout, NavigationView navigationView) {
        this.kind = 0;
        this.view = drawerLayout;
        this.content = new DrawerMenuController(drawerLayout, navigationView);
    }

    public ViewPair(Object view, int kind, Object content) {
        this.kind = kind;
        this.view = view;
        this.content = content;
    }

    public ViewPair(int kind, Object content) {
        this.kind = kind;
        this.content = content;
    }
}
