/*
 * Binds a navigation drawer's header once its NavigationView child is added, wiring the header's
 * links, a column-count SeekBar and an optional rating link. onViewAdded checks each required
 * header view in turn, stores the ones it keeps in a DrawerHeaderViews and creates a
 * DrawerController for this drawer. It then attaches DrawerAction click handlers that share this
 * drawer instance, and each handler gets a different int. updateRatingVisibility reads the
 * "showRating" preference, so it can be called again to refresh the rating link.
 */
package com.fentaria.multitimer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.navigation.NavigationView;

import core.ColumnsSeekListener;
import core.DrawerAction;
import core.DrawerController;
import core.Settings;

import drawer.DrawerBase;

import navigation.DrawerHeaderViews;

import androidx.viewbinding.ViewBindings;

public final class NavDrawer extends DrawerBase {

    public static final int DEFAULT_STATE;
    /**
     * Null until a NavigationView child is added; updateRatingVisibility reads it, so it must not
     * run before that.
     */
    public DrawerHeaderViews drawerViews;
    public DrawerController drawerHelper;

    public NavDrawer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Called for every child added to the drawer. Only a NavigationView starts the header binding;
     * any other child just goes through the superclass.
     */
    @Override
    public final void onViewAdded(View child) {
        super.onViewAdded(child);

        if (child instanceof NavigationView) {
            View mainView = ((NavigationView) child).E.x.getChildAt(0);
            // id is updated before each lookup, so the exception at the end names the resource of
            // the first required view that was not found.
            int id = 2131296515;
            // Some of these views are only checked for presence and not kept, but a missing one
            // still fails the whole binding.
            if ((ImageView) ViewBindings.findChildViewById(mainView, 2131296515) != null) {
                id = 2131296569;
                TextView firstText = (TextView) ViewBindings.findChildViewById(mainView, 2131296569);
                if (firstText != null) {
                    id = 2131296570;
                    TextView secondText = (TextView) ViewBindings.findChildViewById(mainView, 2131296570);
                    if (secondText != null) {
                        id = 2131296571;
                        TextView thirdText = (TextView) ViewBindings.findChildViewById(mainView, 2131296571);
                        if (thirdText != null) {
                            id = 2131296572;
                            TextView fourthText = (TextView) ViewBindings.findChildViewById(mainView, 2131296572);
                            if (fourthText != null) {
                                id = 2131296573;
                                TextView fifthText = (TextView) ViewBindings.findChildViewById(mainView, 2131296573);
                                if (fifthText != null) {
                                    id = 2131296574;
                                    TextView sixthText = (TextView) ViewBindings.findChildViewById(mainView, 2131296574);
                                    if (sixthText != null) {
                                        id = 2131296739;
                                        SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(mainView, 2131296739);
                                        if (seekBar != null) {
                                            id = 2131296804;
                                            if ((TextView) ViewBindings.findChildViewById(mainView, 2131296804) != null) {
                                                id = 2131296805;
                                                if ((TextView) ViewBindings.findChildViewById(mainView, 2131296805) != null) {
                                                    id = 2131296810;
                                                    if ((TextView) ViewBindings.findChildViewById(mainView, 2131296810) != null) {
                                                        id = 2131296855;
                                                        View dividerView = ViewBindings.findChildViewById(mainView, 2131296855);
                                                        if (dividerView != null) {
                                                            LinearLayout headerLayout = (LinearLayout) mainView;
                                                            drawerViews = new DrawerHeaderViews(firstText, secondText,
                                                                    thirdText, fourthText, fifthText, sixthText, seekBar,
                                                                    dividerView);
                                                            drawerHelper = new DrawerController(this);

                                                            ((TextView) drawerViews.firstLink).setOnClickListener(new DrawerAction(this, 0));
                                                            ((TextView) drawerViews.secondLink).setOnClickListener(new DrawerAction(this, 2));
                                                            ((TextView) drawerViews.thirdLink).setOnClickListener(new DrawerAction(this, 3));

                                                            ((SeekBar) drawerViews.columnsBar).setMax(Settings.maxColumns - 2);
                                                            ((SeekBar) drawerViews.columnsBar).setProgress(Settings.maxColumns - Settings.columns());
                                                            ((SeekBar) drawerViews.columnsBar).setOnSeekBarChangeListener(new ColumnsSeekListener());

                                                            ((TextView) drawerViews.fourthLink).setOnClickListener(new DrawerAction(this, 4));
                                                            ((TextView) drawerViews.fifthLink).setOnClickListener(new DrawerAction(this, 5));

                                                            // Applied once after the links are wired, so the
                                                            // rating link matches the stored preference when the
                                                            // drawer first opens.
                                                            updateRatingVisibility();
                                                            closeDrawers(false);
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
            // Reached only when the child was a NavigationView but a header view is missing; a
            // layout without that header view crashes here instead of binding partly.
            String message = "Missing required view with ID: ".concat(mainView.getResources().getResourceName(id));
            throw new NullPointerException(message);
        }
    }

    public final void updateRatingVisibility() {
        TextView rate = (TextView) drawerViews.rateLink;
        // Defaults to false, so the link stays hidden until the preference has been set.
        final boolean showRatings = Settings.appPrefs.getBoolean("showRating", false);
        if (showRatings) {
            rate.setVisibility(VISIBLE);
            rate.setOnClickListener(new DrawerAction(this, 1));
        } else {
            // Hiding the link gives it no listener, so a hidden link is never clickable.
            rate.setVisibility(GONE);
        }
    }

    static {
        DEFAULT_STATE = 0;
    }
}
