// Stand-in for the Alita engine (on-device JS tasks, features, bundles), which is not rebuilt: the filters of the real-time events a business takes
package com.sankuai.waimai.alita.platform.init;

public interface EventFilterProvider {
    EventFilter getBlackFilter();

    EventFilter getWhiteFilter();
}
