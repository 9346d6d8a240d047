package com.meituan.android.hades.impl.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * widget area data.
 * {@link OrderMaterial} or {@link SaleMaterial}
 */
@Keep
public class WidgetArea<Material> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String resourceName;

    public String resourceId;

    public long startTime; // 开始时间

    public long endTime; // 结束时间

    public Material materialMap; // 物料集合，映射成 Material 类
}
