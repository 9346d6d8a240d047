/*
 * Builds "WebJumpAppFailure" records that carry an adapter version and the jump URL. The two
 * factories share this type and differ in code. createWithStack uses 12052 and puts the
 * throwable's stack trace in message. create uses 12051 and leaves message unset.
 * StatisticsReporter sends these through reportWebJumpAppFailure on the exception channel.
 */
package com.sankuai.titans.statistics.impl.container;

import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sankuai.titans.statistics.impl.base.StatisticsRecord;

public class WebJumpAppFailureEvent extends StatisticsRecord {

    @Expose
    @SerializedName("adapterVersion")
    public String adapterVersion;
    @Expose
    @SerializedName("jumpUrl")
    public String jumpUrl;


    /**
     * Use this factory when an exception is available; its stack trace becomes message.
     */
    public static WebJumpAppFailureEvent createWithStack(String adapterVersion, String jumpUrl, Throwable exception) {
        WebJumpAppFailureEvent event = new WebJumpAppFailureEvent();
        event.type = "WebJumpAppFailure";
        event.code = "12052";
        event.jumpUrl = jumpUrl;
        event.recordTime = System.currentTimeMillis();
        event.adapterVersion = adapterVersion;
        event.message = Log.getStackTraceString(exception);
        return event;
    }

    /**
     * Use this factory when there is no exception; code alone marks the case.
     */
    public static WebJumpAppFailureEvent create(String adapterVersion, String jumpUrl) {
        WebJumpAppFailureEvent event = new WebJumpAppFailureEvent();
        event.type = "WebJumpAppFailure";
        event.code = "12051";
        event.jumpUrl = jumpUrl;
        event.recordTime = System.currentTimeMillis();
        event.adapterVersion = adapterVersion;
        return event;
    }
}
