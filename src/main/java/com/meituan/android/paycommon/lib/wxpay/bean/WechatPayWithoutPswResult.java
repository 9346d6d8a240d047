/*
 * Gson-filled answer of the sign-state query; a missing result field stays false, which
 * WxPayBaseActivity treats as failure and hands this object to its open-failure dialog.
 */
package com.meituan.android.paycommon.lib.wxpay.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import java.io.Serializable;

@JsonBean
public class WechatPayWithoutPswResult implements Serializable {
    @SerializedName("result")
    private boolean result;

    @SerializedName("title")
    private String title;

    @SerializedName("content")
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public boolean isResult() {
        return result;
    }
}
