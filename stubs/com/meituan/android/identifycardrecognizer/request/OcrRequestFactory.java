package com.meituan.android.identifycardrecognizer.request;

import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;

// Stands in for the ID card recognizer's request client; see PayRetrofit.
public class OcrRequestFactory extends PayRetrofit {
    private static final OcrRequestFactory INSTANCE = new OcrRequestFactory();

    public static OcrRequestFactory getInstance() {
        return INSTANCE;
    }
}
