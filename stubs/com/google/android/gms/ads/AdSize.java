// Stand-in for com.google.android.gms.ads.AdSize (Google Mobile Ads SDK, play-services-ads,
// not served by Maven Central). A banner size in dp; only the members the app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public final class AdSize {

    public static final AdSize INVALID = new AdSize(0, 0);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getHeightInPixels(Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Anchored banner for the given width in dp: its height follows the width, at most 15% of the
     * screen height (and 90 dp), at least 50 dp. INVALID when the screen size is unknown.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        Resources resources;
        DisplayMetrics displayMetrics;
        if (context == null
                || (resources = (context.getApplicationContext() != null ? context.getApplicationContext() : context).getResources()) == null
                || (displayMetrics = resources.getDisplayMetrics()) == null
                || resources.getConfiguration() == null) {
            return INVALID;
        }
        int screenHeight = Math.round(displayMetrics.heightPixels / displayMetrics.density);
        int maxHeight = Math.min(90, Math.round(screenHeight * 0.15F));
        int height;
        if (width > 655) {
            height = Math.round(width / 728.0F * 90.0F);
        } else if (width > 632) {
            height = 81;
        } else if (width > 526) {
            height = Math.round(width / 468.0F * 60.0F);
        } else if (width > 432) {
            height = 68;
        } else {
            height = Math.round(width / 320.0F * 50.0F);
        }
        return new AdSize(width, Math.max(Math.min(height, maxHeight), 50));
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
