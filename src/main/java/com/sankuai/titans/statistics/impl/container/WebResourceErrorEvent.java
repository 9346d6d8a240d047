/*
 * Extends WebEvent with errorCode, description and failUrl, which three factories fill.
 * createReceivedError uses the fields as their names suggest. The two response-failure factories
 * share the type "WebResponseFailure", differ only in code, and use the same fields for other
 * values. StatisticsReporter sends these through reportWebResourceError.
 */
package com.sankuai.titans.statistics.impl.container;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WebResourceErrorEvent extends WebEvent {
    /**
     * This int is separate from the inherited string code, which holds the event code.
     */
    @Expose
    @SerializedName("errorCode")
    public int errorCode;
    @Expose
    @SerializedName("description")
    public String description;
    @Expose
    @SerializedName("failUrl")
    public String failUrl;

    public static WebResourceErrorEvent createReceivedError(String version, int errorCode, String description, String jumpUrl) {

        WebResourceErrorEvent event = new WebResourceErrorEvent();
        event.type = "WebReceivedError";
        event.code = "12360";
        event.recordTime = System.currentTimeMillis();
        event.titansVersion = version;
        event.errorCode = errorCode;
        event.description = description;
        // The jumpUrl parameter is stored under failUrl.
        event.failUrl = jumpUrl;
        return event;
    }

    /**
     * Here errorCode holds the status code, description holds the jump URL and failUrl holds the
     * request URL. For example, status 404 for request r loaded from page p gives errorCode 404,
     * description p and failUrl r.
     */
    public static WebResourceErrorEvent createResponseFailure(String version, int statusCode, String jumpUrl, String requestUrl) {
        WebResourceErrorEvent event = new WebResourceErrorEvent();
        event.type = "WebResponseFailure";
        event.code = "12080";
        event.recordTime = System.currentTimeMillis();
        event.titansVersion = version;
        event.errorCode = statusCode;
        event.description = jumpUrl;
        event.failUrl = requestUrl;
        return event;
    }

    /**
     * Identical to createResponseFailure except that code is 12081 instead of 12080. Code is the
     * only field that tells the two call sites apart.
     */
    public static WebResourceErrorEvent createResponseFailureAlt(String version, int statusCode, String jumpUrl, String requestUrl) {
        WebResourceErrorEvent event = new WebResourceErrorEvent();
        event.type = "WebResponseFailure";
        event.code = "12081";
        event.recordTime = System.currentTimeMillis();
        event.titansVersion = version;
        event.errorCode = statusCode;
        event.description = jumpUrl;
        event.failUrl = requestUrl;
        return event;
    }
}
