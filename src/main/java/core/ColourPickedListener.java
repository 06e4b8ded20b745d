/*
 * Sends a picked palette index to the SettingsColours handler that kind selects.
 */
package core;

import android.content.Context;

import com.fentaria.multitimer.SettingsColours;

/**
 * Receives the palette index chosen in a picker: 0 stopwatch, 1 expired, 2 countdown.
 */
public final class ColourPickedListener {
    public final Context context;
    public final int kind;

    public ColourPickedListener(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    public final void onColourPicked(int colour) {
        switch (kind) {
            case 0:
                SettingsColours.onStopwatchColourPicked(context, colour);
                break;
            case 1:
                SettingsColours.onExpiredColourPicked(context, colour);
                break;
            // Kind 2 and any unknown kind fall here. The numbering differs from
            // ColourPrefClickListener, where 1 is countdown and 2 is expired.
            default:
                SettingsColours.onCountdownColourPicked(context, colour);
                break;
        }
    }
}
