// Stand-in for the Alita engine (on-device JS tasks, features, bundles), which is not rebuilt: a business's extra parameters and load strategy
package com.sankuai.waimai.alita.platform.init;

import java.util.Map;

public interface BizParamProvider {
    Map<String, Object> bizExtraParam();

    int loadStrategy();
}
