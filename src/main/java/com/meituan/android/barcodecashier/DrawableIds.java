package com.meituan.android.barcodecashier;

/**
 * Resource holder: the R.drawable values under the names the code reads.
 */
public final class DrawableIds {
    private DrawableIds() {
    }

    public static final int barcode__auto_refresh_icon = R.drawable.barcode__auto_refresh_icon;
    public static final int barcode__bg = R.drawable.barcode__bg;
    public static final int barcode__menu_transparent_bg = R.drawable.barcode__menu_transparent_bg;
    public static final int barcode__refresh_done_icon = R.drawable.barcode__refresh_done_icon;
}
