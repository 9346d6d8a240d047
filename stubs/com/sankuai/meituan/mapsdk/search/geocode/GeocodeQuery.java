// Stand-in for the map SDK (for the React Native map view), a renderer that is not rebuilt: an address to geocode
package com.sankuai.meituan.mapsdk.search.geocode;

/** Neither the key nor the address is read: the geocoding service is not rebuilt. */
public class GeocodeQuery {
    public GeocodeQuery(String key, String address) {
    }

    public void setAddress(String address) {
    }
}
