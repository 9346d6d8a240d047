package com.meituan.android.qcsc.business.transaction.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The free waiting of a searching order: its kind (1: a car may be added once it is over) and its
 * length in seconds.
 */
@Keep
public class WaitPolicy {
    @SerializedName("type")
    public int type;
    @SerializedName("waitTime")
    public long waitTime;
}
