/*
 * Shows a payment's labels only when the payment is available and has at least one label; in every
 * other case the container is taken out of the layout with GONE.
 */
package com.meituan.android.pay.halfpage.component.bankselect;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.meituan.android.pay.common.payment.data.IPaymentStatus;
import com.meituan.android.pay.common.payment.data.PaymentData;
import com.meituan.android.paybase.utils.CollectionUtils;
import com.meituan.android.paycommon.lib.widgets.PayLabelContainer;

public class MTHalfPagePaymentChangeLabel extends PayLabelContainer {
    public MTHalfPagePaymentChangeLabel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIBankcardData(PaymentData bankcardData) {
        if (isAvailable(bankcardData) && !CollectionUtils.isEmpty(bankcardData.getLabels())) {
            showLabels(bankcardData.getLabels());
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    public final boolean isAvailable(IPaymentStatus cardData) {
        int status = cardData.getStatus();
        // Same rule as the icon and name views: status 0 or 2 is available. With status 2 and
        // labels present, MTHalfPagePaymentChangeStatus hides its text, so the labels appear in
        // its place.
        return status == 0 || status == 2;
    }
}
