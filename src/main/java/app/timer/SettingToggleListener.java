package app.timer;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import java.util.Iterator;

/**
 * One listener class serves several switches, and type picks the preference key the checked state
 * goes to. Types 0 to 6 have their own case, and every other value writes "notificationsWarning".
 */
public final class SettingToggleListener implements CompoundButton.OnCheckedChangeListener
{
    public final int type;

    public SettingToggleListener(final int type) {
        this.type = type;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
        switch (this.type) {
            default: {
                final int defaultIndex = SettingsFragment.DEFAULT_INDEX;
                final SharedPreferences.Editor putBoolean = Settings2.prefs.edit();
                putBoolean.putBoolean("notificationsWarning", b);
                putBoolean.apply();
                return;
            }
            case 0: {
                final int defaultIndex = SettingsFragment.DEFAULT_INDEX;
                final SharedPreferences.Editor putInt = Settings2.prefs.edit();
                // The value is inverted, so checked stores 0 and unchecked stores 1.
                putInt.putInt("digitType", b ^ true ? 1 : 0);
                putInt.apply();
                // apply() updates the in-memory preferences at once, so grid listeners that read
                // "digitType" here already see the new value.
                final Iterator<Runnable> iterator = Settings2.gridListeners.iterator();
                while (iterator.hasNext()) {
                    ((Runnable)iterator.next()).run();
                }
                return;
            }
            case 1: {
                final int defaultIndex = SettingsFragment.DEFAULT_INDEX;
                final SharedPreferences.Editor putBoolean2 = Settings2.prefs.edit();
                // Each boolean case writes the checked state unchanged under its own key.
                putBoolean2.putBoolean("deleteOnAcknowledge", b);
                putBoolean2.apply();
                return;
            }
            case 2: {
                final int defaultIndex = SettingsFragment.DEFAULT_INDEX;
                final SharedPreferences.Editor putBoolean3 = Settings2.prefs.edit();
                putBoolean3.putBoolean("showPresets", b);
                putBoolean3.apply();
                return;
            }
            case 3: {
                final int defaultIndex = SettingsFragment.DEFAULT_INDEX;
                final SharedPreferences.Editor putBoolean4 = Settings2.prefs.edit();
                putBoolean4.putBoolean("showPlans", b);
                putBoolean4.apply();
                return;
            }
            case 4: {
                final int defaultIndex = SettingsFragment.DEFAULT_INDEX;
                final SharedPreferences.Editor putBoolean5 = Settings2.prefs.edit();
                putBoolean5.putBoolean("saveOnlyRunningTimers", b);
                putBoolean5.apply();
               return ;
            }
            case 5: {
                final int defaultIndex = SettingsFragment.DEFAULT_INDEX;
                final SharedPreferences.Editor putBoolean6 = Settings2.prefs.edit();
                putBoolean6.putBoolean("playAlertLoop", b);
                putBoolean6.apply();
                return;
            }
            case 6: {
                final int defaultIndex = SettingsFragment.DEFAULT_INDEX;
                final SharedPreferences.Editor putBoolean7 = Settings2.prefs.edit();
                putBoolean7.putBoolean("backgroundSound", b);
                putBoolean7.apply();
                return;
            }
        }
    }
}
