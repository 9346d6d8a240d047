/*
 * Chooses the secondary status line for a payment from its numeric status. Status 1 shows the
 * status info in the disabled colour. Status 2 shows it in the error colour unless the payment has
 * labels. Status 4 shows the exceed description in the disabled colour. Any other status, or empty
 * text in any branch, hides the view with GONE.
 */
package com.meituan.android.pay.halfpage.component.bankselect;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.meituan.android.pay.common.CommonColors;
import com.meituan.android.pay.common.payment.data.PaymentData;
import com.meituan.android.paybase.utils.CollectionUtils;

public class MTHalfPagePaymentChangeStatus extends AppCompatTextView {
    public MTHalfPagePaymentChangeStatus(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setIBankcardData(PaymentData cardData) {
        int status = cardData.getStatus();
        if (status == 1) {
            if(TextUtils.isEmpty(cardData.getStatusInfo())) {
                setVisibility(GONE);
                return;
            }
            setText(cardData.getStatusInfo());
            setVisibility(VISIBLE);
            setTextColor(getResources().getColor(CommonColors.paycommon__text_disable));
        } else if (status == 2) {
            // The label view treats status 2 as available, so when labels exist they are shown and
            // this text stays hidden to avoid showing both.
            if(!CollectionUtils.isEmpty(cardData.getLabels())) {
                setVisibility(GONE);
            } else if(TextUtils.isEmpty(cardData.getStatusInfo())) {
                setVisibility(GONE);
            } else {
                setText(cardData.getStatusInfo());
                setTextColor(getResources().getColor(CommonColors.paybase__serious_error_text_color));
                setVisibility(VISIBLE);
            }
        } else if(status == 4) {
            if(TextUtils.isEmpty(cardData.getExceedDesc())) {
                setVisibility(GONE);
            } else {
                setText(cardData.getExceedDesc());
                setVisibility(VISIBLE);
                setTextColor(getResources().getColor(CommonColors.paycommon__text_disable));
            }
        } else {
            // Statuses without a branch, e.g. 0 or 3, show no status line.
            setVisibility(GONE);
        }
    }
}
