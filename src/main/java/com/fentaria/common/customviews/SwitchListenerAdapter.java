/*
 * Wraps a Switch's check listener so that the ScalableSwitch field is updated first and the
 * wrapped listener is called next.
 */
package com.fentaria.common.customviews;

import android.widget.CompoundButton;


/**
 * Keeps ScalableSwitch.checked in step with its Switch, then passes the change on.
 */
public final class SwitchListenerAdapter implements CompoundButton.OnCheckedChangeListener {
    public final ScalableSwitch scalableSwitch;
    public final CompoundButton.OnCheckedChangeListener listener;

    public SwitchListenerAdapter(ScalableSwitch scalableSwitch, CompoundButton.OnCheckedChangeListener listener) {
        this.scalableSwitch = scalableSwitch;
        this.listener = listener;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The field is set before the call, so the listener already reads the new state through
        // scalableSwitch.
        scalableSwitch.checked = isChecked;
        listener.onCheckedChanged(buttonView, isChecked);
    }
}
