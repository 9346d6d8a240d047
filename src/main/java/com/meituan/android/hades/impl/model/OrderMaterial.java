/*
 * Plain data for the order widget: image URLs for three widget sizes, the targetOrder jump URL and
 * a type string.
 */
package com.meituan.android.hades.impl.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class OrderMaterial {
   public static ChangeQuickRedirect changeQuickRedirect;
   public String imgeUrlwidget41;
   public String imgeUrlwidget42;
   public String imgeUrlwidget22; // 2*2 图片
   public String targetOrder; // 跳转到指定订单
   public String type;
}
