/*
 * Checkbox listener that writes one setting to Settings2.prefs, with type choosing the key: 0
 * stores digitType, 1 to 6 each store one boolean, and any other type stores notificationsWarning.
 * Each write uses apply(), which updates the in-memory values at once and writes them to disk in
 * the background.
 */
package app.timer;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import java.util.Iterator;

public final class SettingToggleListener implements CompoundButton.OnCheckedChangeListener
{
    /**
     * Chooses the preference key; values outside 0 to 6 fall into the default case.
     */
    public final int type;

    public SettingToggleListener(final int type) {
        this.type = type;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        switch (this.type) {
            default: {
                final SharedPreferences.Editor editor = Settings2.prefs.edit();
                editor.putBoolean("notificationsWarning", isChecked);
                editor.apply();
                return;
            }
            case 0: {
                final SharedPreferences.Editor editor = Settings2.prefs.edit();
                // The value is stored inverted: checked saves 0 and unchecked saves 1.
                editor.putInt("digitType", isChecked ? 0 : 1);
                editor.apply();
                // After the save, every registered grid listener runs, so each can read the new
                // digit type.
                final Iterator<Runnable> iterator = Settings2.gridListeners.iterator();
                while (iterator.hasNext()) {
                    iterator.next().run();
                }
                return;
            }
            case 1: {
                final SharedPreferences.Editor editor = Settings2.prefs.edit();
                editor.putBoolean("deleteOnAcknowledge", isChecked);
                editor.apply();
                return;
            }
            case 2: {
                final SharedPreferences.Editor editor = Settings2.prefs.edit();
                editor.putBoolean("showPresets", isChecked);
                editor.apply();
                return;
            }
            case 3: {
                final SharedPreferences.Editor editor = Settings2.prefs.edit();
                editor.putBoolean("showPlans", isChecked);
                editor.apply();
                return;
            }
            case 4: {
                final SharedPreferences.Editor editor = Settings2.prefs.edit();
                editor.putBoolean("saveOnlyRunningTimers", isChecked);
                editor.apply();
                return;
            }
            case 5: {
                final SharedPreferences.Editor editor = Settings2.prefs.edit();
                editor.putBoolean("playAlertLoop", isChecked);
                editor.apply();
                return;
            }
            case 6: {
                final SharedPreferences.Editor editor = Settings2.prefs.edit();
                // BaseTimerActivity reads the same key with default true to decide on muting and
                // on the background alert sound.
                editor.putBoolean("backgroundSound", isChecked);
                editor.apply();
                return;
            }
        }
    }
}
