// Stand-in for the toggle-switch library (com.github.angads25:toggle), which no registry here serves:
// a tap on an enabled switch flips it and tells its listener; on and off show in two colours with a word.
package com.github.angads25.toggle.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.github.angads25.toggle.interfaces.OnToggledListener;
import com.github.angads25.toggle.model.ToggleableView;

public class LabeledSwitch extends TextView implements ToggleableView {
    private boolean on;
    private OnToggledListener onToggledListener;

    public LabeledSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setOn(false);
        setOnClickListener(v -> {
            if (isEnabled()) {
                setOn(!on);
                if (onToggledListener != null) {
                    onToggledListener.onSwitched(this, on);
                }
            }
        });
    }

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        this.on = on;
        setText(on ? "ON" : "OFF");
        setBackgroundColor(on ? 0xFF2E7D32 : 0xFF616161);
    }

    public void setOnToggledListener(OnToggledListener onToggledListener) {
        this.onToggledListener = onToggledListener;
    }
}
