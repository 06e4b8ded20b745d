/*
 * Builds queued AlertDialogs. kind selects an out-of-credits notice, a notifications-disabled
 * warning, a rating request, a colour settings picker, or, for 4 and any other value, a welcome
 * guide. createDialog, the DialogQueueItem override, returns null for the notifications kind when
 * no warning is needed. onDismissed records persistent flags in SecurePrefs for the rating kind
 * and for kind 4. Every builder takes its context from BaseTimerActivity.current, so an activity
 * must be current when the dialog is created.
 */
package app.timer;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewpager2.widget.ViewPager2;

import androidx.appcompat.content.res.AppCompatResources;
import app.config.DialogQueueItem;
import app.config.SecurePrefs;
import app.config.TitleDialogBuilder;
import androidx.core.app.NotificationManagerCompat;
import app.notify.NotificationChannels;
import androidx.core.content.res.ResourcesCompat;
import app.timer.list.GuidePagerAdapter;
import app.util.ColorUtils;
import androidx.viewbinding.ViewBindings;

import com.fentaria.multitimer.R;
import androidx.appcompat.app.AlertDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

/**
 * DialogFactory is a DialogQueueItem that creates different dialogs depending on 'kind'.
 */
public final class DialogFactory extends DialogQueueItem {

    /**
     * Values 0 to 3 pick specific dialogs, while 4 and every other value produce the welcome
     * dialog; only kind 4 writes lastRunAPK on dismissal.
     */
    public final int kind;

    public DialogFactory(int kind) {
        this.kind = kind;
    }

/// DIALOG QUEUE ///


    @Override
    public final AlertDialog createDialog() {
        AlertDialog dialog;
        switch (kind) {
            case 0: dialog = outOfCreditsDialog(); break;
            case 1: dialog = notificationsDisabledDialog(); break;
            case 2: dialog = requestRatingDialog(); break;
            case 3: dialog = colorSettingsDialog(); break;
            default: dialog = welcomeDialog(); break;
        }
        return dialog;
    }

    @Override
    public final void onDismissed() {
        switch (kind) {
            // Stores an encoded "true" under showRating, then refreshes the drawer's rating menu
            // item only if both an activity and its drawer exist.
            case 2: {
                SecurePrefs securePrefs = Settings2.securePrefs;
                SharedPreferences.Editor editor = securePrefs.prefs.edit();
                editor.putString("showRating", securePrefs.encode(Boolean.toString(true)));
                // commit writes synchronously, so the flag is stored before the menu item reads
                // it.
                editor.commit();
                BaseTimerActivity activity = BaseTimerActivity.current;
                if (activity != null) {
                    ViewPair drawer = activity.drawer;
                    if (drawer != null) {
                        ((DrawerMenuController) drawer.content).updateRatingMenuItem();
                    }
                }
                break;
            }
            case 4: {
                SecurePrefs securePrefs = Settings2.securePrefs;
                SharedPreferences.Editor editor = securePrefs.prefs.edit();
                // Writes the fixed value 123, encoded, under lastRunAPK, so the same value is
                // stored on every dismissal.
                editor.putString("lastRunAPK", securePrefs.encode(Integer.toString(123)));
                editor.commit();
                break;
            }
        }
    }

/// DIALOGS ///


    private static AlertDialog outOfCreditsDialog() {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(BaseTimerActivity.current);
        alertBuilder.setTitle(R.string.app_name);
        alertBuilder.setPositiveButton(R.string.buttonOk, null);
        alertBuilder.setMessage(R.string.outOfCreditsNag);
        alertBuilder.setCancelable(false);
        return alertBuilder.create();
    }


    private static AlertDialog notificationsDisabledDialog() {
        BaseTimerActivity activity = BaseTimerActivity.current;
        AlertDialog dialog = null;
        // No warning when notifications and the channel are enabled, or on API < 26.
        if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            int sdk = Build.VERSION.SDK_INT;
            if (sdk < 26) {
                return dialog;
            }
            NotificationManagerCompat status = NotificationManagerCompat.from(activity);
            NotificationChannel channel;
            if (sdk >= 26) {
                channel = status.getNotificationChannel(NotificationChannels.EXPIRED_CHANNEL_ID);
            } else {
                channel = null;
            }
            // A missing channel counts as disabled, so an expired channel that was never created
            // still triggers the warning.
            if (channel != null && channel.getImportance() != NotificationManager.IMPORTANCE_NONE) {
                return dialog;
            }
        }
        // Even when a warning is due, the notificationsWarning preference (default true) can turn
        // it off, in which case null is returned.
        boolean showWarning = Settings2.prefs.getBoolean("notificationsWarning", true);
        if (showWarning) {
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity);
            alertBuilder.setTitle(R.string.app_name);
            alertBuilder.setMessage(R.string.notificationsDisabledWarning);
            alertBuilder.setPositiveButton(R.string.buttonClose, null);
            // Only the Fix button carries a handler; Close just dismisses.
            alertBuilder.setNeutralButton(R.string.buttonFix, new AlertClickHandler(2));
            dialog = alertBuilder.create();
        }
        return dialog;
    }


    private static AlertDialog requestRatingDialog() {
        BaseTimerActivity activity = BaseTimerActivity.current;
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity);
        alertBuilder.setTitle(R.string.app_name);
        alertBuilder.setMessage(R.string.requestRating);
        // Yes, No thanks and Later each go to a separate handler, so each choice can be treated
        // differently.
        alertBuilder.setPositiveButton(R.string.buttonYes, new DialogClickHandler(1, activity));
        alertBuilder.setNegativeButton(R.string.buttonNoThanks, new AlertClickHandler(3));
        alertBuilder.setNeutralButton(R.string.buttonLater, new AlertClickHandler(4));
        AlertDialog alertDialog = alertBuilder.create();
        Drawable icon = AppCompatResources.getDrawable(activity, R.drawable.ic_icon_rate);
        if (icon != null) {
            // Tint the icon with the rating colour.
            icon.setColorFilter(ColorUtils.colorFilter(ResourcesCompat.getColor(activity.getResources(), R.color.rating, activity.getTheme())));
        }
        // If the drawable could not be loaded, the dialog falls back to the untinted resource id
        // instead of showing no icon.
        if (icon == null) {
            alertDialog.setIcon(R.drawable.ic_icon_rate);
        } else {
            alertDialog.setIcon(icon);
        }
        return alertDialog;
    }


    private static AlertDialog colorSettingsDialog() {
        Activity activity = BaseTimerActivity.current;
        View view = activity.getLayoutInflater().inflate(R.layout.settings_colors, null, false);
        // id always holds the view being looked up, so when a lookup fails the exception names
        // exactly that view; a layout lacking selectorExpired, for example, reports that id's
        // resource name.
        int id = R.id.imageCountdown;
        ImageView imageCountdown = (ImageView) ViewBindings.findChildViewById(view, R.id.imageCountdown);
        if (imageCountdown != null) {
            id = R.id.imageExpired;
            ImageView imageExpired = (ImageView) ViewBindings.findChildViewById(view, R.id.imageExpired);
            if (imageExpired != null) {
                id = R.id.imageStopwatch;
                ImageView imageStopwatch = (ImageView) ViewBindings.findChildViewById(view, R.id.imageStopwatch);
                if (imageStopwatch != null) {
                    id = R.id.selectorCountdown;
                    FrameLayout selectorCountdown = (FrameLayout) ViewBindings.findChildViewById(view, R.id.selectorCountdown);
                    if (selectorCountdown != null) {
                        id = R.id.selectorExpired;
                        FrameLayout selectorExpired = (FrameLayout) ViewBindings.findChildViewById(view, R.id.selectorExpired);
                        if (selectorExpired != null) {
                            id = R.id.selectorStopwatch;
                            FrameLayout selectorStopwatch = (FrameLayout) ViewBindings.findChildViewById(view, R.id.selectorStopwatch);
                            if (selectorStopwatch != null) {
                                // The layout root is cast to ScrollView, so settings_colors must
                                // keep that root type or this cast throws.
                                ScrollView root = (ScrollView) view;
                                TitleDialogBuilder alertBuilder = new TitleDialogBuilder(activity);
                                alertBuilder.titleView.setText(R.string.titleColorSettings);
                                alertBuilder.setView(root);
                                // The dialog is created before the selectors are bound, so each
                                // ColorChoiceListener can be handed it as parentDialog.
                                AlertDialog alertDialog = alertBuilder.create();

                                // Bind each colour selector.
                                bindIconSelector(alertDialog, R.string.labelStopwatch, imageStopwatch, selectorStopwatch, new TimerColourSource(24));
                                bindIconSelector(alertDialog, R.string.labelCountdown, imageCountdown, selectorCountdown, new TimerColourSource(23));
                                bindIconSelector(alertDialog, R.string.labelExpired, imageExpired, selectorExpired, new ExpiredColourSource(23, null));

                                return alertDialog;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child view was missing; the message carries the resource
        // name of the last id tried.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Tints imageView with colorSource's current colour, resolved against the image's theme, and
     * makes the frame open a ColorChoiceListener. The colour is kept in a one-element Integer
     * array that is shared with the listener, giving it a mutable holder it can overwrite
     * alongside the image it recolours.
     */
    public static void bindIconSelector(AlertDialog parentDialog, int labelResourceID, ImageView imageView, FrameLayout view, ColorSource colorSource) {
        Resources.Theme theme = imageView.getContext().getTheme();
        Integer[] color = new Integer[] { colorSource.getColor() };
        imageView.setColorFilter(ColorUtils.colorFilter(ColorUtils.resolveColor(imageView.getContext(), color[0], theme)));
        view.setOnClickListener(new ColorChoiceListener(parentDialog, labelResourceID, color, colorSource, imageView, theme));
    }

    private static AlertDialog welcomeDialog() {
        Activity activity = BaseTimerActivity.current;
        View view = activity.getLayoutInflater().inflate(R.layout.welcome_view, null, false);
        // As in the colour dialog, id tracks the lookup in progress so a missing pager or tab
        // layout is named in the exception.
        int id = R.id.pager;
        ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(view, R.id.pager);
        if (pager != null) {
            id = R.id.pagerLayout;
            TabLayout pagerLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.pagerLayout);
            if (pagerLayout != null) {
                LinearLayout root = (LinearLayout) view;

                pager.setAdapter(new GuidePagerAdapter());
                // Opens on AdState.startPage with smooth scrolling off, so the guide appears
                // already on that page.
                pager.setCurrentItem(AdState.startPage, false);

                GuidePageCallback pageListener = new GuidePageCallback();
                pager.registerOnPageChangeCallback(pageListener);

                // Synchronise the tabs and the ViewPager2.
                new TabLayoutMediator(pagerLayout, pager, new GuideTabStrategy(9, activity)).attach();

                TitleDialogBuilder alertBuilder = new TitleDialogBuilder(activity);
                alertBuilder.titleView.setText(R.string.app_name);
                alertBuilder.setView(root);
                AlertDialog alertDialog = alertBuilder.create();
                // Taps outside dismiss the guide only while AdState.locked is false.
                alertDialog.setCanceledOnTouchOutside(!AdState.locked);
                return alertDialog;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
