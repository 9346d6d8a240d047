/*
 * Wraps the single order widget area; unlike OrderJudgeData, it carries no installStatus.
 */
package com.meituan.android.hades.impl.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 订单挂件资源位信息
 */
@Keep
public class OrderResourceData {
    public static ChangeQuickRedirect changeQuickRedirect;

    public WidgetArea<OrderMaterial> orderWidgetArea;
}
