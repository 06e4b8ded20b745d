package core;

import android.graphics.drawable.Drawable;

/**
 * The colour settings screen's icons and the palette index each one shows.
 */
public final class ColoursViewModel {
    public Drawable stopwatchIcon;
    public Drawable countdownIcon;
    public Drawable expiredIcon;
    public int stopwatchColour;
    public int countdownColour;
    public int expiredColour;
}
