/*
 * Carries one performance sample for reporting. PageLoadTimer chains the setters, then one as*
 * method stamps the type and code fields held by StatisticsRecord, and the record is sent to the
 * performance reporter with its total passed alongside. Every field is marked @Expose and named
 * for JSON through Gson's @SerializedName.
 */
package com.sankuai.titans.statistics.impl.performance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sankuai.titans.statistics.impl.base.StatisticsRecord;

public class PerformanceRecord extends StatisticsRecord {

    @SerializedName("isTitansInited")
    @Expose
    public int titansInited;

    @SerializedName("titansVersion")
    @Expose
    public String titansVersion;

    /**
     * Span duration in milliseconds, or a negative status code from PageLoadTimer, such as -4 for
     * a url mismatch.
     */
    @SerializedName("netLoad")
    @Expose
    public long netLoad;

    @SerializedName("kernel")
    @Expose
    public String kernel;

    /**
     * PageLoadTimer sets this and the next three times, plus handleUrlTime, only for the native
     * load report; other kinds leave them 0.
     */
    @SerializedName("globalInitTime")
    @Expose
    public long globalInitTime;

    @SerializedName("nativeCreateTime")
    @Expose
    public long nativeCreateTime;

    @SerializedName("webViewCreateTime")
    @Expose
    public long webViewCreateTime;

    @SerializedName("webViewEnvInitTime")
    @Expose
    public long webViewEnvInitTime;

    @SerializedName("handleUrlTime")
    @Expose
    public long handleUrlTime;

    /**
     * Each as* method overwrites type and code and returns this, so only the last one called
     * counts.
     */
    public PerformanceRecord asFullPageLoad() {
        type = "FullPageLoad";
        code = "22020";
        return this;
    }

    public PerformanceRecord asNativeLoadTime() {
        type = "NativeLoadTime";
        code = "22000";
        return this;
    }

    public PerformanceRecord asPageLoad() {
        type = "PageLoad";
        code = "22010";
        return this;
    }

    public PerformanceRecord asFullPageLoadFsp() {
        type = "FullPageLoadFSP";
        code = "22040";
        return this;
    }

    public PerformanceRecord asPageLoadFsp() {
        type = "PageLoadFSP";
        code = "22030";
        return this;
    }

    /**
     * Setters assign one field and return this so calls can be chained.
     */
    public PerformanceRecord setGlobalInitTime(long globalInitTime) {
        this.globalInitTime = globalInitTime;
        return this;
    }

    public PerformanceRecord setHandleUrlTime(long handleUrlTime) {
        this.handleUrlTime = handleUrlTime;
        return this;
    }

    public PerformanceRecord setTitansInited(int titansInited) {
        this.titansInited = titansInited;
        return this;
    }

    public PerformanceRecord setKernel(String kernel) {
        this.kernel = kernel;
        return this;
    }

    public PerformanceRecord setNativeCreateTime(long nativeCreateTime) {
        this.nativeCreateTime = nativeCreateTime;
        return this;
    }

    public PerformanceRecord setNetLoad(long netLoad) {
        this.netLoad = netLoad;
        return this;
    }

    public PerformanceRecord setTitansVersion(String titansVersion) {
        this.titansVersion = titansVersion;
        return this;
    }

    public PerformanceRecord setWebViewCreateTime(long webViewCreateTime) {
        this.webViewCreateTime = webViewCreateTime;
        return this;
    }

    public PerformanceRecord setWebViewEnvInitTime(long webViewEnvInitTime) {
        this.webViewEnvInitTime = webViewEnvInitTime;
        return this;
    }

}
