/*
 * Looks up the WhiteScreenService implementation from StatisticsManager's service registry on
 * first use and caches it in a volatile field. Double-checked locking makes concurrent first
 * callers perform one lookup between them.
 */
package com.sankuai.titans.adapter.base.observers.white;

import com.sankuai.titans.statistics.impl.StatisticsManager;

public class ServiceHolder {
    public static volatile WhiteScreenService instance;

    public static WhiteScreenService getInstance() {
        if (instance == null) {
            synchronized (ServiceHolder.class) {
                if (instance == null) {
                    instance = StatisticsManager.getService().getImplementation(WhiteScreenService.class);
                }
            }
        }
        
        return instance;
    }
}
