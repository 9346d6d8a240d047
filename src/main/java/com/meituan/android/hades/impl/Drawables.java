package com.meituan.android.hades.impl;

/**
 * The widgets' pictures shown until (or without) a resource's own picture.
 */
public final class Drawables {
    public static final int hades_order_widget_default = com.sankuai.meituan.R.drawable.hades_order_widget_default;
    public static final int hades_sale_widget_default = com.sankuai.meituan.R.drawable.hades_sale_widget_default;

    private Drawables() {
    }
}
