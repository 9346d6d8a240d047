/*
 * Builds a "JavaScriptIntercept" record with a fixed code, the current time and the given
 * originalUrl. StatisticsReporter sends it on its titans-exception channel.
 */
package com.sankuai.titans.statistics.impl.container;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sankuai.titans.statistics.impl.base.StatisticsRecord;

public class JavaScriptInterceptEvent extends StatisticsRecord {
    @Expose
    @SerializedName("originalUrl")
    public String originalUrl;

    public static JavaScriptInterceptEvent create(String originalUrl) {
        JavaScriptInterceptEvent event = new JavaScriptInterceptEvent();
        // Only originalUrl varies from call to call; type and code are constants.
        event.originalUrl = originalUrl;
        event.type = "JavaScriptIntercept";
        event.code = "12400";
        event.recordTime = System.currentTimeMillis();
        return event;
    }
}
