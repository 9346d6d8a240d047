package com.meituan.sankuai.map.unity.lib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The row of a place's labels on its card.
 */
public class LabelsView extends LinearLayout {
    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
