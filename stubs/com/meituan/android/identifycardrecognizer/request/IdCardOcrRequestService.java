package com.meituan.android.identifycardrecognizer.request;

import java.util.HashMap;

// Stands in for the ID card recognizer's upload request (see PayRetrofit).
public interface IdCardOcrRequestService {
    void uploadImages(String imageBase64, HashMap<String, String> params);
}
