package com.sankuai.meituan.mapsdk.maps;

/**
 * The map SDK's process-wide settings: the kind of map the views make (1 Tencent, 2 Baidu).
 */
public class MapsInitializer {
    private static int mapType = 1;

    public static int getMapType() {
        return mapType;
    }

    public static void setMapType(int type) {
        mapType = type;
    }
}
