/*
 * Holds the pay module's R.id values as static constants, so the cashier's views find their
 * children through this class. The constants cover the discount rows and the half-page discount
 * page, the order info rows, the brand header and the payment divider, the confirm button, and a
 * tab strip with up to three titles. Each constant copies the R.id field of the same name, so a
 * renamed or removed id in the layouts must be changed here too.
 */
package com.meituan.android.pay.desk;

import com.meituan.android.pay.R;

/**
 * Resource holder: the R.id values under the names the code reads.
 */
public final class DeskIds {
    /**
     * Private, so the holder is never instantiated and only its constants are read.
     */
    private DeskIds() {
    }

    public static final int btn_confirm = R.id.btn_confirm;
    public static final int desc_container = R.id.desc_container;
    public static final int mpay__discount_agreement_name = R.id.mpay__discount_agreement_name;
    public static final int mpay__discount_agreement_prefix = R.id.mpay__discount_agreement_prefix;
    public static final int mpay__discount_check_box = R.id.mpay__discount_check_box;
    public static final int mpay__discount_content = R.id.mpay__discount_content;
    public static final int mpay__discount_money = R.id.mpay__discount_money;
    public static final int mpay__discount_name = R.id.mpay__discount_name;
    /**
     * The half-page discount ids name the check box, the confirm button, the detail container, the
     * list and the total line of that page, and they pair with the string
     * mpay__half_page_discount_total in DeskStringIds.
     */
    public static final int mpay__half_page_discount_check_box = R.id.mpay__half_page_discount_check_box;
    public static final int mpay__half_page_discount_confirm = R.id.mpay__half_page_discount_confirm;
    public static final int mpay__half_page_discount_detail_container = R.id.mpay__half_page_discount_detail_container;
    public static final int mpay__half_page_discount_list = R.id.mpay__half_page_discount_list;
    public static final int mpay__half_page_discount_total = R.id.mpay__half_page_discount_total;
    public static final int mpay__order_detail_item_content = R.id.mpay__order_detail_item_content;
    public static final int mpay__order_detail_item_title = R.id.mpay__order_detail_item_title;
    public static final int mpay__order_info = R.id.mpay__order_info;
    public static final int mpay__order_info_container = R.id.mpay__order_info_container;
    public static final int mpay__payment_divider = R.id.mpay__payment_divider;
    public static final int mpay_brand_icon = R.id.mpay_brand_icon;
    public static final int mpay_brand_marketing = R.id.mpay_brand_marketing;
    public static final int mpay_brand_name = R.id.mpay_brand_name;
    public static final int tab_content = R.id.tab_content;
    public static final int tab_title = R.id.tab_title;
    /**
     * The tab ids come in matching sets of three, tab_title_first to third and title_first to
     * third, one for each title slot of the strip.
     */
    public static final int tab_title_first = R.id.tab_title_first;
    public static final int tab_title_second = R.id.tab_title_second;
    public static final int tab_title_third = R.id.tab_title_third;
    public static final int title_first = R.id.title_first;
    public static final int title_second = R.id.title_second;
    public static final int title_third = R.id.title_third;
}
