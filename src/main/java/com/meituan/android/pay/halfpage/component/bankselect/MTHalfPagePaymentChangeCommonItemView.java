/*
 * Builds one 65dp-high payment row: it inflates a layout and finds the icon, name, label, status
 * text and selection-mark child views. bindData stores the payment and hands it to each child, and
 * each child decides its own look from the payment's status. A click anywhere on the row goes
 * through CommonItemClickListener to onItemClick, which reports the stored payment to the most
 * recently set OnPaymentClickListener.
 */
package com.meituan.android.pay.halfpage.component.bankselect;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.meituan.android.pay.LayoutRes2;
import com.meituan.android.pay.PayIds;
import com.meituan.android.pay.common.payment.bean.installment.Period;
import com.meituan.android.pay.common.payment.data.PaymentData;
import com.meituan.android.paybase.utils.DensityUtils;

public class MTHalfPagePaymentChangeCommonItemView extends RelativeLayout {
    public MTHalfPagePaymentChangeIcon paymentIcon;
    public MTHalfPagePaymentChangeName paymentName;
    public MTHalfPagePaymentChangeLabel paymentLabel;
    public MTHalfPagePaymentChangeStatus paymentStatus;
    public MTHalfPagePaymentChangeStatusIcon statusIcon;
    public PaymentData selectedPayment;
    public OnPaymentClickListener paymentClickListener;

    public interface OnPaymentClickListener {
        void onPaymentClick(PaymentData paymentData, Period period);
    }

    public MTHalfPagePaymentChangeCommonItemView(Context context) {
        super(context);
        initView();
    }

    public MTHalfPagePaymentChangeCommonItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void initView() {
        // Height is 65dp converted to pixels for the screen density, e.g. 130px at density 2.0;
        // the width fills the parent.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getContext(), 65.0F)));
        inflate(getContext(), LayoutRes2.mpay__halfpage_payment_change_item_common, this);
        paymentIcon = findViewById(PayIds.mpay_halfpage_payment_change_item_common_icon);
        paymentName = findViewById(PayIds.mpay_halfpage_payment_change_item_common_name);
        statusIcon = findViewById(PayIds.mpay_halfpage_payment_change_item_common_status_icon);
        paymentLabel = findViewById(PayIds.mpay_halfpage_payment_change_item_common_label);
        paymentStatus = findViewById(PayIds.mpay_halfpage_payment_change_item_common_status);
        setOnClickListener(CommonItemClickListener.create(this));
    }

    public void bindData(PaymentData paymentData, String selectedPayTypeKey) {
        selectedPayment = paymentData;
        // Selection is a plain string match of unique keys; TextUtils.equals treats two nulls as
        // equal, so a payment with no key counts as selected when selectedPayTypeKey is also null.
        boolean isSelected = TextUtils.equals(paymentData.getPayTypeUniqueKey(), selectedPayTypeKey);
        paymentIcon.setIBankcardData(paymentData);
        statusIcon.updateIcon(paymentData, isSelected);
        paymentName.setIBankcardData(paymentData);
        paymentLabel.setIBankcardData(paymentData);
        paymentStatus.setIBankcardData(paymentData);
    }

    public void hideDivider() {
        findViewById(PayIds.mpay__halfpage_payment_change_item_common_divider).setVisibility(GONE);
    }

    public void setOnPaymentClickListener(OnPaymentClickListener listener) {
        paymentClickListener = listener;
    }

    /**
     * Does nothing until a listener is set, and the period argument is always null from this row;
     * if bindData has not run, the reported payment is null.
     */
    public static void onItemClick(MTHalfPagePaymentChangeCommonItemView view, View item) {
        if(view.paymentClickListener != null) {
            view.paymentClickListener.onPaymentClick(view.selectedPayment, null);
        }
    }
}
