package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** The pay backend's answer for the leave page: its title, the other ways to pay, what close does. */
public class RetaindisplayBean implements Serializable {
    @SerializedName("title")
    private String title;

    @SerializedName("third_pay_infos")
    private List<ThirdPayInfo> thirdPayInfos;

    @SerializedName("close_info")
    private RetainDisplayCloseInfoBean closeInfo;

    public String getTitle() {
        return title;
    }

    public List<ThirdPayInfo> getThirdPayInfos() {
        return thirdPayInfos;
    }

    public RetainDisplayCloseInfoBean getCloseInfo() {
        return closeInfo;
    }
}
