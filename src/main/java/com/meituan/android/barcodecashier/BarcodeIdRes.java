/*
 * Static int fields, each set from the R.id field with the same name. Code elsewhere reads view
 * ids through this holder instead of through R.id directly.
 */
package com.meituan.android.barcodecashier;

/**
 * Resource holder: the R.id values under the names the code reads.
 */
public final class BarcodeIdRes {
    /**
     * The private constructor leaves the static fields as the only way to use the class.
     */
    private BarcodeIdRes() {
    }

    /**
     * The holder adds no values of its own: each field simply equals its R.id counterpart.
     * Renaming or removing an id in the resources means changing the matching line here, or the
     * build fails.
     */
    public static final int barcode_1d = R.id.barcode_1d;
    public static final int barcode_2d = R.id.barcode_2d;
    public static final int barcode_back = R.id.barcode_back;
    public static final int barcode_container = R.id.barcode_container;
    public static final int barcode_header = R.id.barcode_header;
    public static final int barcode_mask_bg = R.id.barcode_mask_bg;
    public static final int barcode_mask_layout = R.id.barcode_mask_layout;
    public static final int barcode_overview = R.id.barcode_overview;
    public static final int content = R.id.content;
    public static final int iv_arrow_icon = R.id.iv_arrow_icon;
    public static final int iv_paytype_icon = R.id.iv_paytype_icon;
    public static final int iv_paytype_name = R.id.iv_paytype_name;
    public static final int ll_barcode = R.id.ll_barcode;
    public static final int ll_select_bankcard = R.id.ll_select_bankcard;
    public static final int ll_type_change = R.id.ll_type_change;
    public static final int pay_type_list = R.id.pay_type_list;
    public static final int paytype_cancel = R.id.paytype_cancel;
    public static final int paytype_list = R.id.paytype_list;
    public static final int rl_sub_pay_type = R.id.rl_sub_pay_type;
    /**
     * These are resource ids for lookups such as findViewById, not the views themselves.
     */
    public static final int top_title = R.id.top_title;
    public static final int tv_bind_card = R.id.tv_bind_card;
    public static final int tv_bottom_notice = R.id.tv_bottom_notice;
    public static final int tv_button = R.id.tv_button;
    public static final int tv_card_no = R.id.tv_card_no;
    public static final int tv_check_pay_code = R.id.tv_check_pay_code;
    public static final int tv_grey_line = R.id.tv_grey_line;
    public static final int tv_info = R.id.tv_info;
    public static final int tv_paytype_notice = R.id.tv_paytype_notice;
    public static final int type_change = R.id.type_change;
    public static final int type_icon = R.id.type_icon;
    public static final int type_name = R.id.type_name;
    public static final int update_barcode_text = R.id.update_barcode_text;
    public static final int update_refresh_icon = R.id.update_refresh_icon;
}
