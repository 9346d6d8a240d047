/*
 * Picks the map type from stored config each time a view is requested. It takes the adapter's real
 * type for the current platform name and falls back to MapsInitializer.getMapType(). A
 * MapsInitializer config type other than -2 overrides both, and the delegate is then created.
 */
package com.sankuai.meituan.mapsdk.maps;

import com.google.gson.Gson;
import com.sankuai.meituan.mapsdk.mapcore.config.Adapter;
import com.sankuai.meituan.mapsdk.mapcore.config.Config;
import com.sankuai.meituan.mapsdk.mapcore.preference.ConfigPreference;
import com.sankuai.meituan.mapsdk.mapcore.utils.ConfigParser;

public class DynamicMapAdapter extends BaseMapAdapter {

    public DynamicMapAdapter(boolean isTextureMapView) {
        this.isTextureMapView = isTextureMapView;
    }

    @Override
    public void decideMapAdapter() {
        //从SP读取地图配置
        ConfigPreference configPreference = ConfigPreference.getInstance(mContext);
        String configStr = configPreference.getConfigJson();
        Config config;
        try {
            // If Gson throws on the stored string, ConfigParser is tried instead. A null result
            // becomes an empty Config, so the adapter lookup below still runs.
            config = new Gson().fromJson(configStr, Config.class);
        } catch (Exception e) {
            config = ConfigParser.parse(configStr);
        }
        if(config == null){
            config = new Config();
        }

        Adapter adapter = config.getAdapter();
        String platformName = configPreference.getPlatformName();
        int realMapType = adapter == null ? Integer.MIN_VALUE : adapter.getRealMapType(platformName);
        // Integer.MIN_VALUE means the config gave no type for this platform.
        if (realMapType == Integer.MIN_VALUE) {
            realMapType = MapsInitializer.getMapType();
        }
        mapType = realMapType;
        // -2 means there is no override. For example, if the config yields 1 but getConfigType
        // returns 3, the delegate for type 3 is created.
        if (MapsInitializer.getConfigType() != -2) {
            mapType = MapsInitializer.getConfigType();
        }
        createDelegateAdapter();
    }
}
