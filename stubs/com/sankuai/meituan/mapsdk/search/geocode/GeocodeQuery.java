// Stand-in for the map SDK (P2, for the React Native map view), a renderer that is not rebuilt: an address to geocode
package com.sankuai.meituan.mapsdk.search.geocode;

public class GeocodeQuery {
    public final String key;
    private String address;

    public GeocodeQuery(String key, String address) {
        this.key = key;
        this.address = address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
