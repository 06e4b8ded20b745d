/*
 * Shows the colour settings screen: one preference each for the stopwatch, countdown and expired
 * colours, each with an icon tinted to its saved colour. onCreatePreferences reads the saved
 * values into a static ColoursViewModel, tints the icons and attaches click listeners. A click
 * reaches a static on...PrefClick method, which opens a colour picker. A picked colour reaches a
 * static on...ColourPicked method, which saves it, reloads Settings2 and retints the icon. The
 * model is static so these static callbacks can reach it without a fragment instance; it exists
 * from onCreatePreferences until onDestroyView sets it to null.
 */
package com.fentaria.multitimer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import core.ColourPickedListener;
import core.ColourPrefClickListener;
import core.ColoursViewModel;
import app.timer.Settings2;
import core.SimpleToolbar;

import prefs.PrefsDataStore;

import toolbars.ToolbarController;

import util.ViewUtils;

public class SettingsColours extends PreferenceFragmentCompat {

    /**
     * Shared by the instance and static methods. The apply methods dereference it, so a colour
     * must be picked while the screen's view exists.
     */
    private static ColoursViewModel viewModel;

    /**
     * Static entry points that take the fragment as an argument and forward to its private picker
     * methods, so listener objects can call them.
     */
    public static boolean onStopwatchPrefClick(SettingsColours colours, Context context, Preference preference) {
        return colours.showStopwatchColorPicker(context, preference);
    }

    public static void onStopwatchColourPicked(Context context, int newColor) {
        applyStopwatchColor(context, newColor);
    }

    public static void onCountdownColourPicked(Context context, int newColor) {
        applyCountdownColor(context, newColor);
    }

    public static boolean onExpiredPrefClick(SettingsColours colours, Context context, Preference preference) {
        return colours.showExpiredColorPicker(context, preference);
    }

    public static boolean onCountdownPrefClick(SettingsColours colours, Context context, Preference preference) {
        return colours.showCountdownColorPicker(context, preference);
    }

    public static void onExpiredColourPicked(Context context, int newColor) {
        applyExpiredColor(context, newColor);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        final Context context = requireContext();
        setPreferencesFromResource(R.xml.root_preferences_colours, rootKey);

        // Replace default preference data store
        getPreferenceManager().setPreferenceDataStore(new PrefsDataStore());

        // Get prefs view model
        if (viewModel == null) viewModel = new ColoursViewModel();

        // Load the saved colours
        Preference colorStopwatchPref = findPreference(context.getString(R.string.color_stopwatch_key));
        // A colour is loaded, tinted and made clickable only if its preference exists and has an
        // icon; otherwise that row gets no click listener.
        if (colorStopwatchPref != null) {
            viewModel.stopwatchIcon = colorStopwatchPref.getIcon();
            if (viewModel.stopwatchIcon != null) {
                // The second argument is the default used while nothing has been saved for the key
                // yet.
                viewModel.stopwatchColour = Settings2.prefs.getInt("colorStopwatch", 8);
                ViewUtils.tintIcon(context, viewModel.stopwatchIcon, viewModel.stopwatchColour, context.getTheme());

                colorStopwatchPref.setOnPreferenceClickListener(new ColourPrefClickListener(this, context, 0));
            }
        }
        Preference colorCountdownPref = findPreference(context.getString(R.string.color_countdown_key));
        if (colorCountdownPref != null) {
            viewModel.countdownIcon = colorCountdownPref.getIcon();
            if (viewModel.countdownIcon != null) {
                viewModel.countdownColour = Settings2.prefs.getInt("colorCountdown", 6);
                ViewUtils.tintIcon(context, viewModel.countdownIcon, viewModel.countdownColour, context.getTheme());

                colorCountdownPref.setOnPreferenceClickListener(new ColourPrefClickListener(this, context, 1));
            }
        }
        Preference colorExpiredPref = findPreference(context.getString(R.string.color_expired_key));
        if (colorExpiredPref != null) {
            viewModel.expiredIcon = colorExpiredPref.getIcon();
            if (viewModel.expiredIcon != null) {
                viewModel.expiredColour = Settings2.prefs.getInt("colorExpired", 3);
                ViewUtils.tintIcon(context, viewModel.expiredIcon, viewModel.expiredColour, context.getTheme());

                colorExpiredPref.setOnPreferenceClickListener(new ColourPrefClickListener(this, context, 2));
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        MainActivity activity = (MainActivity) requireActivity();
        ToolbarController toolbar = new SimpleToolbar(activity);
        toolbar.setTitle(R.string.title_colours);
        activity.setToolbar(toolbar);

        PopBackStackCallback onBackPressedCallback = new PopBackStackCallback(this, 2);
        // Tied to the view lifecycle owner, so the callback is removed automatically when this
        // view is destroyed and does not pile up across visits.
        activity.getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), onBackPressedCallback);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared with the view so the next visit reloads fresh values from the preferences.
        viewModel = null;
    }

    /**
     * Opens the picker on the current stored colour and returns true so the preference treats the
     * click as handled.
     */
    private boolean showStopwatchColorPicker(Context context, Preference preference) {
        ViewUtils.showColourPicker(
                getActivity(), context.getString(R.string.preference_title_stopwatch_color),
                viewModel.stopwatchColour, new ColourPickedListener(context, 0)
        );
        return true;
    }

    private boolean showCountdownColorPicker(Context context, Preference preference) {
        ViewUtils.showColourPicker(
                getActivity(), context.getString(R.string.preference_title_color_countdown),
                viewModel.countdownColour, new ColourPickedListener(context, 2)
        );
        return true;
    }

    private boolean showExpiredColorPicker(Context context, Preference preference) {
        ViewUtils.showColourPicker(
                getActivity(), context.getString(R.string.preference_title_color_expired),
                viewModel.expiredColour, new ColourPickedListener(context, 1)
        );
        return true;
    }

    /**
     * Updates the model first, so a reopened picker shows the new colour at once. apply() saves in
     * memory right away and writes to disk in the background. Settings2.reload then lets other
     * screens pick up the change before the icon is retinted.
     */
    private static void applyStopwatchColor(Context context, int newColor) {
        viewModel.stopwatchColour = newColor;

        // Persist the changes
        SharedPreferences.Editor editor = Settings2.prefs.edit();
        editor.putInt("colorStopwatch", newColor);
        editor.apply();
        Settings2.reload();

        ViewUtils.tintIcon(context, viewModel.stopwatchIcon, newColor, context.getTheme());
    }

    private static void applyCountdownColor(Context context, int newColor) {
        viewModel.countdownColour = newColor;

        // Persist the changes
        SharedPreferences.Editor editor = Settings2.prefs.edit();
        editor.putInt("colorCountdown", newColor);
        editor.apply();
        Settings2.reload();

        ViewUtils.tintIcon(context, viewModel.countdownIcon, newColor, context.getTheme());
    }

    private static void applyExpiredColor(Context context, int newColor) {
        viewModel.expiredColour = newColor;

        // Persist the changes
        SharedPreferences.Editor editor = Settings2.prefs.edit();
        editor.putInt("colorExpired", newColor);
        editor.apply();
        Settings2.reload();

        ViewUtils.tintIcon(context, viewModel.expiredIcon, newColor, context.getTheme());
    }
}
