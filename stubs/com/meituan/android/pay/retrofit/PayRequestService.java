package com.meituan.android.pay.retrofit;

import java.util.HashMap;

// Stands in for the payment SDK's cashier requests to the pay backend (see PayRetrofit).
public interface PayRequestService {
    void uploadCardPic(HashMap<String, String> params, HashMap<String, String> extra);
}
