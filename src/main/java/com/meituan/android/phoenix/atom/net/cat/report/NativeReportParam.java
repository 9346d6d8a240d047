/*
 * Holds one error report in two forms. NativeReportParam, with its nested DynamicMetric and
 * RefererInfo, is the flat record filled through its setters. ReportRequest is the caller's
 * description of the failure or event, and there the level is a ReportExtra rather than a string.
 * None of the classes checks a value or keeps state beyond its fields, so any field that is left
 * unset stays null, or 0 for type.
 */
package com.meituan.android.phoenix.atom.net.cat.report;

import android.support.annotation.Keep;

import java.util.HashMap;
import java.util.Map;

/**
 * One native error report as the report server takes it (a JSON array of these in form field "c"),
 * and the ReportRequest that callers fill in for NativeErrorReporter.
 */
@Keep
public class NativeReportParam {
    public String project;
    public String pageUrl;
    public String category;
    public String secCategory;
    /**
     * A plain string with no check; ReportExtra.getValue gives the server's names for levels
     * ("info", "warn", "error").
     */
    public String level;
    public String content;
    public String unionId;
    public String platform;
    /**
     * Null until setDynamicMetric is called; it is not created with the param as refererInfo is.
     */
    public DynamicMetric dynamicMetric;
    /**
     * Created with each param, so getRefererInfo returns an object whose referer starts as null;
     * the field is public, and assigning it replaces that object.
     */
    public RefererInfo refererInfo = new RefererInfo();

    public void setProject(String project) {
        this.project = project;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setSecCategory(String secCategory) {
        this.secCategory = secCategory;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setDynamicMetric(DynamicMetric dynamicMetric) {
        this.dynamicMetric = dynamicMetric;
    }

    /**
     * Returns the same object on every call; callers set the referer through its public field,
     * since RefererInfo has no setter.
     */
    public RefererInfo getRefererInfo() {
        return refererInfo;
    }

    /** How serious a report is, as the server names it. */
    public enum ReportExtra {
        Info("info"),
        Warn("warn"),
        Error("error");

        /**
         * The exact text the server uses, which differs in case from the constant's Java name,
         * e.g. Warn gives "warn".
         */
        private final String value;

        ReportExtra(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    @Keep
    public static class DynamicMetric {
        public String productLine;
        public String appVersion;
        public String project;
        public String buildVersion;
        public String osVersion;

        public void setProductLine(String productLine) {
            this.productLine = productLine;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public void setProject(String project) {
            this.project = project;
        }

        public void setBuildVersion(String buildVersion) {
            this.buildVersion = buildVersion;
        }

        public void setOsVersion(String osVersion) {
            this.osVersion = osVersion;
        }
    }

    /**
     * Kept through shrinking for the same reason as DynamicMetric.
     */
    @Keep
    public static class RefererInfo {
        /**
         * There is no setter, so the referer is written through this public field.
         */
        public String referer;

        public String getReferer() {
            return referer;
        }
    }

    /**
     * What a caller reports: a failed request (type 1 GET, 2 POST, 3 DELETE, 4 other; its path,
     * posted params and error fields) or a named event with common and custom params.
     */
    public static class ReportRequest {
        private String title;
        private ReportExtra level;
        /**
         * A single string, unlike customParams, which is a map.
         */
        private String commonParams;
        /**
         * The setter stores the caller's map itself, so changes the caller makes later show up
         * here.
         */
        private Map<String, Object> customParams;
        /**
         * 0 until it is set, which matches none of the request types 1 to 4.
         */
        private int type;
        private String url;
        private String param;
        /**
         * Declared as HashMap rather than Map, so setError takes only a HashMap.
         */
        private HashMap<String, Object> error;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public ReportExtra getLevel() {
            return level;
        }

        public void setLevel(ReportExtra level) {
            this.level = level;
        }

        public String getCommonParams() {
            return commonParams;
        }

        public void setCommonParams(String commonParams) {
            this.commonParams = commonParams;
        }

        public Map<String, Object> getCustomParams() {
            return customParams;
        }

        public void setCustomParams(Map<String, Object> customParams) {
            this.customParams = customParams;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getParam() {
            return param;
        }

        public void setParam(String param) {
            this.param = param;
        }

        public HashMap<String, Object> getError() {
            return error;
        }

        public void setError(HashMap<String, Object> error) {
            this.error = error;
        }
    }
}
