package binding;

import android.view.View;

/**
 * Binding of single_timer_view: root, the action button, the repeat button and the pager.
 */
public final class LayoutBinding {
    public final View root;
    public final Object buttonAction;
    public final Object buttonRepeat;
    public final Object pager;
    public final int kind;

    public LayoutBinding(View root, Object buttonAction, Object buttonRepeat, Object pager, int kind) {
        this.root = root;
        this.buttonAction = buttonAction;
        this.buttonRepeat = buttonRepeat;
        this.pager = pager;
        this.kind = kind;
    }
}
