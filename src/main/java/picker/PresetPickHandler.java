package picker;

import app.select.ItemCallback;
import app.timer.PresetSelectDialog;
import androidx.appcompat.app.AlertDialog;

/**
 * The preset picker's pick target (kind 2): the picked preset goes to the single-timer screen's
 * current timer.
 */
public final class PresetPickHandler extends ItemCallback {
    public PresetPickHandler(PresetSelectDialog owner, int kind, AlertDialog dialog) {
        super(owner, kind, dialog);
    }
}
