package app.timer;

import android.content.SharedPreferences;


/**
 * Stored colour of an expired timer (a palette index, "colorExpired", default 3). Setting it
 * redraws the timers through Settings2.gridListeners.
 */
public final class ExpiredColourSource implements ColorSource {
    public final int kind;
    public final Object target;

    public ExpiredColourSource(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public int getColor() {
        return Settings2.prefs.getInt("colorExpired", 3);
    }

    @Override
    public void setColor(int color) {
        SharedPreferences.Editor editor = Settings2.prefs.edit();
        editor.putInt("colorExpired", color);
        editor.apply();
        for (Runnable listener : Settings2.gridListeners) listener.run();
    }
}
