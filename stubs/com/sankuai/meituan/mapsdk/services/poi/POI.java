// Stand-in for the map SDK's place of its services (the SDK's services are not rebuilt): name,
// address, where it is ("longitude,latitude") and the administrative areas it lies in.
package com.sankuai.meituan.mapsdk.services.poi;

import com.sankuai.meituan.mapsdk.services.base.Admin;

import java.util.List;

public class POI {
    public String id;
    public String name;
    public String address;
    public String location;
    public List<Admin> addr_info;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public List<Admin> getAddrInfo() {
        return addr_info;
    }

    public void setAddrInfo(List<Admin> addrInfo) {
        this.addr_info = addrInfo;
    }
}
