/*
 * Data holder for the details of one geographic place: id, address, name, location, type, type
 * code and phone, all as strings, plus a list of named GeoJson-shaped domains and a list of Admin
 * entries. Only domains has accessors; the other fields are public and used directly.
 */
package com.meituan.sankuai.map.unity.lib.models.geo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.sankuai.map.unity.lib.base.BaseModel;
import com.sankuai.meituan.mapsdk.services.base.Admin;

import java.util.List;

public class GeoDetailResult extends BaseModel {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String id;
    public String address;
    public String name;
    public String location;
    public String type;
    public String typecode;
    public String tel;
    public List<GeoDetailInfoModel> domains;

    public List<Admin> addr_info;

    public List<GeoDetailInfoModel> getDomains() {
        return domains;
    }

    public void setDomains(List<GeoDetailInfoModel> domains) {
        this.domains = domains;
    }

}
