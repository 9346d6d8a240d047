/*
 * Singleton, reached through instanceHolder, that stores the search box's current Environment and
 * its name. The Environment carries a preload-response switch string and a SearchBoxConfig. Both
 * manager fields are volatile and start null, so readers see the latest assignment from any thread
 * but must handle the unset case.
 */
package com.sankuai.meituan.search.searchbox.performance;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.base.ISearchEnvironment;
import com.sankuai.meituan.search.common.SingletonHolder;

/**
 * 搜索框配置管理.
 */
public class SearchBoxEnvironmentManager implements ISearchEnvironment {
    public static ChangeQuickRedirect changeQuickRedirect;
    public volatile Environment environment;
    public volatile String environmentName;
    /**
     * Anonymous SingletonHolder subclass; instance creation is defined by SingletonHolder.
     */
    public static SingletonHolder<SearchBoxEnvironmentManager> instanceHolder = new SingletonHolder<SearchBoxEnvironmentManager>() {
    };

    public SearchBoxEnvironmentManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4386664)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4386664);
        } else {
            environment = null;
            environmentName = null;
        }
    }

    /**
     * Plain holder with no constructor defaults, so the switch string and modelConfig are null
     * until someone assigns them.
     */
    @Keep
    public static class Environment {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * 查询是否要使用 searchBox 拉取过的数据（预加载请求） 开关
         */
        public String searchHomePreloadResponseSwitch;
        /**
         * 搜索框配置信息
         */
        public SearchBoxConfigManager$SearchBoxConfig modelConfig;

    }
}
