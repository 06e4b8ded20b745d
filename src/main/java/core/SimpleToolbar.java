package core;

import android.view.LayoutInflater;

import com.fentaria.multitimer.MainActivity;
import com.fentaria.multitimer.R;
import com.google.android.gms.internal.measurement.l4_2;
import com.google.android.material.appbar.MaterialToolbar;

import toolbars.ToolbarController;

/**
 * A toolbar whose navigation icon goes back. SimpleToolbar(kind) leaves the toolbar to attach();
 * SimpleToolbar(activity) inflates one with a back arrow.
 */
public final class SimpleToolbar extends ToolbarController {
    public final int kind;

    public SimpleToolbar(int kind) {
        this.kind = kind;
    }

    public SimpleToolbar(MainActivity activity) {
        this.kind = 0;
        MaterialToolbar toolbar = (MaterialToolbar) l4_2.u(LayoutInflater.from(activity)).u;
        this.view = toolbar;
        this.host = toolbar;
        toolbar.setNavigationOnClickListener(v -> onNavigateUp());
        setNavigationState(R.drawable.ic_arrow_back, R.string.buttonClose);
    }
}
