package app.ui;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * AppCompatDelegate.setDefaultNightMode (-1 follow system, 1 no, 2 yes).
 */
public final class ThemeManager {
    public static void setNightMode(int mode) {
        AppCompatDelegate.setDefaultNightMode(mode);
    }
}
