package com.meituan.android.hades.impl.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Widget area holding a {@link SaleMaterial}.
 */
@Keep
public class SaleWidgetArea {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String resourceName;

    public String resourceId;

    public long startTime; // 开始时间

    public long endTime; // 结束时间

    public SaleMaterial materialMap; // 物料集合，映射成 Material 类
}
