package com.meituan.android.barcodecashier;

/**
 * Resource holder: the R.style values under the names the code reads.
 */
public final class StyleIds {
    private StyleIds() {
    }

    public static final int Dialog_Fullscreen = R.style.Dialog_Fullscreen;
    public static final int barcode__dialogWindowAnim = R.style.barcode__dialogWindowAnim;
}
