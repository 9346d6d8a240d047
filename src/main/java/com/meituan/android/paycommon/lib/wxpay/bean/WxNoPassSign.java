/*
 * Gson-filled holder of the backend's sign_url field; getSignUrl returns null when the JSON lacks
 * it.
 */
package com.meituan.android.paycommon.lib.wxpay.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import java.io.Serializable;

@JsonBean
public class WxNoPassSign implements Serializable {
    @SerializedName("sign_url")
    private String signUrl;

    public String getSignUrl() {
        return signUrl;
    }
}
