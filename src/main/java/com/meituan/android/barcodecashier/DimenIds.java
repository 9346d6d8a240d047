/*
 * Copies R.dimen ids, under their own names, into static fields for the package's code to read.
 */
package com.meituan.android.barcodecashier;

/**
 * Resource holder: the R.dimen values under the names the code reads.
 */
public final class DimenIds {
    /**
     * There are no instances; only the static fields are used.
     */
    private DimenIds() {
    }

    /**
     * These are resource ids, not sizes. A pixel value still has to come from
     * Resources.getDimension or getDimensionPixelSize.
     */
    public static final int barcode__grey_line_height = R.dimen.barcode__grey_line_height;
    public static final int barcode__menu_item_height = R.dimen.barcode__menu_item_height;
    public static final int barcode__menu_margin_right = R.dimen.barcode__menu_margin_right;
    public static final int barcode__menu_margin_top = R.dimen.barcode__menu_margin_top;
    public static final int barcode__menu_width = R.dimen.barcode__menu_width;
    public static final int barcode__paytype_colour_item_button_height = R.dimen.barcode__paytype_colour_item_button_height;
    public static final int barcode__paytype_item_button_height = R.dimen.barcode__paytype_item_button_height;
    public static final int barcode__text_size_14 = R.dimen.barcode__text_size_14;
    public static final int barcode__tv_bind_card_height = R.dimen.barcode__tv_bind_card_height;
}
