package com.meituan.android.paybase.screen;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** A relative layout whose height fits its children (wrap content), as the pay code row uses it. */
public class AutoFitRelativeLayout extends RelativeLayout {
    public AutoFitRelativeLayout(Context context) {
        super(context);
    }

    public AutoFitRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
