/*
 * Holds the views of the navigation drawer header in final fields, set once by the constructor and
 * never changed.
 */
package menu;

import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * View binding of the navigation drawer header.
 */
public final class DrawerMenuBinding {
    public final LinearLayout root;
    public final TextView menuAds;
    public final TextView menuContact;
    public final LinearLayout menuLayout;
    public final TextView menuGuide;
    public final TextView menuPlans;
    public final TextView menuPresets;
    public final TextView menuRate;
    public final TextView menuSettings;
    public final SeekBar columnsSeekBar;
    public final TextView textCopyright;
    public final TextView textName;
    public final TextView textVersion;

    /**
     * Arguments are positional and ten of them are TextViews, so swapping two of those compiles
     * and only shows up as the wrong view in a field. Nothing is checked, so a null argument
     * leaves its field null.
     */
    public DrawerMenuBinding(LinearLayout root, TextView menuAds, TextView menuContact, LinearLayout menuLayout,
            TextView menuGuide, TextView menuPlans, TextView menuPresets, TextView menuRate, TextView menuSettings,
            SeekBar settingsGridSize, TextView textCopyright, TextView textName, TextView textVersion) {
        this.root = root;
        this.menuAds = menuAds;
        this.menuContact = menuContact;
        this.menuLayout = menuLayout;
        this.menuGuide = menuGuide;
        this.menuPlans = menuPlans;
        this.menuPresets = menuPresets;
        this.menuRate = menuRate;
        this.menuSettings = menuSettings;
        // The seek bar arrives as settingsGridSize and is stored under columnsSeekBar, the name
        // callers read it by.
        this.columnsSeekBar = settingsGridSize;
        this.textCopyright = textCopyright;
        this.textName = textName;
        this.textVersion = textVersion;
    }
}
