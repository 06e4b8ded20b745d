package app.timer;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CompoundButton;

/**
 * Type 0 stores "keepScreenOn" and applies it to the view.
 */
public final class ViewCheckListener implements CompoundButton.OnCheckedChangeListener
{
    public final int type;
    public final View view;

    public ViewCheckListener(final View view, final int type) {
        this.type = type;
        this.view = view;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        switch (type) {
            case 0: {
                final SharedPreferences.Editor editor = Settings2.prefs.edit();
                editor.putBoolean("keepScreenOn", isChecked);
                editor.apply();
                // The view is updated at once so the current screen follows the setting.
                // ScreenFragment reads the same key with default true.
                this.view.setKeepScreenOn(isChecked);
                return;
            }
        }
    }
}
