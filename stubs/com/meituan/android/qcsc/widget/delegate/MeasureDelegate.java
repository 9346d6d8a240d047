// Stand-in for the ride UI library's measure delegate: a view given a largest width or height
// (qcsc_maxWidth, qcsc_maxHeight) is measured at most that large. Its answer is {apply, width spec,
// height spec}.
package com.meituan.android.qcsc.widget.delegate;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.android.qcsc.widget.R;

public class MeasureDelegate {
    private final int maxWidth;
    private final int maxHeight;

    public MeasureDelegate(AttributeSet attrs, View view, int defStyleAttr, int defStyleRes) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.QcscWidget, defStyleAttr, defStyleRes);
        maxWidth = a.getDimensionPixelSize(R.styleable.QcscWidget_qcsc_maxWidth, 0);
        maxHeight = a.getDimensionPixelSize(R.styleable.QcscWidget_qcsc_maxHeight, 0);
        a.recycle();
    }

    public Object[] computeMeasureSpecs(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxWidth <= 0 && maxHeight <= 0) {
            return new Object[]{false};
        }
        return new Object[]{true, limit(widthMeasureSpec, maxWidth), limit(heightMeasureSpec, maxHeight)};
    }

    private static int limit(int spec, int max) {
        if (max <= 0) {
            return spec;
        }
        int size = View.MeasureSpec.getSize(spec);
        boolean unbounded = View.MeasureSpec.getMode(spec) == View.MeasureSpec.UNSPECIFIED;
        return View.MeasureSpec.makeMeasureSpec(unbounded ? max : Math.min(size, max), View.MeasureSpec.AT_MOST);
    }
}
