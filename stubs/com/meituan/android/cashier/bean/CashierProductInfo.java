package com.meituan.android.cashier.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

// Stands in for the cashier SDK's product the router chose: its type (which cashier), the path of
// its first request and that request's parameters (JSON).
public class CashierProductInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String type;
    private String path;
    @SerializedName("next_req_params")
    private String nextReqParams;

    public String getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    public String getNextReqParams() {
        return nextReqParams;
    }
}
