package com.meituan.android.cashier.retrofit;

import com.meituan.android.cashier.model.params.PayParams;

import java.util.HashMap;

// Stands in for the cashier's direct pay request builder: the payment's fields, with the SMS code
// or the password that confirms it.
public final class CashierRequestUtils {
    private CashierRequestUtils() {
    }

    public static HashMap<String, String> buildDirectPayParams(PayParams params, String contextParam) {
        HashMap<String, String> map = CashierRequestFactory.buildParams(params, contextParam);
        if (params.smsCode != null) {
            map.put("sms_code", params.smsCode);
        }
        if (params.payPassword != null) {
            map.put("pay_password", params.payPassword);
        }
        return map;
    }
}
