package com.meituan.android.qcsc.business.model.config;

import com.google.gson.annotations.SerializedName;

/**
 * The recharge entry of the ride menu as the configuration gives it: whether recharging, the
 * balance and the entrance are open, and the entry's tag.
 */
public class ChargeOperationModel {
    @SerializedName("open")
    public int open;
    @SerializedName("tag")
    public String tag;
    @SerializedName("balanceOpen")
    public int balanceOpen;
    @SerializedName("entranceOpen")
    public int entranceOpen;
}
