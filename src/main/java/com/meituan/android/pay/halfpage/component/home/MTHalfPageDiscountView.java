/*
 * Renders the payment-discount row of the half page. It shows either the discount amount or a
 * prompt to pick more discounts, and reuses one CellInfo for every bind.
 */
package com.meituan.android.pay.halfpage.component.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.meituan.android.pay.R;
import com.meituan.android.pay.common.payment.bean.MTPayment;
import com.meituan.android.pay.halfpage.widget.CellView;
import com.meituan.android.pay.utils.DiscountUtils;
import com.meituan.android.paybase.utils.AmountUtils;

public class MTHalfPageDiscountView extends CellView {

    /**
     * Created once in the constructor and mutated on every bind, so each field written here
     * overwrites the previous bind's value.
     */
    public CellInfo cellInfo;

    public MTHalfPageDiscountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cellInfo = new CellInfo();
    }

    public void bindDiscount(MTPayment mtPayment, int promoteNameColor) {
        cellInfo.label = "支付优惠";
        cellInfo.textColor = promoteNameColor;

        // The discount is formatted first and then compared as text. Only an exact "0.00" result
        // counts as no discount. Any other result becomes a minus sign, the mpay__rmb_symbol
        // string, and the formatted amount.
        String discountAmount = AmountUtils.formatAmount(DiscountUtils.getDiscountAmount(mtPayment).doubleValue());
        if (!TextUtils.equals("0.00", discountAmount)) {
            cellInfo.content = "-" + getResources().getString(R.string.mpay__rmb_symbol) + discountAmount;
        } else {
            cellInfo.content = "点击选择更多优惠";
            // Only in the no-discount case is the color set to 0, replacing promoteNameColor.
            cellInfo.textColor = 0;
        }
        setCellInfo(cellInfo);
    }

}
