package com.google.android.gms.internal.measurement;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import app.timer.DrawerMenuController;

/**
 * The app's two-slot holder (not a measurement class); a kind picks the role. The drawer form
 * holds the DrawerLayout in u and its DrawerMenuController in t.
 */
public final class l4_2 {
    public final int kind;
    public Object t;
    public Object u;

    public l4_2(DrawerLayout drawerLayout, NavigationView navigationView) {
        this.kind = 0;
        this.u = drawerLayout;
        this.t = new DrawerMenuController(drawerLayout, navigationView);
    }

    public l4_2(Object u, int kind, Object t) {
        this.kind = kind;
        this.u = u;
        this.t = t;
    }

    public l4_2(int kind, Object t) {
        this.kind = kind;
        this.t = t;
    }
}
