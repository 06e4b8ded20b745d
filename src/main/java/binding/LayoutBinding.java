package binding;

import android.view.View;

/**
 * Binding of single_timer_view: root, first = action button, second = repeat button, third =
 * pager.
 */
public final class LayoutBinding {
    public final View root;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public LayoutBinding(View root, Object first, Object second, Object third, int kind) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }
}
