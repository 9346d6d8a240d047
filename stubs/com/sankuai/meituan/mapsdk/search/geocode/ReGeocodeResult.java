// Stand-in for the map SDK (for the React Native map view), a renderer that is not rebuilt: the name of a point
package com.sankuai.meituan.mapsdk.search.geocode;

public class ReGeocodeResult {
}
