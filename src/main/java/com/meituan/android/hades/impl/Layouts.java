/*
 * Re-exports the app's common widget layout id for the widget code.
 */
package com.meituan.android.hades.impl;

/**
 * The widgets' layout.
 */
public final class Layouts {
    public static final int hades_common_app_widget = com.sankuai.meituan.R.layout.hades_common_app_widget;

    private Layouts() {
    }
}
