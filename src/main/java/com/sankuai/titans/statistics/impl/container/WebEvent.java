/*
 * Factory methods for web container events. Each one sets its own type and code, the current time
 * and titansVersion. The failure factories also fill message, either with the given text or with a
 * stack trace from Log.getStackTraceString. createInitialStart and createLoadUrl leave message
 * unset. WebResourceErrorEvent and WebSslErrorEvent extend this class to reuse titansVersion.
 */
package com.sankuai.titans.statistics.impl.container;

import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sankuai.titans.statistics.impl.base.StatisticsRecord;

public class WebEvent extends StatisticsRecord {

    /**
     * Serialized under the key "titansVersion"; subclass factories set it as well.
     */
    @Expose
    @SerializedName("titansVersion")
    public String titansVersion;

    public static WebEvent createPresetCookieFailure(String version, String errorMsg) {
        WebEvent event = new WebEvent();
        event.type = "WebPresetCookieFailure";
        event.code = "12020";
        event.recordTime = System.currentTimeMillis();
        event.titansVersion = version;
        // The caller's error text is stored unchanged.
        event.message = errorMsg;
        return event;
    }

    public static WebEvent createHornWebviewFailure(String version, String errorMsg) {
        WebEvent event = new WebEvent();
        event.type = "HornWebviewFailure";
        event.code = "12290";
        event.recordTime = System.currentTimeMillis();
        event.titansVersion = version;
        event.message = errorMsg;
        return event;
    }

    public static WebEvent createInitialStart(String version) {
        WebEvent event = new WebEvent();
        event.type = "WebInitialStart";
        event.code = "32080";
        event.recordTime = System.currentTimeMillis();
        event.titansVersion = version;
        return event;
    }

    public static WebEvent createInitialFailure(String version, Throwable exception) {
        WebEvent event = new WebEvent();
        event.type = "WebInitialFailure";
        event.code = "12340";
        event.recordTime = System.currentTimeMillis();
        event.titansVersion = version;
        // Stores the full stack trace text rather than just the exception message, so this field
        // can be long.
        event.message = Log.getStackTraceString(exception);
        return event;
    }

    /**
     * Like createInitialStart, this carries only type, code, time and version.
     */
    public static WebEvent createLoadUrl(String version) {
        WebEvent event = new WebEvent();
        event.type = "WebLoadURL";
        event.code = "32000";
        event.recordTime = System.currentTimeMillis();
        event.titansVersion = version;
        return event;
    }
}
