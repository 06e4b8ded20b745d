package bindings;

import android.view.LayoutInflater;

import com.google.android.gms.internal.measurement.l4_2;

/**
 * The toolbar layout's binding: toolbar is the inflated MaterialToolbar (l4_2.u(inflater).u).
 */
public final class ToolbarBinding {
    public final Object toolbar;

    private ToolbarBinding(Object toolbar) {
        this.toolbar = toolbar;
    }

    public static ToolbarBinding inflate(LayoutInflater inflater) {
        return new ToolbarBinding(l4_2.u(inflater).u);
    }
}
