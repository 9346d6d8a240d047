/*
 * Starts from the mapType given to the constructor and changes it only as the stored command's
 * intent says. INTENT_FORCE takes the config's real type for the platform when one exists.
 * INTENT_AMAP_TO_BAIDU turns type 0 into 2. Any other intent, including -1 when there is no
 * command, keeps the type and logs it. A MapsInitializer config type other than -2 then overrides
 * everything before the delegate is created.
 */
package com.sankuai.meituan.mapsdk.maps;

import com.google.gson.Gson;
import com.sankuai.meituan.mapsdk.mapcore.config.Adapter;
import com.sankuai.meituan.mapsdk.mapcore.config.Command;
import com.sankuai.meituan.mapsdk.mapcore.config.Config;
import com.sankuai.meituan.mapsdk.mapcore.preference.ConfigPreference;
import com.sankuai.meituan.mapsdk.mapcore.utils.ConfigParser;
import com.sankuai.meituan.mapsdk.mapcore.utils.Logger;

/**
 * 用于区别真正要加载的地图
 */
public class SpecialMapAdapter extends BaseMapAdapter {

    public SpecialMapAdapter(int mapType, boolean isTextureMapView) {
        this.mapType = mapType;
        this.isTextureMapView = isTextureMapView;
    }

    @Override
    public void decideMapAdapter() {
        //从SP读取地图配置
        ConfigPreference configPreference = ConfigPreference.getInstance(mContext);
        String configStr = configPreference.getConfigJson();
        Config config;
        try {
            config = new Gson().fromJson(configStr, Config.class);
        } catch (Exception e) {
            config = ConfigParser.parse(configStr);
        }
        if(config == null){
            config = new Config();
        }

        Adapter adapter = config.getAdapter();
        Command command = adapter == null ? null : adapter.getCommand();

        int intent = command == null ? -1 : command.getIntent();
        if (intent == INTENT_FORCE) {
            // adapter cannot be null here, because an intent of 1 requires a command, which comes
            // from a non-null adapter.
            int mapType = adapter.getRealMapType(configPreference.getPlatformName());
            if (mapType != Integer.MIN_VALUE) {
                this.mapType = mapType;
            }
        } else if (intent == INTENT_AMAP_TO_BAIDU) {
            // For example, an adapter built with 0 switches to 2, while one built with 1 stays at
            // 1.
            if (this.mapType == 0) {
                this.mapType = 2;
            }
        } else {
            Logger.info("intent = " + intent + " , Sp Adapter can't finger out real intent that decide current mapType is " + this.mapType);
        }

        // The field itself is overwritten, so a later decideMapAdapter call starts from the
        // updated type and not from the constructor value.
        if (MapsInitializer.getConfigType() != -2) {
            this.mapType = MapsInitializer.getConfigType();
        }
        createDelegateAdapter();
    }
}
