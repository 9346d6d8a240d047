package com.meituan.android.pay.retrofit;

import java.util.HashMap;

// Stands in for the payment SDK's cashier requests to the pay backend (see PayRetrofit).
public interface PayRequestService {
    void uploadCardPic(HashMap<String, String> params, HashMap<String, String> extra);

    /** Pays with the password; the answer is the pay backend's BankInfo. */
    void verifyPayPassword(HashMap<String, String> params);

    /** Verifies the other way (not the password) at the given address. */
    void verifyOther(String url, HashMap<String, String> params);
}
