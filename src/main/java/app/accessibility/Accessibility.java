package app.accessibility;

import android.view.View;

import androidx.appcompat.widget.TooltipCompat;

/**
 * Tooltip text for a view (TooltipCompat.setTooltipText).
 */
public final class Accessibility {
    public static void setTooltip(View view, CharSequence text) {
        TooltipCompat.setTooltipText(view, text);
    }

    public static void applyDescription(View view, CharSequence text) {
        TooltipCompat.setTooltipText(view, text);
    }
}
