// Stand-in for the ride UI library's background delegate: a view given a pressed colour
// (qcsc_pressedColor) shows it while pressed, over its own background otherwise.
package com.meituan.android.qcsc.widget.delegate;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.android.qcsc.widget.R;

public class BackgroundDelegate {
    public BackgroundDelegate(Context context, AttributeSet attrs, View view, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.QcscWidget, defStyleAttr, defStyleRes);
        if (a.hasValue(R.styleable.QcscWidget_qcsc_pressedColor)) {
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(a.getColor(R.styleable.QcscWidget_qcsc_pressedColor, 0)));
            if (view.getBackground() != null) {
                states.addState(new int[0], view.getBackground());
            }
            view.setBackground(states);
        }
        a.recycle();
    }
}
