// Stand-in for the map SDK's adapter of a map kind (a renderer that is not rebuilt): which kind the
// map view draws (1 Tencent, 2 Baidu).
package com.sankuai.meituan.mapsdk.maps.interfaces;

public interface MapAdapter {
    int getMapType();
}
