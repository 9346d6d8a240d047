/*
 * Builds "HornParseException" statistics records that carry a version, a hornKey and an error
 * message, stamped with the current time. StatisticsReporter sends them on its titans-exception
 * channel. createDefault fills code with a fixed value and delegates to create.
 */
package com.sankuai.titans.statistics.impl.container;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sankuai.titans.statistics.impl.base.StatisticsRecord;

public class HornParseExceptionEvent extends StatisticsRecord {

    @Expose
    @SerializedName("version")
    public String version;

    @Expose
    @SerializedName("hornKey")
    public String hornKey;

    /**
     * Unlike HornCallbackCountEvent.create, the caller picks code here, and the error text lands
     * in message.
     */
    public static HornParseExceptionEvent create(String errorCode, String version, String hornKey, String errorMessage) {
        HornParseExceptionEvent event = new HornParseExceptionEvent();
        event.code = errorCode;
        event.type = "HornParseException";
        event.recordTime = System.currentTimeMillis();
        event.version = version;
        event.hornKey = hornKey;
        event.message = errorMessage;
        return event;
    }

    public static HornParseExceptionEvent createDefault(String version, String hornKey, String errorMessage) {
        // Callers that need a different code must call create directly.
        return create("12331", version, hornKey, errorMessage);
    }
}
