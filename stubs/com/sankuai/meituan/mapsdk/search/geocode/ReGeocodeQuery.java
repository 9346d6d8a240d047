// Stand-in for the map SDK (for the React Native map view), a renderer that is not rebuilt: a point to name
package com.sankuai.meituan.mapsdk.search.geocode;

public class ReGeocodeQuery {
}
