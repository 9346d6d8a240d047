/*
 * Gives fourteen R.id values constant names in this package: ids of the half-page combination
 * payment views and of the credit-open confirm views.
 */
package com.meituan.android.pay;

import com.meituan.android.pay.R;

/**
 * Resource holder: the R.id values under the names the code reads.
 */
public final class Ids {
    /**
     * Private so that code outside the class can't create an instance; the fields are all static.
     */
    private Ids() {
    }

    /**
     * Nine ids for the combination payment: its container and cell, then a major and a minor card,
     * each with an icon and money, the minor one also with a change view.
     */
    public static final int mpay__halfpage_combination_payment_card_container = R.id.mpay__halfpage_combination_payment_card_container;
    public static final int mpay__halfpage_combination_payment_cell = R.id.mpay__halfpage_combination_payment_cell;
    public static final int mpay__halfpage_combination_payment_major_card = R.id.mpay__halfpage_combination_payment_major_card;
    public static final int mpay__halfpage_combination_payment_major_icon = R.id.mpay__halfpage_combination_payment_major_icon;
    public static final int mpay__halfpage_combination_payment_major_money = R.id.mpay__halfpage_combination_payment_major_money;
    public static final int mpay__halfpage_combination_payment_minor_card = R.id.mpay__halfpage_combination_payment_minor_card;
    public static final int mpay__halfpage_combination_payment_minor_change = R.id.mpay__halfpage_combination_payment_minor_change;
    public static final int mpay__halfpage_combination_payment_minor_icon = R.id.mpay__halfpage_combination_payment_minor_icon;
    public static final int mpay__halfpage_combination_payment_minor_money = R.id.mpay__halfpage_combination_payment_minor_money;
    /**
     * Five ids for the credit-open part of the confirm area: agreement, checkbox, clickable area,
     * content and prefix.
     */
    public static final int mpay__halfpage_confirm_credit_open_agreement = R.id.mpay__halfpage_confirm_credit_open_agreement;
    public static final int mpay__halfpage_confirm_credit_open_checkbox = R.id.mpay__halfpage_confirm_credit_open_checkbox;
    public static final int mpay__halfpage_confirm_credit_open_clickable_area = R.id.mpay__halfpage_confirm_credit_open_clickable_area;
    public static final int mpay__halfpage_confirm_credit_open_content = R.id.mpay__halfpage_confirm_credit_open_content;
    public static final int mpay__halfpage_confirm_credit_open_prefix = R.id.mpay__halfpage_confirm_credit_open_prefix;
}
