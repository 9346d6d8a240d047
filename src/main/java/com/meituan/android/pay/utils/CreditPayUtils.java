package com.meituan.android.pay.utils;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.android.pay.common.payment.bean.MTPayment;
import com.meituan.android.pay.common.payment.utils.PayTypeUtils;
import com.meituan.android.pay.common.payment.utils.PayUtils;

/**
 * Credit pay (pay later) in the cashier: a credit payment that is not open yet is opened in a web
 * half page first. Once opened during this process, the open agreement is no longer shown or
 * checked.
 */
public final class CreditPayUtils {
    private static boolean creditPayOpened;

    private CreditPayUtils() {
    }

    public static void setCreditPayOpened(boolean opened) {
        creditPayOpened = opened;
    }

    public static boolean needOpenCreditPay(MTPayment payment) {
        return payment != null && PayTypeUtils.isCreditPay(payment.getPayType()) && !payment.isOpenCreditPay()
                && !creditPayOpened && payment.getCreditPayOpenInfo() != null
                && !TextUtils.isEmpty(payment.getCreditPayOpenInfo().getUrl());
    }

    /** Agreement views belong to credit payments only. */
    public static boolean shouldHideAgreementViews(MTPayment payment) {
        return payment == null || !PayTypeUtils.isCreditPay(payment.getPayType());
    }

    public static boolean shouldHideOpenAgreement() {
        return creditPayOpened;
    }

    public static boolean skipAgreementCheck() {
        return creditPayOpened;
    }

    /** The open page's url with the scene it is opened from and the cashier's extra. */
    public static String buildCreditOpenUrl(Activity activity, String url, String scene, String extra) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon().appendQueryParameter("scene", scene);
        if (!TextUtils.isEmpty(extra)) {
            builder.appendQueryParameter("extra", extra);
        }
        return builder.build().toString();
    }

    public static String buildOpenUrl(Activity activity, String url, String scene, String pageParams) {
        return buildCreditOpenUrl(activity, url, scene, pageParams);
    }

    /** The trade of the running payment, for the open page. */
    public static String getCreditOpenExtra(Activity activity) {
        return PayUtils.getParam("tradeno");
    }

    public static String getPageParams(Activity activity) {
        return getCreditOpenExtra(activity);
    }
}
