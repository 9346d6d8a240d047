/*
 * Gson-filled text block of a no-password setting: description lines and an agreement; either is
 * null when the JSON lacks it, and the list may hold nulls.
 */
package com.meituan.android.paycommon.lib.wxpay.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import java.io.Serializable;
import java.util.List;

@JsonBean
public class WxNoPassInfo implements Serializable {
    @SerializedName("description")
    private List<String> description;

    @SerializedName("agreement")
    private WxNoPassAgreement agreement;

    public List<String> getDescription() {
        return description;
    }

    public WxNoPassAgreement getAgreement() {
        return agreement;
    }
}
