package graphics;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * androidx.core.graphics.drawable.DrawableCompat.setTint under the name TaggedWrapper uses.
 */
public final class DrawableTint {
    private DrawableTint() {
    }

    public static void setTint(Drawable drawable, int tint) {
        DrawableCompat.setTint(drawable, tint);
    }
}
