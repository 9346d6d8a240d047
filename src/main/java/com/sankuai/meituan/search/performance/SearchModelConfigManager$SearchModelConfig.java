/*
 * Holds the search model's feature switches, which Gson fills from the JSON keys named in
 * @SerializedName. The constructor sets the defaults first, so any key missing from the JSON keeps
 * its default instead of Java's zero value.
 */
package com.sankuai.meituan.search.performance;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class SearchModelConfigManager$SearchModelConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("search_cache_valid")
    public boolean searchCacheValid;//搜索接口缓存开关
    @SerializedName("search_accessibility_switch")
    public boolean searchAccessibilitySwitch;//搜索无障碍开关
    @SerializedName("timeout_get_accessibility_service")
    public long timeoutGetAccessibilityService;//搜索无障碍超时时间
    @SerializedName("search_result_v4")
    public boolean isSearchResultV4;//最新搜索样式开关
    @SerializedName("search_is_history_switch")
    public boolean searchIsHistorySwitch;//搜索历史同步开关
    /**
     * This switch defaults to false, unlike the four boolean switches above, which default to
     * true, so response monitoring stays off unless the config turns it on.
     */
    @SerializedName("http_response_monitor_report")
    public boolean httpResponseMonitorReport;
    public SearchModelConfigManager$SearchModelConfig() {
        // When the redirect hook takes this call, the defaults below are not applied and every
        // field keeps its Java zero value.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15566212)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15566212);
        } else {
            searchCacheValid = true;
            searchAccessibilitySwitch = true;
            // 5000 is the fallback used when timeout_get_accessibility_service is absent; the unit
            // is decided by whoever reads it.
            timeoutGetAccessibilityService = 5000;
            isSearchResultV4 = true;
            searchIsHistorySwitch = true;
            httpResponseMonitorReport=false;
        }
    }
}
