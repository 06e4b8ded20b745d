package drawer;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * DrawerLayout.DrawerListener under the names its implementers use.
 */
public interface DrawerCallback extends DrawerLayout.DrawerListener {
    void onSlide();

    void onStateChanged();

    void onOpened(View drawerView);

    void onClosed(View drawerView);

    @Override
    default void onDrawerSlide(View drawerView, float slideOffset) {
        onSlide();
    }

    @Override
    default void onDrawerOpened(View drawerView) {
        onOpened(drawerView);
    }

    @Override
    default void onDrawerClosed(View drawerView) {
        onClosed(drawerView);
    }

    @Override
    default void onDrawerStateChanged(int newState) {
        onStateChanged();
    }
}
