// Stand-in for the map module's config holder that its developer screen edits: the map channel's
// on/off config that the map screens read (ConfigManager's).
package com.meituan.sankuai.map.unity.lib.utils;

import android.content.Context;

import com.meituan.sankuai.map.unity.lib.base.ConfigManager;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.ConfigInfo;

public class MapConfigManager {
    private final Context context;

    private MapConfigManager(Context context) {
        this.context = context;
    }

    public static MapConfigManager getInstance(Context context) {
        return new MapConfigManager(context);
    }

    public ConfigInfo getConfig() {
        return ConfigManager.INSTANCE.getOnOffData(context);
    }
}
