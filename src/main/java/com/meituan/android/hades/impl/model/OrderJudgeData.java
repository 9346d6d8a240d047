/*
 * Holds one order widget area with its OrderMaterial payload, plus an integer installStatus; it is
 * plain data with no logic.
 */
package com.meituan.android.hades.impl.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class OrderJudgeData {
    public static ChangeQuickRedirect changeQuickRedirect;

    public WidgetArea<OrderMaterial> orderWidgetArea;
    public int installStatus;

}
