package com.meituan.android.identifycardrecognizer.bean;

import java.io.Serializable;
import java.util.List;

// Stands in for the ID card recognizer's photo picking settings, read from the page's JSON.
public class ChooseImageInfo implements Serializable {
    private String modeId;
    private String imageType;
    private String customerId;
    private String bizId;
    private String buttonTextColor;
    private List<String> buttonBgColors;

    public String getModeId() {
        return modeId;
    }

    public String getImageType() {
        return imageType;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getBizId() {
        return bizId;
    }

    public String getButtonTextColor() {
        return buttonTextColor;
    }

    public List<String> getButtonBgColors() {
        return buttonBgColors;
    }
}
