/*
 * Builds a "WebPluginException" record with a fixed code and the current time. It carries the
 * plugin's name, version and lifecycle strings, plus the throwable's stack trace as message. It
 * extends StatisticsRecord directly, not WebEvent, so it has no titansVersion field.
 */
package com.sankuai.titans.statistics.impl.container;

import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sankuai.titans.statistics.impl.base.StatisticsRecord;

public class WebPluginExceptionEvent extends StatisticsRecord {

    @Expose
    @SerializedName("pluginName")
    public String pluginName;
    @Expose
    @SerializedName("pluginVersion")
    public String pluginVersion;
    /**
     * Stored exactly as the caller passes it.
     */
    @Expose
    @SerializedName("lifecycle")
    public String lifecycle;


    public static WebPluginExceptionEvent create(String pluginName, String pluginVersion, String lifecycle, Throwable exception) {
        WebPluginExceptionEvent event = new WebPluginExceptionEvent();
        event.type = "WebPluginException";
        event.code = "12040";
        event.recordTime = System.currentTimeMillis();
        // Uses Log.getStackTraceString, so message holds the full trace text.
        event.message = Log.getStackTraceString(exception);
        event.pluginName = pluginName;
        event.pluginVersion = pluginVersion;
        event.lifecycle = lifecycle;
        return event;
    }
}
