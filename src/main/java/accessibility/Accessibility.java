package accessibility;

import android.view.View;

import androidx.appcompat.widget.TooltipCompat;

/**
 * setTooltip = TooltipCompat.setTooltipText.
 */
public final class Accessibility {
    public static void setTooltip(View view, CharSequence tooltipText) {
        TooltipCompat.setTooltipText(view, tooltipText);
    }
}
