/*
 * Spinner listener that stores the selected position as an int setting, with type choosing the
 * key: 0 stores darkMode and also switches the app's night mode, 1 stores repeatTimer, and any
 * other type stores saveTimers. A spinner reports its initial selection as soon as it is laid out,
 * so each instance skips its first callback and saves only the selections that follow.
 */
package app.timer;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatDelegate;

public final class SpinnerSettingListener implements AdapterView.OnItemSelectedListener
{
    /**
     * One-shot flag cleared by the first onItemSelected call; later calls save the position.
     */
    public boolean ignoreFirst;
    public final int type;

    public SpinnerSettingListener(final int type) {
        this.type = type;
        this.ignoreFirst = true;
    }

    @Override
    public final void onItemSelected(final AdapterView adapterView, final View view, final int position, final long id) {
        switch (type) {
            default: {
                if (this.ignoreFirst) {
                    this.ignoreFirst = false;
                } else {
                    final SharedPreferences.Editor editor = Settings2.prefs.edit();
                    // The position index is stored as is, so the order of the spinner's entries
                    // defines the stored values.
                    editor.putInt("saveTimers", position);
                    editor.apply();
                }
                return;
            }
            case 0: {
                if (this.ignoreFirst) {
                    this.ignoreFirst = false;
                    return;
                }
                final SharedPreferences.Editor editor = Settings2.prefs.edit();
                editor.putInt("darkMode", position);
                editor.apply();
                // apply() updates the in-memory preferences at once, so this reads back position.
                // Position 1 turns night mode on, position 2 off, and any other follows the system.
                final int darkMode = Settings2.prefs.getInt("darkMode", -1);
                int nightMode;
                if (darkMode != 1) {
                    if (darkMode != 2) {
                        nightMode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
                    }
                    else {
                        nightMode = AppCompatDelegate.MODE_NIGHT_NO;
                    }
                }
                else {
                    nightMode = AppCompatDelegate.MODE_NIGHT_YES;
                }
                // This applies to the whole app, and AppCompat recreates started activities when
                // the mode changes.
                AppCompatDelegate.setDefaultNightMode(nightMode);
                return;
            }
            case 1: {
                if (this.ignoreFirst) {
                    this.ignoreFirst = false;
                    return;
                }
                final SharedPreferences.Editor editor = Settings2.prefs.edit();
                editor.putInt("repeatTimer", position);
                editor.apply();
            }
        }
    }

    /**
     * When the selection is cleared, nothing is stored.
     */
    @Override
    public final void onNothingSelected(final AdapterView adapterView) {
    }
}
