/*
 * Reserves space for a banner ad whose size tracks the frame's width in density-independent
 * pixels. The constructor reads the screen or window width, converts it with the display density
 * and passes it to updateAdSize, which stores an adaptive size in adSize and raises the minimum
 * height to match. onSizeChanged calls updateAdSize again with the real laid-out width. A
 * RefreshTask is posted after a delay and also handed to a NetworkCallback registered in the
 * constructor, and onDetachedFromWindow unregisters that callback.
 */
package com.fentaria.common.adverts;

import tasks.RefreshTask;

import H1.e_2;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import styleable.AdStyles;

import com.google.android.gms.internal.ads.Jt;

import network.NetworkCallback;

import x1.f_2;
import x1.g_2;

public final class BannerFrame extends FrameLayout {
    public final TextView messageView;
    public f_2 adSize;
    public g_2 adView;
    /**
     * Pixels per dp, used to turn pixel widths into the dp widths updateAdSize expects.
     */
    public final float density;
    public NetworkCallback networkCallback;
    /**
     * Top padding in pixels, applied once and added to every minimum height so the padding does
     * not take space from the ad.
     */
    public final int topPadding;
    public boolean adsEnabled = true;

    public BannerFrame(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        density = metrics.density;
        topPadding = context.getResources().getDimensionPixelSize(2131165267);
        setPadding(0, topPadding, 0, 0);
        // Width in dp from display metrics; on a 1080 px screen at density 3 this is 360.
        int adWidth = (int) (metrics.widthPixels / density);
        // From API 30 the current window bounds are used, which also reflect split-screen; this
        // cast requires the context to be an Activity.
        if (Build.VERSION.SDK_INT >= 30) {
            adWidth = (int) (((Activity) context).getWindowManager().getCurrentWindowMetrics().getBounds().width() / density);
        }
        updateAdSize(context, adWidth);
        messageView = new TextView(context);
        // Index 0 of the styled array is the first attribute of AdStyles.BANNER_FRAME; recycle
        // afterwards returns the array for reuse.
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, AdStyles.BANNER_FRAME, 0, 0);
        messageView.setText(styledAttributes.getString(0));
        styledAttributes.recycle();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        layoutParams.gravity = Gravity.CENTER;
        messageView.setLayoutParams(layoutParams);
        // The same task is passed to the network callback below, so both the delayed post and that
        // callback work with one instance.
        RefreshTask refreshTask = new RefreshTask(25, this);
        postDelayed(refreshTask, 5000L);
        NetworkRequest networkRequest = new NetworkRequest.Builder()
                .addCapability(12)
                .build();
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        networkCallback = new NetworkCallback(this, refreshTask);
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback);
    }

    /**
     * Computes an adaptive banner size for a width in dp, clamped against the screen height, and
     * stores it in adSize.
     */
    public final void updateAdSize(Context context, int adWidth) {
        // Static reads with no further use; they make sure the classes are initialised.
        f_2 defaultSize = f_2.i;
        Jt adClient = e_2.b;
        Resources resources;
        DisplayMetrics metrics;
        int screenAdHeight;
        // Each resource step is null-checked; if any is missing the height is marked unknown with
        // -1.
        if (context != null
                && (resources = (context.getApplicationContext() != null ? context.getApplicationContext() : context).getResources()) != null
                && (metrics = resources.getDisplayMetrics()) != null
                && resources.getConfiguration() != null) {
            screenAdHeight = Math.round(metrics.heightPixels / metrics.density);
        } else {
            screenAdHeight = -1;
        }
        f_2 size;
        if (screenAdHeight == -1) {
            // With no screen height to clamp against, the preset f_2.k is used instead of a
            // computed size.
            size = f_2.k;
        } else {
            // Banner height: at most 90dp and 15% of the screen height, at least 50dp.
            int maxHeight = Math.min(90, Math.round(screenAdHeight * 0.15f));
            // Height scales with width in bands, e.g. adWidth 360 falls to the last branch:
            // round(360/320*50) = 56.
            int heightInPixels = (adWidth > 655 ? Math.round((adWidth / 728.0f) * 90.0f) : adWidth > 632 ? 81 : adWidth > 526 ? Math.round((adWidth / 468.0f) * 60.0f) : adWidth > 432 ? 68 : Math.round((adWidth / 320.0f) * 50.0f));
            // Traced for 360 dp wide on an 800 dp tall screen: maxHeight = min(90, 120) = 90, so
            // height = max(min(56, 90), 50) = 56. At 700 dp wide on a 400 dp screen, 87 is capped
            // to 60.
            size = new f_2(adWidth, Math.max(Math.min(heightInPixels, maxHeight), 50));
        }
        size.d = true;
        adSize = size;
        setMinimumHeight(size.a(context) + topPadding);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The network callback holds this view, so it is unregistered once the frame leaves its
        // window.
        if (networkCallback != null) {
            ((ConnectivityManager) getContext().getSystemService("connectivity")).unregisterNetworkCallback(networkCallback);
            networkCallback = null;
        }
    }

    public g_2 getCurrentAdView() {
        return adView;
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Zero width happens before layout; converting only positive widths keeps a zero-width
        // size from replacing the constructor's estimate.
        if (width > 0) {
            updateAdSize(getContext(), (int) (width / density));
        }
    }
}
