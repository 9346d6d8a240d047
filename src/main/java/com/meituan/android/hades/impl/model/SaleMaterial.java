/*
 * Plain data for one sale material: image URLs for three widget sizes and the target jump URL.
 * SaleAppWidget shows imgeUrlwidget22.
 */
package com.meituan.android.hades.impl.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class SaleMaterial {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String imgeUrlwidget41;

    public String imgeUrlwidget42;

    public String imgeUrlwidget22; // 2*2 图片

    public String target;

}
