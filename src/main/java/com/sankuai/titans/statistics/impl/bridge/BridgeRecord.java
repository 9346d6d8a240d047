/*
 * Extends the base statistics record with the bridge call's method, callback id, parameter string
 * and source, each serialized by Gson under its own name.
 */
package com.sankuai.titans.statistics.impl.bridge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sankuai.titans.statistics.impl.base.StatisticsRecord;

public class BridgeRecord extends StatisticsRecord {
    @SerializedName("method")
    @Expose
    public String method;

    @SerializedName("callbackId")
    @Expose
    public String callbackId;

    @SerializedName("param")
    @Expose
    public String param;

    @SerializedName("source")
    @Expose
    public String source;
}
