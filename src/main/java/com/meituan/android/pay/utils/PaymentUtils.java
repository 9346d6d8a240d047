/*
 * Builds display names for payment options and the analytics map used when one is chosen.
 * buildAnalyticsParams changes shared state first. It saves the selection, refreshes the packed
 * payment and writes "pay_type_name" into PayUtils' parameter store. It then copies that store
 * into the returned map.
 */
package com.meituan.android.pay.utils;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.pay.common.payment.bean.MTPayment;
import com.meituan.android.pay.common.payment.bean.Payment;
import com.meituan.android.pay.common.payment.data.PaymentData;
import com.meituan.android.pay.common.payment.utils.PayTypeUtils;
import com.meituan.android.pay.common.payment.utils.PayUtils;
import com.meituan.android.pay.common.payment.utils.PaymentStatusUtils;
import com.meituan.android.pay.desk.component.bean.precomponent.PreCashDesk;
import com.meituan.android.pay.desk.pack.PaymentPackHelper;
import com.meituan.android.paybase.fingerprint.util.FingerprintUtils;
import com.meituan.android.paycommon.lib.config.PayConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public class PaymentUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getPaymentDisplayName(PaymentData paymentData) {
        Object[] args = {paymentData};
        ChangeQuickRedirect redirect = PaymentUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 5989151)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, 5989151);
        }
        // Name and card suffix are joined with no separator, e.g. "Bank" and "(1234)" give
        // "Bank(1234)". Without card info, or with an empty suffix, only the name remains.
        StringBuilder sb = new StringBuilder(paymentData.getName());
        if (paymentData.getCardInfo() != null && !TextUtils.isEmpty(paymentData.getCardInfo().getNameExt())) {
            sb.append(paymentData.getCardInfo().getNameExt());
        }
        return sb.toString();
    }

    public static HashMap<String, String> buildAnalyticsParams(Context context, PreCashDesk preCashDesk, MTPayment mtPayment, Payment payment, String extra) {
        Object[] args = {context, preCashDesk, mtPayment, payment, extra};
        ChangeQuickRedirect redirect = PaymentUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 16390695)) {
            return (HashMap) PatchProxy.accessDispatch(args, null, redirect, 16390695);
        }
        PayConfigUtils.saveSelectedPayment(preCashDesk, mtPayment);
        // The secondary payment is optional; when it is null the pack update is skipped and the
        // naming falls to the single-payment branch.
        if (payment != null) {
            PaymentPackHelper.getInstance().updatePayment(mtPayment, payment, PayUtils.getParams());
        }
        // A combined payment is shown as "<main name>+<secondary name>"
        if (PaymentStatusUtils.isCombinePayment(mtPayment) && payment != null) {
            // Only the main side's getName is used, so its card suffix is left out, e.g. "Balance"
            // with "Bank(1234)" gives "Balance+Bank(1234)".
            PayUtils.putParam("pay_type_name", mtPayment.getName() + "+" + getPaymentDisplayName(payment));
        } else {
            PayUtils.putParam("pay_type_name", getPaymentDisplayName(mtPayment));
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("has_touchid", FingerprintUtils.hasTouchId());
        hashMap.put("guide_plan_infos", PayUtils.getParam("guide_plan_infos"));
        hashMap.putAll(FingerprintUtils.getFingerprintParams(context, ""));
        // Written only for credit pay that has an update agreement and allows no-password pay: "1"
        // if the agreement is checked, else "0".
        if (PayTypeUtils.isCreditPay(mtPayment.getPayType()) && mtPayment.getUpdateAgreement() != null && mtPayment.isCanUseNoPwdPay()) {
            hashMap.put("credit_pay_no_pwd_upgrade_flag", mtPayment.getUpdateAgreement().isChecked() ? "1" : "0");
        }
        // Later puts win, so store entries replace same-named keys above. "nb_fingerprint" goes in
        // last and always holds the PayConfig value.
        hashMap.putAll(PayUtils.getParams());
        hashMap.put("nb_fingerprint", PayConfig.getInstance().getNbFingerprint());
        return hashMap;
    }
}
