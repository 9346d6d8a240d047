package com.meituan.android.barcodecashier.retrofit;

import java.util.HashMap;

/**
 * The pay code's requests to the pay backend, made through the pay SDK's request client (which
 * answers them; see PayRetrofit).
 */
public interface BarcodeRequestService {
    /** The pay code page; the answer is a BarcodePageInfo. */
    void getBarcodeInfo(HashMap<String, String> params);

    /** Opens the pay code with a pay type; the answer is a BarcodePageInfo. */
    void openPaycode(HashMap<String, String> params);

    /** Checks what opening the pay code with a pay type needs first; the answer is a PreOpenResult. */
    void preOpenPaycode(HashMap<String, String> params);

    /** The state of the order the pay code was scanned for; the answer is an OrderState. */
    void queryOrder(String queryToken);

    /** Pays the order after verifying; the answer is an OrderState. */
    void verifyPay(HashMap<String, String> params);
}
