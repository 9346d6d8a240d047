/*
 * Mirrors the R.styleable arrays and attribute indices of the QcscWidget and PickPointEye
 * attribute sets, under the names the widgets' attribute parsing reads.
 */
package com.meituan.android.qcsc.widget;

/**
 * The ride widgets' attribute holder: the app's R styleable values under the names the widgets read.
 */
public final class QcscWidgetAttrs {
    private QcscWidgetAttrs() {
    }

    /**
     * Each index field is a position inside the array field named by its prefix. The int[] fields
     * refer to the very arrays in R and are not copies.
     */
    public static final int[] QcscWidget = R.styleable.QcscWidget;
    public static final int QcscWidget_qcsc_enableShadow = R.styleable.QcscWidget_qcsc_enableShadow;
    public static final int[] PickPointEye = R.styleable.PickPointEye;
    public static final int PickPointEye_qcsc_outerCircleRadius = R.styleable.PickPointEye_qcsc_outerCircleRadius;
    public static final int PickPointEye_qcsc_innerCircleRadius = R.styleable.PickPointEye_qcsc_innerCircleRadius;
    public static final int PickPointEye_qcsc_outerCircleColor = R.styleable.PickPointEye_qcsc_outerCircleColor;
    public static final int PickPointEye_qcsc_innerCircleColor = R.styleable.PickPointEye_qcsc_innerCircleColor;
}
