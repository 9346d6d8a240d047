/*
 * Gson fills this page from JSON, and getMtPaymentList hands its wallet payments to callers
 * through the PaymentListPage interface as PaymentData.
 */
package com.meituan.android.pay.common.selectdialog.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.pay.common.payment.bean.MTPayment;
import com.meituan.android.pay.common.payment.data.PaymentData;
import com.meituan.android.pay.common.selectdialog.PaymentListPage;
import com.meituan.android.paybase.utils.CollectionUtils;
import com.meituan.android.paybase.utils.JsonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The wallet's payments of a half-page cashier, and the one it recommends.
 */
@JsonBean
public class WalletPaymentListPage implements PaymentListPage {

    /**
     * Null when the JSON has no mt_payment_list key.
     */
    @SerializedName("mt_payment_list")
    private List<MTPayment> originMTPayments;

    @SerializedName("recommend_area")
    private MTHalfPageRecommendArea mtHalfPageRecommendArea;

    public List<MTPayment> getOriginMTPayments() {
        return originMTPayments;
    }

    public MTHalfPageRecommendArea getMtHalfPageRecommendArea() {
        return mtHalfPageRecommendArea;
    }

    @Override
    public List<PaymentData> getMtPaymentList() {
        // A fresh list on each call, so callers may change it without touching originMTPayments;
        // it stays empty when that list is null or empty.
        List<PaymentData> list = new ArrayList<>();
        if (!CollectionUtils.isEmpty(originMTPayments)) {
            list.addAll(originMTPayments);
        }
        return list;
    }
}
