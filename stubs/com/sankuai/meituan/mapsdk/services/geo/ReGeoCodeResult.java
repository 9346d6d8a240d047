// Stand-in for the map SDK's reverse geocoding answer (the SDK's services are not rebuilt): a
// point's written address, the administrative areas it lies in and the places around it.
package com.sankuai.meituan.mapsdk.services.geo;

import com.sankuai.meituan.mapsdk.services.base.Admin;
import com.sankuai.meituan.mapsdk.services.poi.POI;

import java.util.List;

public class ReGeoCodeResult {
    public String formatted_address;
    public List<Admin> addr_info;
    public List<POI> pois;

    public String getFormattedAddress() {
        return formatted_address;
    }

    public List<Admin> getAddrInfo() {
        return addr_info;
    }

    public List<POI> getPois() {
        return pois;
    }
}
