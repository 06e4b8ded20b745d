package app.binding;

import android.view.View;

/**
 * Binding of header_inverse: root, the name EditText and the MaterialToolbar.
 */
public final class HeaderBinding {
    public final View root;
    public final Object editName;
    public final Object headerToolbar;
    public final int kind;

    public HeaderBinding(View root, Object editName, Object headerToolbar, int kind) {
        this.root = root;
        this.editName = editName;
        this.headerToolbar = headerToolbar;
        this.kind = kind;
    }
}
