/*
 * Sets a payment's display name, coloured black when the payment is available and in the disabled
 * text colour otherwise, and appends the card info's name extension when one exists.
 */
package com.meituan.android.pay.halfpage.component.bankselect;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.meituan.android.pay.common.CommonColors;
import com.meituan.android.pay.common.payment.data.IPaymentStatus;
import com.meituan.android.pay.common.payment.data.PaymentData;

public class MTHalfPagePaymentChangeName extends AppCompatTextView {
    public MTHalfPagePaymentChangeName(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setIBankcardData(PaymentData cardData) {
        // Available means status 0 or 2, the same rule used by the icon and label views.
        if(isAvailable(cardData)) {
            setTextColor(getResources().getColor(CommonColors.mpay__black0));
        } else {
            setTextColor(getResources().getColor(CommonColors.paycommon__text_disable));
        }

        // The extension is appended with no separator, e.g. name "Card" and extension "(1234)"
        // give "Card(1234)".
        StringBuilder name = new StringBuilder(cardData.getName());
        if(cardData.getCardInfo() != null && !TextUtils.isEmpty(cardData.getCardInfo().getNameExt())) {
            name.append(cardData.getCardInfo().getNameExt());
        }

        setText(name.toString());
    }

    public final boolean isAvailable(IPaymentStatus cardData) {
        int status = cardData.getStatus();
        return status == 0 || status == 2;
    }
}
