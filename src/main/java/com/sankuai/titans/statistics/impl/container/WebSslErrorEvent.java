/*
 * Extends WebEvent with errorCode, mainUrl and failUrl for "WebReceivedSSLError" records.
 * createSslError fills these along with a fixed code, the current time and titansVersion, and
 * leaves message unset.
 */
package com.sankuai.titans.statistics.impl.container;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WebSslErrorEvent extends WebEvent {

    @Expose
    @SerializedName("errorCode")
    public int errorCode;
    @Expose
    @SerializedName("mainUrl")
    public String mainUrl;
    @Expose
    @SerializedName("failUrl")
    public String failUrl;

    public static WebSslErrorEvent createSslError(String version, int errorCode, String mainUrl, String failUrl) {

        WebSslErrorEvent event = new WebSslErrorEvent();
        event.type = "WebReceivedSSLError";
        event.code = "12350";
        event.recordTime = System.currentTimeMillis();
        event.titansVersion = version;
        event.errorCode = errorCode;
        event.mainUrl = mainUrl;
        // mainUrl and failUrl are kept apart, so the page URL and the failing URL can be told
        // apart.
        event.failUrl = failUrl;
        return event;
    }
}
