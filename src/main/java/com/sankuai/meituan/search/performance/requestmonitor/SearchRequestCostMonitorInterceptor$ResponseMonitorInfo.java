package com.sankuai.meituan.search.performance.requestmonitor;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.search.home.v2.metrics.StartupInfo;

import java.util.Map;

/**
 * 请求监控信息
 */
@Keep
public class SearchRequestCostMonitorInterceptor$ResponseMonitorInfo {
    /**
     * This is a plain holder with no constructor. Strings and maps start null, numbers start at 0
     * and booleans at false until assigned, so any field may be unset when it is read.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // search global

    /**
     * 全局搜索ID
     */
    public String searchGlobalId;
    /**
     * 全局页面ID
     */
    public String searchTraceId;
    /**
     * 页面类型
     */
    public String pageType;

    /**
     * 场景标记
     */
    public String scene;

    // web response info

    /**
     * 请求Id
     */
    public String traceId;

    /**
     * 请求url
     */
    public String url;

    /**
     * 请求返回码
     */
    public int code;

    /**
     * 请求返回内容
     */
    public String responseContent;

    /**
     * 请求消耗时间
     */
    public long costTime;
    /**
     * 网络请求消耗时间
     */
    public long netCostTime;

    /**
     * 请求排队消耗时间
     */
    public long enqueneCostTime;

    /**
     * 请求开始前消耗时间
     */
    public long reqBeforeCostTime;

    /**
     * 返回数据大小, byte
     */
    public long responseByte;

    /**
     * This map stays null until assigned, like the header and responseInfo maps, so check it
     * before iterating.
     */
    public Map<String, String> params;

    // 请求连接状态

    /**
     * 机器性能笔记 high
     */
    public String devicePerfLevel;

    /**
     * 请求时网络类型
     */
    public int networkType;

    // request info

    /**
     * 指标标记
     */
    public String metricsTag;

    // start Info
    public StartupInfo startParams;

    /**
     * 额外信息
     */
    public String extraInfo;

    // endInfo

    public StartupInfo endParams;

    // response info

    /**
     * 服务端自定义业务数据
     */
    public Map<String, Object> responseInfo;

    // request header
    public Map<String, String> requestHeaders;

    // response header
    public Map<String, String> responseHeaders;
    /**
     * Defaults to false, so an unset flag reads the same as an explicit false.
     */
    public boolean isUIThread;
    /**
     * 缓存信息
     */
    public SearchRequestMonitorManager$QueryCacheInfo queryCacheInfo;
}
