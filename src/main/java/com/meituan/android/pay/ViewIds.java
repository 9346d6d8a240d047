/*
 * Holds twenty-six R.id values as constants: generic ids such as title, tip and the left and right
 * buttons, numbered name, content and mark pairs, and the mpay-prefixed ids of the discount
 * downgrade and half-page payment change views.
 */
package com.meituan.android.pay;

import com.meituan.android.pay.R;

/**
 * Resource holder: the R.id values under the names the code reads.
 */
public final class ViewIds {
    /**
     * Private so that code outside the class can't create an instance.
     */
    private ViewIds() {
    }

    public static final int alert_divider = R.id.alert_divider;
    /**
     * Numbered ids are distinct ints, so views 1 and 2 of each pair are found apart; findViewById
     * gives null where a layout lacks one of them.
     */
    public static final int info_content1 = R.id.info_content1;
    public static final int info_content2 = R.id.info_content2;
    public static final int info_name1 = R.id.info_name1;
    public static final int info_name2 = R.id.info_name2;
    public static final int installment_not_support_desc = R.id.installment_not_support_desc;
    public static final int left_btn = R.id.left_btn;
    public static final int mark1 = R.id.mark1;
    public static final int mark2 = R.id.mark2;
    public static final int mpay__dialog_cancel = R.id.mpay__dialog_cancel;
    public static final int mpay__discount_downgrade_combine_detail_container = R.id.mpay__discount_downgrade_combine_detail_container;
    public static final int mpay__discount_downgrade_combine_pay_amount = R.id.mpay__discount_downgrade_combine_pay_amount;
    public static final int mpay__discount_downgrade_combine_pay_name = R.id.mpay__discount_downgrade_combine_pay_name;
    public static final int mpay__discount_downgrade_submit_button = R.id.mpay__discount_downgrade_submit_button;
    public static final int mpay__discount_downgrade_tip = R.id.mpay__discount_downgrade_tip;
    public static final int mpay__halfpage_payment_change_item_credit_common = R.id.mpay__halfpage_payment_change_item_credit_common;
    public static final int mpay__halfpage_payment_change_item_credit_common_divider = R.id.mpay__halfpage_payment_change_item_credit_common_divider;
    public static final int mpay__halfpage_payment_change_item_credit_grid = R.id.mpay__halfpage_payment_change_item_credit_grid;
    public static final int mpay__halfpage_payment_change_list = R.id.mpay__halfpage_payment_change_list;
    public static final int mpay__halfpage_payment_change_tip = R.id.mpay__halfpage_payment_change_tip;
    public static final int mpay__money_symbol = R.id.mpay__money_symbol;
    public static final int mpay__real_price = R.id.mpay__real_price;
    public static final int real_name_infos = R.id.real_name_infos;
    public static final int right_btn = R.id.right_btn;
    /**
     * tip and title are generic names: any layout declaring an id of that name gets this one
     * value, which PayIds.tip also holds for tip.
     */
    public static final int tip = R.id.tip;
    public static final int title = R.id.title;
}
