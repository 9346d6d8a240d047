package com.meituan.android.barcodecashier.barcode.entity;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A pay type of the pay code page (a tab): its name, its code tokens, its sub types (the cards
 * of the Meituan pay), its bind state and status ("0" usable; statusInfo says why not).
 */
@JsonBean
public class PayInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("pay_type")
    private String payType;
    private String name;
    @SerializedName("bind_type")
    private String bindType;
    @SerializedName("paycode_tokens")
    private String[] paycodeTokens;
    @SerializedName("pay_sub_type_list")
    private ArrayList<PaySubType> paySubTypeList;
    private String status;
    @SerializedName("status_info")
    private String statusInfo;

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getName() {
        return name;
    }

    public String getBindType() {
        return bindType;
    }

    public String[] getPaycodeTokens() {
        return paycodeTokens;
    }

    public ArrayList<PaySubType> getPaySubTypeList() {
        return paySubTypeList;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusInfo() {
        return statusInfo;
    }
}
