package com.meituan.android.pay.desk.component.fragment;

import com.meituan.android.pay.common.promotion.bean.PayLabel;

import java.util.ArrayList;

// Stands in for the payment SDK's discount confirm callback.
public interface DiscountDowngradeDialog {
    void onConfirm(ArrayList<PayLabel> labels);
}
