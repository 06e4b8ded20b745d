package app.timer;

import com.fentaria.multitimer.R;
import bindings.ToolbarBinding;
import com.google.android.material.appbar.MaterialToolbar;

import app.ui.ReceiverBase;

/**
 * A simple toolbar. The kind form gets its toolbar from attachToolbar (the
 * grid's multi-select bar); the activity form inflates a toolbar with a back arrow.
 */
public final class BackToolbar extends ReceiverBase {

    public BackToolbar(int kind) {
        super(kind);
    }

    public BackToolbar(BaseTimerActivity activity) {
        super(0);
        MaterialToolbar toolbar = (MaterialToolbar) ToolbarBinding.inflate(activity.getLayoutInflater()).toolbar;
        this.host = toolbar;
        toolbar.setNavigationOnClickListener(new app.config.ActionClickListener(2, this));
        setNavigationState(R.drawable.ic_arrow_back, R.string.buttonClose);
    }
}
