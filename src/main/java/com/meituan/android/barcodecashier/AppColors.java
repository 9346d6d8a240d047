package com.meituan.android.barcodecashier;

/**
 * Resource holder: the R.color values under the names the code reads.
 */
public final class AppColors {
    private AppColors() {
    }

    public static final int barcode__conch_bg = R.color.barcode__conch_bg;
    public static final int barcode_text_color = R.color.barcode_text_color;
    public static final int barcode_text_color3 = R.color.barcode_text_color3;
    public static final int transparent = R.color.transparent;
}
