package app.timer;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatDelegate;

public final class SpinnerSettingListener implements AdapterView.OnItemSelectedListener
{
    /**
     * Each instance skips exactly one selection event. A Spinner reports its initial selection
     * once, and writing that back would overwrite the stored value.
     */
    public boolean ignoreFirst;
    public final int type;

    public SpinnerSettingListener(final int type) {
        this.type = type;
        this.ignoreFirst = true;
    }

    @Override
    public final void onItemSelected(final AdapterView adapterView, final View view, final int n, final long n2) {
        switch (type) {
            default: {
                if (this.ignoreFirst) {
                    this.ignoreFirst = false;
                } else {
                    final SharedPreferences.Editor edit = Settings2.prefs.edit();
                    // The spinner position is stored directly, so entry order must match the
                    // stored values.
                    edit.putInt("saveTimers", n);
                    edit.apply();
                }
                return;
            }
            case 0: {
                if (this.ignoreFirst) {
                    this.ignoreFirst = false;
                    return;
                }
                final int defaultIndex = SettingsFragment.DEFAULT_INDEX;
                final SharedPreferences.Editor edit2 = Settings2.prefs.edit();
                edit2.putInt("darkMode", n);
                edit2.apply();
                // apply() updates the in-memory preferences at once, so this reads back n.
                // Position 1 maps to 2, position 2 maps to 1, and every other value maps to -1.
                final int int1 = Settings2.prefs.getInt("darkMode", -1);
                int n3;
                if (int1 != 1) {
                    if (int1 != 2) {
                        n3 = -1;
                    }
                    else {
                        n3 = 1;
                    }
                }
                else {
                    n3 = 2;
                }
                AppCompatDelegate.setDefaultNightMode(n3);
                return;
            }
            case 1: {
                if (this.ignoreFirst) {
                    this.ignoreFirst = false;
                    return;
                }
                final SharedPreferences.Editor edit3 = Settings2.prefs.edit();
                // Only the position is stored here. Nothing else reacts to the change.
                edit3.putInt("repeatTimer", n);
                edit3.apply();
            }
        }
    }

    @Override
    public final void onNothingSelected(final AdapterView adapterView) {
    }
}
