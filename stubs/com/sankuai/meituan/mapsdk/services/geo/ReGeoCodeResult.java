// Stand-in for the map SDK's reverse geocoding answer (the SDK's services are not rebuilt): a
// point's written address.
package com.sankuai.meituan.mapsdk.services.geo;

public class ReGeoCodeResult {
    public String formatted_address;

    public String getFormattedAddress() {
        return formatted_address;
    }
}
