/*
 * Shows a payment's icon image, loading the enabled or disabled artwork depending on whether the
 * payment's status counts as available, and using a shared default picture as both placeholder and
 * error image.
 */
package com.meituan.android.pay.halfpage.component.bankselect;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.meituan.android.pay.common.CommonDrawables;
import com.meituan.android.pay.common.payment.data.IPaymentStatus;
import com.meituan.android.pay.common.payment.data.PaymentData;
import com.meituan.android.pay.common.promotion.bean.Icon;
import com.meituan.android.paycommon.lib.utils.ImageLoadUtils;

public class MTHalfPagePaymentChangeIcon extends AppCompatImageView {

    public MTHalfPagePaymentChangeIcon(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setIBankcardData(PaymentData cardData) {
        if (cardData == null || cardData.getIcon() == null) {
            // INVISIBLE rather than GONE keeps the space the icon takes in the layout when there
            // is no payment or no icon.
            setVisibility(INVISIBLE);
            return;
        }

        setVisibility(VISIBLE);
        Icon data = cardData.getIcon();
        if (isAvailable(cardData)) {
            ImageLoadUtils.loadImage(data.getEnable(), this, CommonDrawables.mpay__payment_default_pic, CommonDrawables.mpay__payment_default_pic);
        } else {
            ImageLoadUtils.loadImage(data.getDisable(), this, CommonDrawables.mpay__payment_default_pic, CommonDrawables.mpay__payment_default_pic);
        }
    }

    public final boolean isAvailable(IPaymentStatus cardData) {
        int status = cardData.getStatus();
        // Only status 0 and 2 count as available; any other value, e.g. 1 or 4, loads the disabled
        // image instead.
        return status == 0 || status == 2;
    }
}
