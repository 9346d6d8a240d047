package com.meituan.android.paybase.idcard.request;

import java.util.HashMap;

// Stands in for the payment SDK's ID card requests (see PayRetrofit): the check whether the user
// may upload, and the upload of one side's photo.
public interface IdCardOcrRequestService {
    void getAuthentication(HashMap<String, String> params);

    void uploadIdCardPhoto(String imageBase64, HashMap<String, String> params);
}
