/*
 * Gson-filled no-password setting: whether it is on, whether it can be opened, and one info block
 * for each state; booleans absent from the JSON stay false, and info blocks stay null.
 */
package com.meituan.android.paycommon.lib.wxpay.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import java.io.Serializable;

@JsonBean
public class WxNopassSetting implements Serializable {
    @SerializedName("is_nopass_on")
    private boolean isNoPassOn;

    @SerializedName("can_open")
    private boolean canOpen;

    @SerializedName("nopass_on_info")
    private WxNoPassInfo noPassOnInfo;

    @SerializedName("nopass_off_info")
    private WxNoPassInfo noPassOffInfo;

    public WxNoPassInfo getNoPassOnInfo() {
        return noPassOnInfo;
    }

    public WxNoPassInfo getNoPassOffInfo() {
        return noPassOffInfo;
    }

    public boolean getIsNoPassOn() {
        return isNoPassOn;
    }

    /**
     * Changes only this object's in-memory flag; nothing is sent to the backend.
     */
    public void setIsNoPassOn(boolean noPassOn) {
        this.isNoPassOn = noPassOn;
    }

    public boolean isCanOpen() {
        return canOpen;
    }
}
