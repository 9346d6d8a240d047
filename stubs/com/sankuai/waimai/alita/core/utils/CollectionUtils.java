// Stand-in for the Alita engine (on-device JS tasks, features, bundles), which is not rebuilt: its collection helper, handed on to the common utils one
package com.sankuai.waimai.alita.core.utils;

import java.util.Map;

public class CollectionUtils {
    public static boolean isEmpty(Map<?, ?> map) {
        return com.sankuai.common.utils.CollectionUtils.isEmpty(map);
    }
}
