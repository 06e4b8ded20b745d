/*
 * Passes a preference click on to the SettingsColours handler for one colour, chosen by kind. The
 * handler's boolean is returned as is, which tells the preference whether the click was handled.
 */
package core;

import android.content.Context;

import androidx.preference.Preference;

import com.fentaria.multitimer.SettingsColours;

/**
 * A click on a colour preference opens its picker: 0 stopwatch, 1 countdown, 2 expired.
 */
public final class ColourPrefClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsColours colours;
    public final Context context;
    public final int kind;

    public ColourPrefClickListener(SettingsColours colours, Context context, int kind) {
        this.colours = colours;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        switch (kind) {
            case 0:
                return SettingsColours.onStopwatchPrefClick(colours, context, preference);
            case 1:
                return SettingsColours.onCountdownPrefClick(colours, context, preference);
            // Kind 2, or any value other than 0 and 1, opens the expired-colour picker.
            default:
                return SettingsColours.onExpiredPrefClick(colours, context, preference);
        }
    }
}
