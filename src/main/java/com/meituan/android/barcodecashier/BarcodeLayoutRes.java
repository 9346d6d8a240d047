/*
 * Copies the R.layout ids, under their own names, into static fields that the package's code
 * reads.
 */
package com.meituan.android.barcodecashier;

/**
 * Resource holder: the R.layout values under the names the code reads.
 */
public final class BarcodeLayoutRes {
    /**
     * There are no instances; only the static fields are used.
     */
    private BarcodeLayoutRes() {
    }

    /**
     * Each value is a layout resource id to pass to inflation, not a layout. A renamed layout file
     * must be renamed here too.
     */
    public static final int barcode__activity_guide_open = R.layout.barcode__activity_guide_open;
    public static final int barcode__dialog_choose_paytype = R.layout.barcode__dialog_choose_paytype;
    public static final int barcode__fragment_pay_code = R.layout.barcode__fragment_pay_code;
    public static final int barcode__layout_content = R.layout.barcode__layout_content;
    public static final int barcode__layout_paytype_colour_item = R.layout.barcode__layout_paytype_colour_item;
    public static final int barcode__layout_paytype_item = R.layout.barcode__layout_paytype_item;
    public static final int barcode__layout_toolbar = R.layout.barcode__layout_toolbar;
    public static final int barcode__menu_dialog_layout2 = R.layout.barcode__menu_dialog_layout2;
    public static final int barcode__paycode_main_layout = R.layout.barcode__paycode_main_layout;
    public static final int barcode__tab_content = R.layout.barcode__tab_content;
}
