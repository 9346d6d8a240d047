/*
 * Binds a supplement step from JSON: a launch URL plus a real-name auth type and URL, exposed
 * through plain getters and setters.
 */
package com.meituan.android.pay.desk.component.bean.precomponent;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@JsonBean
public class HalfPagePaySupplement implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final long serialVersionUID = -8373435105216790176L;

    /**
     * Stored exactly as received. No parsing or validation of the URL happens in this class.
     */
    @SerializedName("launch_url")
    public String launchUrl;

    /**
     * A primitive int, so a missing real_name_auth_type reads as 0. The two URL fields come back
     * null instead.
     */
    @SerializedName("real_name_auth_type")
    public int realNameAuthType;

    @SerializedName("real_name_auth_url")
    public String realNameAuthUrl;

    public String getLaunchUrl() {
        return launchUrl;
    }

    public int getRealNameAuthType() {
        return realNameAuthType;
    }

    public String getRealNameAuthUrl() {
        return realNameAuthUrl;
    }

    public void setLaunchUrl(String launchUrl) {
        this.launchUrl = launchUrl;
    }

    public void setRealNameAuthType(int realNameAuthType) {
        this.realNameAuthType = realNameAuthType;
    }

    public void setRealNameAuthUrl(String realNameAuthUrl) {
        this.realNameAuthUrl = realNameAuthUrl;
    }
}
