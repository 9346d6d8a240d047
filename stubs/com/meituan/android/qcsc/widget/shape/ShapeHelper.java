// Stand-in for the ride UI library's shape helper: a view given a solid colour (qcsc_shapeSolidColor)
// gets it as a background, with rounded corners (qcsc_shapeCornerRadius).
package com.meituan.android.qcsc.widget.shape;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.android.qcsc.widget.R;

public class ShapeHelper {
    public ShapeHelper(Context context, AttributeSet attrs, View view, int defStyleAttr) {
        this(context, attrs, view, defStyleAttr, 0);
    }

    public ShapeHelper(Context context, AttributeSet attrs, View view, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.QcscWidget, defStyleAttr, defStyleRes);
        if (a.hasValue(R.styleable.QcscWidget_qcsc_shapeSolidColor)) {
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(a.getColor(R.styleable.QcscWidget_qcsc_shapeSolidColor, 0));
            shape.setCornerRadius(a.getDimension(R.styleable.QcscWidget_qcsc_shapeCornerRadius, 0));
            view.setBackground(shape);
        }
        a.recycle();
    }
}
