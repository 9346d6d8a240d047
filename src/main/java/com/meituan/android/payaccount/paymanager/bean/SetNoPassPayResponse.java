/*
 * Gson-mapped, Serializable response that carries a message string and the no-password payment
 * details in SetNoPassPayExtraInfo.
 */
package com.meituan.android.payaccount.paymanager.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

@JsonBean
public class SetNoPassPayResponse implements Serializable {

    private static final long serialVersionUID = -1350541577385362493L;
    /**
     * message is read from a key of the same name.
     */
    private String message;
    /**
     * Null when the noPwdPay key is absent, so getNoPwdPay may return null.
     */
    @SerializedName("noPwdPay")
    private SetNoPassPayExtraInfo noPwdPay;

    public String getMessage() {
        return message;
    }

    public SetNoPassPayExtraInfo getNoPwdPay() {
        return noPwdPay;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNoPwdPay(SetNoPassPayExtraInfo noPwdPay) {
        this.noPwdPay = noPwdPay;
    }
}
