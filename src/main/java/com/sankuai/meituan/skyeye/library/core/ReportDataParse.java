/*
 * Filters and builds monitoring reports. buildReportData first checks the business whitelist, but
 * only for modules outside four known ones, then applies the URL rules in shouldReport. Only if
 * both pass does it pack businessInfo, the report type and provider data into a JSON string on a
 * new ReportData; a null result means the report was blocked. appendBusinessInfo merges provider
 * data into an existing report's JSON. handleReport re-parses a report and runs the URL filter on
 * it without ever blocking it. The actual allow decisions come from ReportFilterManager.
 */
package com.sankuai.meituan.skyeye.library.core;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.model.JsonModelManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据上报过滤
 */
public class ReportDataParse {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Always returns true. A JsonSyntaxException is printed and swallowed. shouldReport's removal
     * of requestUrl acts on a map parsed from reportJson, not on the reportJson string itself.
     */
    public static boolean handleReport(ReportData reportData) {
        if (PatchProxy.isSupport(new Object[]{reportData}, null, changeQuickRedirect, 8545461)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{reportData}, null, changeQuickRedirect, 8545461);
        }

        try {

            Map map = JsonModelManager.getInstance().getGson().fromJson(reportData.reportJson, new TypeToken<Map<Object, Object>>() {
            }.getType());
            // businessInfo is null when the key is absent, and shouldReport then returns true at
            // once.
            Map businessInfo = (Map) map.get("businessInfo");
            // 仅过滤businessInfo，结果不影响返回值
            shouldReport(reportData.pageName, reportData.module, reportData.normal, businessInfo);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return true;
    }

    public static boolean shouldReport(String activityName, String module, boolean normal, Map businessInfo) {
        if (PatchProxy.isSupport(new Object[]{activityName, module, new Byte(normal ? (byte) 1 : (byte) 0), businessInfo}, null, changeQuickRedirect, 5900240)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{activityName, module, new Byte(normal ? (byte) 1 : (byte) 0), businessInfo}, null, changeQuickRedirect, 5900240);
        }

        if (businessInfo == null) {
            return true;
        }
        if ((TextUtils.equals(module, "data_convert") || TextUtils.equals(module, "network_request")) && businessInfo.get("requestUrl") instanceof String) {
            String sourceUrl = (String) businessInfo.get("requestUrl");

            //正常的request请求移除对应的url信息
            if (!TextUtils.isEmpty(sourceUrl) && normal) {
                businessInfo.remove("requestUrl");
            }

            //登录页针对Passport请求屏蔽上报
            if (TextUtils.equals("com.meituan.passport.LoginActivity", activityName) && isPassportUrl(sourceUrl)) {
                return false;
            }
            return ReportFilterManager.getInstance().isUrlAllowed(sourceUrl);
        } else {
            return true;
        }
    }

    /**
     * A plain substring test, so a host name matches anywhere in the URL, including the path or
     * query. Null and empty input give false.
     */
    public static boolean isPassportUrl(String url) {

        if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, 12052627)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, 12052627);
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        return url.contains("passport.example") ||
                url.contains("verify.example") ||
                url.contains("open.example");
    }

    /**
     * Returns businessInfo's belong value and falls back to SkyeyeSettings.getDefaultBelong() when
     * the map is null or empty or the value is missing or empty. A non-String value makes the cast
     * throw; the first catch then returns the default, because belong is still "". For business
     * sdk_skyeye the key is also removed from the caller's map.
     */
    public static String getBelong(String business, Map businessInfo) {
        if (PatchProxy.isSupport(new Object[]{business, businessInfo}, null, changeQuickRedirect, 4386185)) {
            return (String) PatchProxy.accessDispatch(new Object[]{business, businessInfo}, null, changeQuickRedirect, 4386185);
        }

        String belong = "";

        if (businessInfo != null && businessInfo.size() > 0) {
            try {
                belong = (String) businessInfo.get("belong");
            } catch (Exception e) {
                return TextUtils.isEmpty(belong) ? SkyeyeSettings.getDefaultBelong() : belong;
            }
            try {
                if (TextUtils.equals(business, "sdk_skyeye")) {
                    // Runs only after the value was read. Any exception from remove, such as one
                    // from a read-only map, is ignored and the read value is still returned.
                    businessInfo.remove("belong");
                }
            } catch (Exception e) {
            }
        }
        return TextUtils.isEmpty(belong) ? SkyeyeSettings.getDefaultBelong() : belong;
    }

    /**
     * Both gates apply only while filtering is enabled, and the module gate runs before the URL
     * gate.
     */
    public static ReportData buildReportData(String business, String module, String type, String describe, Map businessInfo, boolean normal, String pageFullName, SkyeyeMonitorImpl.ProviderDataSource providerDataSource) {
        if (PatchProxy.isSupport(new Object[]{business, module, type, describe, businessInfo, new Byte(normal ? (byte) 1 : (byte) 0), pageFullName, providerDataSource}, null, changeQuickRedirect, 13131047)) {
            return (ReportData) PatchProxy.accessDispatch(new Object[]{business, module, type, describe, businessInfo, new Byte(normal ? (byte) 1 : (byte) 0), pageFullName, providerDataSource}, null, changeQuickRedirect, 13131047);
        }

        // Any module other than image_download, network_request, data_convert and protocol_jump is
        // checked as business other_business against the page; the four listed modules skip this
        // gate.
        if (!TextUtils.equals("image_download", module) && !TextUtils.equals("network_request", module) &&
                !TextUtils.equals("data_convert", module) && !TextUtils.equals("protocol_jump", module)) {
            if (!isBusinessAllowed("other_business", pageFullName, normal) && SkyeyeSettings.isFilterEnabled()) {
                //判断是否屏蔽非targetBusiness业务
                if (SkyeyeSettings.debugEnabled) {
                    System.out.println(String.format("Bussiness-Monitor:Report-Block:[module:%s],[type:%s]", module, type));
                }
                return null;
            }
        }
        // Because shouldReport runs only when filtering is on, requestUrl stays in businessInfo
        // when filtering is off, even for normal reports.
        if (SkyeyeSettings.isFilterEnabled() && !shouldReport(pageFullName, module, normal, businessInfo)) {
            if (SkyeyeSettings.debugEnabled) {
                System.out.println(String.format("Bussiness-Monitor:Report-Block:[module:%s],[type:%s]", module, type));
            }
            return null;
        }
        // Reports built here always have origin FROM_SNIFFER.
        ReportData reportData = new ReportData(ReportData.FROM_SNIFFER);
        reportData.setPageName(pageFullName);
        Map map = new HashMap();
        // A null or empty businessInfo is left out of the JSON entirely rather than written as an
        // empty object.
        if (businessInfo != null && businessInfo.size() > 0) {
            map.put("businessInfo", businessInfo);
        }
        map.put("reportType", type);
        // With no provider data for the page, the report is flagged through
        // needReportProviderData. Otherwise provider keys are merged at the top level after
        // reportType, so a provider key of the same name overwrites reportType or businessInfo.
        if (providerDataSource != null) {
            Map<Object, Object> providerData = providerDataSource.getProviderData(pageFullName);
            if (providerData == null) {
                reportData.setProviderDataNeedReport(true);
            } else {
                map.putAll(providerData);
            }
        }
        // Put after the provider data, so this key wins over a provider key of the same name.
        map.put("skyeyeVersion", "1.1.38");
        String json = null;
        try {
            json = new GsonBuilder().disableHtmlEscaping().create().toJson(map);
        } catch (Throwable e) {
            // On a serialization failure json stays null, so the block below is skipped and the
            // report goes out as an abnormal skyeye_check/toJsonError record that names the
            // original business, module and type.
            reportData.setNormal(false);
            reportData.setBusiness("skyeye_check");
            reportData.setModule("SkyeyeMonitorImpl");
            reportData.setType("toJsonError");
            reportData.setDescribe("AssertionError");
            reportData.setReportJson("business:" + business + ",module:" + module + ",type:" + type);
        }

        if (!TextUtils.isEmpty(json)) {
            reportData.setNormal(normal);
            reportData.setBusiness(business);
            // The module gets the skyeye_ prefix, e.g. network_request becomes
            // skyeye_network_request.
            reportData.setModule("skyeye_" + module);
            reportData.setType(type);
            reportData.setDescribe(describe);
            reportData.setReportJson(json);
        }
        return reportData;
    }

    /**
     * Re-parses reportJson, merges the page's provider data at the top level and serializes the
     * result again without HTML escaping. Only JsonSyntaxException is caught. providerDataSource
     * and the map it returns must be non-null, because a null map passed to putAll throws
     * NullPointerException.
     */
    public static void appendBusinessInfo(ReportData reportData, SkyeyeMonitorImpl.ProviderDataSource providerDataSource) {
        if (PatchProxy.isSupport(new Object[]{reportData, providerDataSource}, null, changeQuickRedirect, 16328028)) {
            PatchProxy.accessDispatch(new Object[]{reportData, providerDataSource}, null, changeQuickRedirect, 16328028);
            return;
        }

        try {
            Map map = JsonModelManager.getInstance().getGson().<Map>fromJson(reportData.reportJson, new TypeToken<Map<Object, Object>>() {
            }.getType());
            map.putAll(providerDataSource.getProviderData(reportData.pageName));
            reportData.setReportJson(new GsonBuilder().disableHtmlEscaping().create().toJson(map));

        } catch (JsonSyntaxException e) {
            reportData.setNormal(false);
            // reportJson is rewritten before business, module and type are overwritten, so it
            // records the original values.
            reportData.setReportJson("business:" + reportData.business + ",module:" + reportData.module + ",type:" + reportData.type);
            reportData.setBusiness("skyeye_check");
            reportData.setModule("SkyeyeMonitorImpl");
            reportData.setType("toJsonError");
            reportData.setDescribe("AssertionError");
        }
    }

    /**
     * Delegates directly to the ReportFilterManager singleton.
     */
    public static boolean isBusinessAllowed(String business, String activityName, boolean normal) {
        if (PatchProxy.isSupport(new Object[]{business, activityName, new Byte(normal ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 1126410)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{business, activityName, new Byte(normal ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 1126410);
        }
        return ReportFilterManager.getInstance().isBusinessAllowed(business, activityName, normal);
    }

    /**
     * Mutable report record. The constructor sets the five string fields to "", while babelJson
     * and pageName stay null until set.
     */
    @Keep
    public static final class ReportData {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Values for origin; buildReportData always passes FROM_SNIFFER.
         */
        public static final int FROM_BABEL = 1;
        public static final int FROM_SNIFFER = 2;
        public String business;
        public String type;
        public String babelJson;
        public String reportJson;
        public String module;
        public String describe;
        public String pageName;
        public boolean normal;
        public int origin;
        public boolean needReportProviderData;

        public ReportData(int origin) {
            if (PatchProxy.isSupport(new Object[]{origin}, this, changeQuickRedirect, 14244387)) {
                // When the hook takes this call, the early return leaves every field at its Java
                // default: strings null and origin 0.
                PatchProxy.accessDispatch(new Object[]{origin}, this, changeQuickRedirect, 14244387);
                return;
            }

            this.reportJson = "";
            this.business = "";
            this.module = "";
            this.type = "";
            this.describe = "";
            this.origin = origin;
        }

        public void setBabelMap(String babelJson) {
            this.babelJson = babelJson;
        }

        public void setBusiness(String business) {
            this.business = business;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public void setModule(String module) {
            this.module = module;
        }

        public void setNormal(boolean normal) {
            this.normal = normal;
        }

        public void setPageName(String pageName) {
            this.pageName = pageName;
        }

        public void setProviderDataNeedReport(boolean needReportProviderData) {
            this.needReportProviderData = needReportProviderData;
        }

        public void setReportJson(String reportJson) {
            this.reportJson = reportJson;
        }

        public void setType(String type) {
            this.type = type;
        }


    }
}
