package com.tencent.mobileqq.openpay.api;

import android.content.Context;
import android.content.Intent;

import com.tencent.mobileqq.openpay.data.base.BaseApi;

// Stands in for the QQ wallet SDK's open API. Billing is not rebuilt: QQ is not installed, no
// request is sent, and an answer read from a callback intent says the payment did not happen
// (code -1, cancelled).
public class c implements a {

    public c(Context context) {
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean a(String api) {
        return false;
    }

    @Override
    public boolean a(BaseApi request) {
        return false;
    }

    @Override
    public boolean a(Intent intent, b listener) {
        if (intent == null || listener == null) {
            return false;
        }
        com.tencent.mobileqq.openpay.data.base.b response = new com.tencent.mobileqq.openpay.data.base.b();
        response.c = -1;
        response.d = "未完成支付";
        listener.a(response);
        return true;
    }
}
