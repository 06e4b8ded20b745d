/*
 * Wires the navigation drawer's header menu. The constructor looks up every required header view,
 * builds a DrawerMenuBinding, registers itself as the drawer listener and attaches
 * MenuClickHandler instances with codes 0 to 5, plus 6 for the rating item, as well as the grid
 * size seek bar. Menu actions can be deferred until the drawer has fully closed: closeDrawerThen
 * stores a Runnable in pendingAction, onDrawerClosed runs and clears it, and onDrawerOpened drops
 * anything left over. updateAdsMenuItem and updateRatingMenuItem refresh two items from AdState
 * and the secure preferences and can be called again whenever those change.
 */
package app.timer;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.fentaria.multitimer.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.navigation.NavigationView;

import menu.DrawerMenuBinding;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.GravityCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.viewbinding.ViewBindings;

public final class DrawerMenuController implements DrawerLayout.DrawerListener {
    public final DrawerLayout drawerLayout;
    /**
     * Action to run once the drawer finishes closing; null when nothing is queued.
     */
    public Runnable pendingAction = null;

    public final DrawerMenuBinding menuBinding;

    /**
     * Throws NullPointerException naming the first missing view if any expected header child is
     * absent; fields and listeners are set up only when every lookup succeeds.
     */
    public DrawerMenuController(DrawerLayout drawerLayout, NavigationView navigationView) {
        View header = navigationView.getHeaderView(0);
        // missingId is advanced before each lookup, so when a lookup fails it already holds the ID
        // of the view that was not found, for the exception message at the end.
        int missingId = R.id.imageApp;
        if ((ImageView) ViewBindings.findChildViewById(header, R.id.imageApp) != null) {
            missingId = R.id.menuAds;
            TextView menuAds = (TextView) ViewBindings.findChildViewById(header, R.id.menuAds);
            if (menuAds != null) {
                missingId = R.id.menuContact;
                TextView menuContact = (TextView) ViewBindings.findChildViewById(header, R.id.menuContact);
                if (menuContact != null) {
                    // The header itself is cast to LinearLayout and passed to the binding in both
                    // root positions.
                    LinearLayout root = (LinearLayout) header;
                    missingId = R.id.menuGuide;
                    TextView menuGuide = (TextView) ViewBindings.findChildViewById(header, R.id.menuGuide);
                    if (menuGuide != null) {
                        missingId = R.id.menuPlans;
                        TextView menuPlans = (TextView) ViewBindings.findChildViewById(header, R.id.menuPlans);
                        if (menuPlans != null) {
                            missingId = R.id.menuPresets;
                            TextView menuPresets = (TextView) ViewBindings.findChildViewById(header, R.id.menuPresets);
                            if (menuPresets != null) {
                                missingId = R.id.menuRate;
                                TextView menuRate = (TextView) ViewBindings.findChildViewById(header, R.id.menuRate);
                                if (menuRate != null) {
                                    missingId = R.id.menuSettings;
                                    TextView menuSettings = (TextView) ViewBindings.findChildViewById(header, R.id.menuSettings);
                                    if (menuSettings != null) {
                                        missingId = R.id.settingsGridSize;
                                        SeekBar gridSize = (SeekBar) ViewBindings.findChildViewById(header, R.id.settingsGridSize);
                                        if (gridSize != null) {
                                            missingId = R.id.textCopyright;
                                            TextView textCopyright = (TextView) ViewBindings.findChildViewById(header, R.id.textCopyright);
                                            if (textCopyright != null) {
                                                missingId = R.id.textName;
                                                TextView textName = (TextView) ViewBindings.findChildViewById(header, R.id.textName);
                                                if (textName != null) {
                                                    missingId = R.id.textVersion;
                                                    TextView textVersion = (TextView) ViewBindings.findChildViewById(header, R.id.textVersion);
                                                    if (textVersion != null) {
                                                        menuBinding = new DrawerMenuBinding(root, menuAds, menuContact, root,
                                                                menuGuide, menuPlans, menuPresets, menuRate, menuSettings,
                                                                gridSize, textCopyright, textName, textVersion);

                                                        this.drawerLayout = drawerLayout;
                                                        // Registering here is what makes onDrawerOpened and
                                                        // onDrawerClosed fire, and so what lets
                                                        // closeDrawerThen run its queued action.
                                                        this.drawerLayout.addDrawerListener(this);

                                                        menuPresets.setOnClickListener(new MenuClickHandler(this, 0));
                                                        menuPlans.setOnClickListener(new MenuClickHandler(this, 1));
                                                        menuSettings.setOnClickListener(new MenuClickHandler(this, 2));
                                                        // The seek bar runs opposite to the column count:
                                                        // progress 0 means maxColumns columns and the
                                                        // maximum progress means 2 columns. Example:
                                                        // maxColumns 6 with 4 columns gives a max of 4 and a
                                                        // progress of 2.
                                                        gridSize.setMax(Settings2.maxColumns - 2);
                                                        gridSize.setProgress(Settings2.maxColumns - Settings2.gridColumns());
                                                        gridSize.setOnSeekBarChangeListener(new GridSizeListener());

                                                        // Called before the ads item gets its listener so
                                                        // the item shows its initial text and tint straight
                                                        // away.
                                                        updateAdsMenuItem();
                                                        menuAds.setOnClickListener(new MenuClickHandler(this, 3));
                                                        menuGuide.setOnClickListener(new MenuClickHandler(this, 4));
                                                        menuContact.setOnClickListener(new MenuClickHandler(this, 5));

                                                        // Show or hide the 'Rate us' item
                                                        updateRatingMenuItem();
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; getResourceName turns the ID into its
        // full resource name for the message.
        String missingName = header.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    @Override
    public final void onDrawerSlide(View drawerView, float slideOffset) {}

    @Override
    public final void onDrawerStateChanged(int newState) {}

    @Override
    public final void onDrawerOpened(View v) {
        // Drops any action queued before the drawer opened, so only an action requested while it
        // is open runs on the next close.
        pendingAction = null;
    }

    @Override
    public final void onDrawerClosed(View v) {
        // Runs the queued action after the close finishes, then clears it so it runs only once.
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    /**
     * Stores the given Runnable and closes the drawer; the Runnable runs on the next
     * {@link #onDrawerClosed} callback.
     * @param runnable A runnable to launch from the next onDrawerClosed callback.
     */
    public final void closeDrawerThen(Runnable runnable) {
        pendingAction = runnable;
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * Sets the text of the Disable Ads menu item depending on whether ads are disabled, and sets the
     * colour of the drawable depending on the state of the ad consent holder.
     */
    public final void updateAdsMenuItem() {
        // The label follows AdState.rewarded: the disabled label when true, otherwise the prompt
        // to disable ads.
        var textView = ((TextView) menuBinding.menuAds);
        textView.setText(
            AdState.rewarded
            ? R.string.menuAdsDisabled
            : R.string.menuDisableAds
        );
        Context context = textView.getContext();
        var icon = ResourcesCompat.getDrawable(
            context.getResources(), R.drawable.ic_icon_start, context.getTheme()
        );
        // getDrawable may return null; in that case the item keeps its previous drawable and tint.
        if (icon != null) {
            int tint;
            // Without a loaded rewarded ad (none created yet, or not loaded), the icon takes the
            // theme's foreground colour, or red if that attribute can't be resolved. Only a loaded
            // ad gives it the ads_available colour.
            if (AdState.rewardedAd == null || !AdState.rewardedAd.advertLoaded()) {
                tint = MaterialColors.getColor(
                    context,
                    android.R.attr.colorForeground,
                    Color.RED
                );
            } else {
                tint = ResourcesCompat.getColor(
                        context.getResources(),
                        R.color.ads_available,
                        context.getTheme()
                );
            }
            DrawableCompat.setTint(icon, tint);
            // Set as the start drawable, so it follows the layout direction in right-to-left
            // locales.
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
        }
    }

    /**
     * Sets the visibility of the Rate Us menu item depending on the showRating settings key,
     * and sets its click listener.
     */
    public final void updateRatingMenuItem() {
        // The key defaults to false, so the item stays hidden until showRating is stored as true;
        // INVISIBLE keeps the item's space in the layout, unlike GONE, and a listener is attached
        // only in the visible case.
        if (Settings2.securePrefs.getBoolean("showRating", false)) {
            ((TextView) menuBinding.menuRate).setVisibility(View.VISIBLE);
            ((TextView) menuBinding.menuRate).setOnClickListener(new MenuClickHandler(this, 6));
        } else {
            ((TextView) menuBinding.menuRate).setVisibility(View.INVISIBLE);
        }
    }
}
