/*
 * Process-wide holder, reached through instanceHolder, for the search model's current Environment
 * and its name. Both fields are volatile, so an assignment on one thread is visible to readers on
 * other threads. Both start null, so readers must handle the unset case.
 */
package com.sankuai.meituan.search.performance;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.base.ISearchEnvironment;
import com.sankuai.meituan.search.common.SingletonHolder;

public class SearchModelEnvironmentManager implements ISearchEnvironment {
    public volatile SearchModelEnvironmentManager.Environment environment;
    public volatile String environmentName;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Anonymous SingletonHolder subclass; how the single instance is created is defined in
     * SingletonHolder.
     */
    public static SingletonHolder<SearchModelEnvironmentManager> instanceHolder = new SingletonHolder<SearchModelEnvironmentManager>() {
    };

    public SearchModelEnvironmentManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2972266)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2972266);
        } else {
            // Null means no environment has been assigned yet, so environment.modelConfig must not
            // be read before a null check.
            environment = null;
            environmentName = null;
        }
    }

    @Keep
    public static class Environment {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Stays null until assigned; the class sets no default.
         */
        public SearchModelConfigManager$SearchModelConfig modelConfig;

    }
}
