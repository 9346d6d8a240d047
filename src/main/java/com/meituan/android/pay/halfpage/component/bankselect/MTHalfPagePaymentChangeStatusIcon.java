/*
 * Picks the trailing mark for a payment row. A selected payment gets the selected image unless it
 * is an add-card entry. An unselected payment shows the add-card or invalid image, but only when
 * its pay type is in the supported set.
 */
package com.meituan.android.pay.halfpage.component.bankselect;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.meituan.android.pay.PayDrawables;
import com.meituan.android.pay.common.payment.data.PayTypeConstants;
import com.meituan.android.pay.common.payment.data.PaymentData;
import com.meituan.android.pay.common.payment.utils.PaymentStatusUtils;

public class MTHalfPagePaymentChangeStatusIcon extends AppCompatImageView {
    /**
     * The drawable ids are public fields, so callers can change the images; a change takes effect
     * on the next updateIcon call.
     */
    public int invalidIconRes = PayDrawables.mpay__select_bank_dialog_add_card_invalid;
    public int addCardIconRes = PayDrawables.mpay__select_bank_dialog_add_card;
    public int selectedIconRes = PayDrawables.mpay__halfpage_bank_selected;

    public MTHalfPagePaymentChangeStatusIcon(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public final boolean isSupportedPayType(PaymentData paymentData) {
        String payType = paymentData.getPayType();
        // A pay type not listed in SUPPORTED_PAY_TYPES gets no mark at all while unselected.
        return PayTypeConstants.SUPPORTED_PAY_TYPES.contains(payType);
    }

    public void updateIcon(PaymentData paymentData, boolean selected) {
        if(selected) {
            if(!PaymentStatusUtils.isAddCardPayment(paymentData)) {
                setImageResource(selectedIconRes);
                setVisibility(VISIBLE);
            } else {
                // A selected add-card entry shows nothing, but INVISIBLE still reserves the mark's
                // space.
                setVisibility(INVISIBLE);
            }
        } else {
            if(isSupportedPayType(paymentData)) {
                setVisibility(VISIBLE);
                if(!PaymentStatusUtils.isAddCardPayment(paymentData)) {
                    setImageResource(invalidIconRes);
                } else {
                    setImageResource(addCardIconRes);
                }
            } else {
                setVisibility(INVISIBLE);
            }
        }
    }
}
