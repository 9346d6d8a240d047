package com.meituan.android.mrn.component.switchview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.SwitchCompat;

/**
 * The on/off switch that pages show: its value, whether it can be toggled, and the colours of its
 * track when off (tint) and on (onTint) and of its thumb. A colour left null keeps the default.
 */
public class SwitchView extends SwitchCompat {
    private Integer tintColor;
    private Integer onTintColor;

    public SwitchView(Context context) {
        super(context);
    }

    public void setValue(boolean value) {
        setChecked(value);
    }

    public void setDisabled(boolean disabled) {
        setEnabled(!disabled);
    }

    public void setTintColor(Integer color) {
        tintColor = color;
        updateTrackTint();
    }

    public void setOnTintColor(Integer color) {
        onTintColor = color;
        updateTrackTint();
    }

    public void setThumbTintColor(Integer color) {
        setThumbTintList(color == null ? null : ColorStateList.valueOf(color));
    }

    private void updateTrackTint() {
        if (tintColor == null && onTintColor == null) {
            setTrackTintList(null);
            return;
        }
        int off = tintColor == null ? 0xFFBDBDBD : tintColor;
        int on = onTintColor == null ? off : onTintColor;
        setTrackTintList(new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}}, new int[]{on, off}));
    }
}
