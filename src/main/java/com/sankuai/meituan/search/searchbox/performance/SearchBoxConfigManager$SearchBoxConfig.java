/*
 * Search-box preload settings that Gson fills from the snake_case keys. Defaults set in the
 * constructor survive for any key the JSON omits. preloadRequestOpportunity has no default and
 * stays null when absent.
 */
package com.sankuai.meituan.search.searchbox.performance;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * 搜索框配置项
 */
@Keep
public class SearchBoxConfigManager$SearchBoxConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 提前拉首页接口的请求时机
     */
    @SerializedName("preload_request_opportunity")
    public List<String> preloadRequestOpportunity;

    /**
     * Defaults to 500; the unit and meaning are decided by the code that reads this value.
     */
    @SerializedName("outside_distance_search_home_response")
    public long outsideDistanceSearchHomeResponse;

    /**
     * SearchBox 预加载访问的响应时间过期时间
     * 毫秒计算
     */
    @SerializedName("expire_time_search_home_response")
    public long expireTimeSearchHomeResponse;
    /**
     * 使用 SearchBox 预加载的超时时间
     */
    @SerializedName("preload_response_page_timeout")
    public long preloadResponsePageTimeTimeout;


    /**
     * When the redirect hook takes this call, none of the defaults below are set.
     */
    public SearchBoxConfigManager$SearchBoxConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6085816)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6085816);
        } else {
            // The expiry default works out to 30 * 60 * 1000 = 1,800,000 ms; the preload page
            // timeout is 1000 ms.
            outsideDistanceSearchHomeResponse = 500;
            // 30 分钟
            expireTimeSearchHomeResponse = 30 * 60 * 1000;
            // 1 秒钟
            preloadResponsePageTimeTimeout = 1000;
        }
    }
}
