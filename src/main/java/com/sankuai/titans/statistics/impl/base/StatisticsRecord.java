/*
 * Base statistics record holding type, code, record time and message, each exposed to Gson under a
 * JSON key with the same name.
 */
package com.sankuai.titans.statistics.impl.base;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatisticsRecord {
    @SerializedName("type")
    @Expose
    public String type;

    @SerializedName("code")
    @Expose
    public String code;

    @SerializedName("recordTime")
    @Expose
    public long recordTime;

    @SerializedName("message")
    @Expose
    public String message;
}
