package com.google.android.gms.internal.ads;

/**
 * View binding of the timers grid (MultiTimersView): x = root, y = the add button, z = the empty
 * text, A = the grid.
 */
public final class kd {
    public final Object x;
    public final Object y;
    public final Object z;
    public final Object A;
    public final int kind;

    public kd(Object root, Object buttonAdd, Object textEmpty, Object timersView, int kind) {
        this.x = root;
        this.y = buttonAdd;
        this.z = textEmpty;
        this.A = timersView;
        this.kind = kind;
    }
}
