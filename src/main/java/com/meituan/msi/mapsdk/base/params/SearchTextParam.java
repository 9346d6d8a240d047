/*
 * Text search request in which only keywords is marked required. It has no constructor, so every
 * int starts at 0, cityLimit starts at false, and every reference field, including both Location
 * fields, starts at null.
 */
package com.meituan.msi.mapsdk.base.params;

import com.meituan.msi.annotations.MsiParamChecker;
import com.meituan.msi.annotations.MsiSupport;
import com.meituan.msi.mapsdk.base.model.Location;
import com.meituan.robust.ChangeQuickRedirect;

@MsiSupport
public class SearchTextParam extends BaseParam {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int addSource;
    public String advancedFilter;
    public String appId;
    public String appVersion;
    public int children;
    public String city;
    public boolean cityLimit;
    public String connectWifName;
    public String connectWifiMac;
    public String daCheScenario;
    public String dpOpenCityId;
    public String[] expList;
    @MsiParamChecker(required = true)
    public String keywords;
    /**
     * location and userLocation are separate fields; nothing here copies one into the other.
     */
    public Location location;
    public String mtOpenCityId;
    public int page;
    public int pageSize;
    public int radius;
    public String RequestId;
    public String scenario;
    public String[] showFields;
    public String uid;
    public Location userLocation;
    public String userType;
    public String uuid;
    public String wifiFinger;
}
