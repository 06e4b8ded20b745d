package core;

import android.view.LayoutInflater;

import com.fentaria.multitimer.MainActivity;
import com.fentaria.multitimer.R;
import bindings.ToolbarBinding;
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
        MaterialToolbar toolbar = (MaterialToolbar) ToolbarBinding.inflate(LayoutInflater.from(activity)).toolbar;
        this.host = toolbar;
        toolbar.setNavigationOnClickListener(v -> onNavigateUp());
        setNavigationState(R.drawable.ic_arrow_back, R.string.buttonClose);
    }
}
