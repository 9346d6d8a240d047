/*
 * Cash ticket mapped from JSON by Gson and read only through getters; no code here sets its
 * fields, so they hold whatever deserialization filled in, or zero and null for missing keys.
 */
package com.meituan.android.cashier.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paycommon.lib.utils.JsonBean;

import java.io.Serializable;

/** A cash ticket that an order can use: its code, value, conditions and validity (seconds). */
@JsonBean
public class CashTicket implements Serializable {
    private static final long serialVersionUID = 1L;

    private long code;
    private double value;
    private String comment;
    /**
     * The JSON keys begin_time and end_time map onto these fields; the other fields use their own
     * names as keys.
     */
    @SerializedName("begin_time")
    private long beginTime;
    @SerializedName("end_time")
    private long endTime;

    public long getCode() {
        return code;
    }

    public double getValue() {
        return value;
    }

    public String getComment() {
        return comment;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
