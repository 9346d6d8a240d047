/*
 * Builds a 65dp payment row for combined payments, reusing the common row's icon, name, status and
 * status-icon views and adding a right and a bottom description text. bindPayment stores the
 * payment, feeds it to the child views, then switches the layout by selection: a selected row
 * shows the status mark and bottom text instead of the right text, and an unselected row shows
 * only the right text. Clicks go through CombinationItemClickListener to onItemClick, which
 * reports the stored payment with a null period.
 */
package com.meituan.android.pay.halfpage.component.bankselect;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.pay.LayoutRes2;
import com.meituan.android.pay.PayIds;
import com.meituan.android.pay.common.payment.bean.MTPayment;
import com.meituan.android.paybase.utils.DensityUtils;

public class MTHalfPagePaymentCombinationItemView extends RelativeLayout {
    public MTHalfPagePaymentChangeIcon paymentIcon;
    public MTHalfPagePaymentChangeName paymentName;
    public MTHalfPagePaymentChangeStatus paymentStatus;
    public MTHalfPagePaymentChangeStatusIcon statusIcon;
    public MTPayment payment;
    public TextView rightDesc;
    public TextView bottomDesc;
    public MTHalfPagePaymentChangeCommonItemView.OnPaymentClickListener paymentClickListener;

    public MTHalfPagePaymentCombinationItemView(Context context) {
        super(context);
        initView();
    }

    public final void initView() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getContext(), 65.0F)));
        inflate(getContext(), LayoutRes2.mpay__halfpage_payment_change_item_combination, this);
        // These child ids are the same ones the common row uses, so the combination layout must
        // declare views under those ids with matching types.
        paymentIcon = findViewById(PayIds.mpay_halfpage_payment_change_item_common_icon);
        paymentName = findViewById(PayIds.mpay_halfpage_payment_change_item_common_name);
        statusIcon = findViewById(PayIds.mpay_halfpage_payment_change_item_common_status_icon);
        paymentStatus = findViewById(PayIds.mpay_halfpage_payment_change_item_common_status);
        rightDesc = findViewById(PayIds.mpay_halfpage_payment_change_item_common_rightdesc);
        bottomDesc = findViewById(PayIds.mpay_halfpage_payment_change_item_common_bottomdesc);
        setOnClickListener(CombinationItemClickListener.create(this));
    }

    public void bindPayment(MTPayment mtPayment, String selectedPayTypeKey) {
        boolean isSelected = TextUtils.equals(mtPayment.getPayTypeUniqueKey(), selectedPayTypeKey);
        payment = mtPayment;
        paymentIcon.setIBankcardData(mtPayment);
        paymentName.setIBankcardData(mtPayment);
        // paymentStatus is bound before the selection branch because its resulting visibility and
        // text decide whether bottomDesc shows.
        paymentStatus.setIBankcardData(mtPayment);
        if(isSelected) {
            //rightdesc替换成statusIcon
            statusIcon.setVisibility(VISIBLE);
            statusIcon.updateIcon(mtPayment, true);
            rightDesc.setVisibility(GONE);
            // Bottom text is hidden only when the status line is visible yet empty; e.g. a status
            // line set to GONE for status 0 still leaves bottomDesc visible.
            if(paymentStatus.getVisibility() == VISIBLE && TextUtils.isEmpty(paymentStatus.getText())) {
                bottomDesc.setVisibility(GONE);
            } else {
                bottomDesc.setVisibility(VISIBLE);
            }
        } else {
            rightDesc.setVisibility(VISIBLE);
            bottomDesc.setVisibility(GONE);
            statusIcon.setVisibility(GONE);
        }
    }

    public void setOnPaymentClickListener(MTHalfPagePaymentChangeCommonItemView.OnPaymentClickListener listener) {
        paymentClickListener = listener;
    }

    public static void onItemClick(MTHalfPagePaymentCombinationItemView view, View item) {
        if(view.paymentClickListener != null) {
            view.paymentClickListener.onPaymentClick(view.payment, null);
        }
    }
}
