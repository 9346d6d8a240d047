/*
 * Gson-mapped, Serializable bean for the noPwdPay part of SetNoPassPayResponse, holding a default
 * quota and two on/off flags.
 */
package com.meituan.android.payaccount.paymanager.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

@JsonBean
public class SetNoPassPayExtraInfo implements Serializable {

    private static final long serialVersionUID = 796356212351216628L;
    /**
     * Reads as 0 when the key is missing, because Gson leaves the int at its default.
     */
    @SerializedName("defaultQuota")
    private int defaultQuota;
    @SerializedName("isFlashPayOpen")
    private boolean isFlashPayOpen;
    /**
     * The JSON keys keep the is prefix, while the setters drop it, as in setNoPassOn.
     */
    @SerializedName("isNoPassOn")
    private boolean isNoPassOn;

    public int getDefaultQuota() {
        return defaultQuota;
    }

    public boolean isFlashPayOpen() {
        return isFlashPayOpen;
    }

    public boolean isNoPassOn() {
        return isNoPassOn;
    }

    public void setDefaultQuota(int defaultQuota) {
        this.defaultQuota = defaultQuota;
    }

    public void setFlashPayOpen(boolean isFlashPayOpen) {
        this.isFlashPayOpen = isFlashPayOpen;
    }

    public void setNoPassOn(boolean isNoPassOn) {
        this.isNoPassOn = isNoPassOn;
    }
}
