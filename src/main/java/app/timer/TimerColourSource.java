package app.timer;

import android.content.SharedPreferences;


/**
 * Stored timer colour (a palette index): kind 24 the stopwatch colour ("colorStopwatch", default
 * 8), any other kind the countdown colour ("colorCountdown", default 6). Setting it redraws the
 * timers through Settings2.gridListeners.
 */
public final class TimerColourSource implements ColorSource {
    public final int kind;

    public TimerColourSource(int kind) {
        this.kind = kind;
    }

    @Override
    public int getColor() {
        switch (kind) {
            case 24:
                return Settings2.prefs.getInt("colorStopwatch", 8);
            default:
                return Settings2.prefs.getInt("colorCountdown", 6);
        }
    }

    @Override
    public void setColor(int color) {
        SharedPreferences.Editor editor = Settings2.prefs.edit();
        editor.putInt(kind == 24 ? "colorStopwatch" : "colorCountdown", color);
        editor.apply();
        for (Runnable listener : Settings2.gridListeners) listener.run();
    }
}
