package app.binding;

import android.view.View;

/**
 * Binding of header_inverse: root, childView = the name EditText, toolbar = the MaterialToolbar.
 */
public final class HeaderBinding {
    public final View root;
    public final Object childView;
    public final Object toolbar;
    public final int kind;

    public HeaderBinding(View root, Object childView, Object toolbar, int kind, int unused) {
        this.root = root;
        this.childView = childView;
        this.toolbar = toolbar;
        this.kind = kind;
    }
}
