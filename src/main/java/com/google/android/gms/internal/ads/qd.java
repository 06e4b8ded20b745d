package com.google.android.gms.internal.ads;

/**
 * View binding of fragment_main_view (MainView): x = drawerLayout, y = mainBannerFrame (the frame
 * that MainView.setAdView fills), z = navigationView.
 */
public final class qd {
    public final Object root;
    public final Object fragmentContainerView;
    public final Object x;
    public final Object y;
    public final Object z;

    public qd(Object root, Object fragmentContainerView, Object drawerLayout, Object mainBannerFrame, Object navigationView) {
        this.root = root;
        this.fragmentContainerView = fragmentContainerView;
        this.x = drawerLayout;
        this.y = mainBannerFrame;
        this.z = navigationView;
    }
}
