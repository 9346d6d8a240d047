/*
 * Re-exports the app's image view id for the widget code.
 */
package com.meituan.android.hades.impl;

/**
 * The widgets' views.
 */
public final class Ids {
    public static final int image = com.sankuai.meituan.R.id.image;

    private Ids() {
    }
}
