package bindings;

import android.view.LayoutInflater;

import com.fentaria.multitimer.R;

/**
 * The toolbar layout's binding: toolbar is the inflated MaterialToolbar.
 */
public final class ToolbarBinding {
    public final Object toolbar;

    private ToolbarBinding(Object toolbar) {
        this.toolbar = toolbar;
    }

    public static ToolbarBinding inflate(LayoutInflater inflater) {
        return new ToolbarBinding(inflater.inflate(R.layout.toolbar, null, false));
    }
}
