package com.meituan.android.pay;

import com.meituan.android.pay.R;

/**
 * Resource holder: the R.drawable values under the names the code reads.
 */
public final class PayDrawables {
    private PayDrawables() {
    }

    public static final int mpay__halfpage_bank_selected = R.drawable.mpay__halfpage_bank_selected;
    public static final int mpay__select_bank_dialog_add_card = R.drawable.mpay__select_bank_dialog_add_card;
    public static final int mpay__select_bank_dialog_add_card_invalid = R.drawable.mpay__select_bank_dialog_add_card_invalid;
}
