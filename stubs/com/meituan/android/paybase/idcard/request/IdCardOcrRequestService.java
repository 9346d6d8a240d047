package com.meituan.android.paybase.idcard.request;

import java.util.HashMap;

// Stands in for the payment SDK's ID card check request (see PayRetrofit).
public interface IdCardOcrRequestService {
    void getAuthentication(HashMap<String, String> params);
}
