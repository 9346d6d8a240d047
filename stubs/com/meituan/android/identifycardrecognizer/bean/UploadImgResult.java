package com.meituan.android.identifycardrecognizer.bean;

import java.io.Serializable;

// Stands in for the ID card recognizer's upload answer: where the photo was stored.
public class UploadImgResult implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }
}
