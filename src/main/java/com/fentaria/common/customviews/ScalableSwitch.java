/*
 * A compound view that inflates a text label and a Switch from R.layout.scalable_switch and styles
 * both from XML attributes. The label takes its text, color and size from the attributes. The
 * switch gets equal start and end margins and one uniform scale. Check changes reach the caller
 * through a SwitchListenerAdapter.
 */
package com.fentaria.common.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.fentaria.multitimer.R;

import app.config.AttributeIds;


public final class ScalableSwitch extends LinearLayout {

    public static final int DEFAULT_VALUE = 0;
    public final Switch switchView;
    public boolean checked = false;

    public ScalableSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        View root = View.inflate(context, R.layout.scalable_switch, this);
        TextView textView = root.findViewById(R.id.textView);
        // Attributes are read by their index in AttributeIds.attrIds: 0 margin, 1 scale, 2 text, 3
        // text color, 4 text size.
        TypedArray a = context.obtainStyledAttributes(attrs, AttributeIds.attrIds, 0, DEFAULT_VALUE);
        textView.setText(a.getString(2));
        if (a.hasValue(3))
            textView.setTextColor(a.getInt(3, DEFAULT_VALUE));
        if (a.hasValue(4))
            textView.setTextSize(a.getDimension(4, 14) / getResources().getDisplayMetrics().density);
        int marginHorizontal = (int) a.getDimension(0, DEFAULT_VALUE);
        float scale = a.getFloat(1, 1);
        // The TypedArray must not be read after recycle, so every value is taken out first.
        a.recycle();
        switchView = root.findViewById(R.id.switchCompat);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) switchView.getLayoutParams();
        lp.setMarginStart(marginHorizontal);
        lp.setMarginEnd(marginHorizontal);
        switchView.setLayoutParams(lp);
        switchView.setScaleX(scale);
        switchView.setScaleY(scale);
    }

    public void setChecked(boolean isChecked) {
        this.checked = isChecked;
        switchView.setChecked(isChecked);
    }

    public void setOnCheckedChangeListener(final CompoundButton.OnCheckedChangeListener listener) {
        // A null listener is passed straight through, which removes any listener from the switch.
        SwitchListenerAdapter switchListener = (listener == null) ? null : new SwitchListenerAdapter(this, listener);
        switchView.setOnCheckedChangeListener(switchListener);
    }

}
