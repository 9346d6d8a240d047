/*
 * Holds a city record in the form CityFileStore parses from JSON, with the foreign and on-sale
 * flags as ints, and converts it into a SimpleCityBean. Gson uses a no-argument constructor when
 * one exists, so fields missing from the JSON keep the defaults set here.
 */
package com.meituan.android.phoenix.model.city;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class ServerCityBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Object areas;
    public String chineseName;
    public String cityEnName;
    public int dstOffset;
    public int frontCityId;
    public String frontCityName;
    public int id;
    public int isForeign;
    public int isOnSale;
    public int level;
    public String locationId;
    public String locationName;
    public int parentFrontCityId;
    public int rawOffset;

    public ServerCityBean() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A patch that handles construction returns before the defaults below are set, which
        // leaves rawOffset at 0.
        if (PatchProxy.isSupport(args, this, redirect, 1608637)) {
            PatchProxy.accessDispatch(args, this, redirect, 1608637);
            return;
        }
        // These defaults of 28800 for rawOffset and 0 for dstOffset apply to any record whose JSON
        // omits them.
        this.rawOffset = 28800;
        this.dstOffset = 0;
    }

    public static SimpleCityBean toSimpleCityBean(ServerCityBean serverCityBean) {
        Object[] args = {serverCityBean};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 10350303)) {
            return (SimpleCityBean) PatchProxy.accessDispatch(args, null, redirect, 10350303);
        } else if (serverCityBean == null) {
            return null;
        } else {
            // The new bean's constructor sets rawOffset to 28800 first, but setRawOffset below
            // overwrites it with the source's value.
            SimpleCityBean simpleCityBean = new SimpleCityBean();
            simpleCityBean.setChineseName(serverCityBean.getChineseName());
            simpleCityBean.setId(serverCityBean.getId());
            simpleCityBean.setCityEnName(serverCityBean.getCityEnName());
            simpleCityBean.setDstOffset(serverCityBean.getDstOffset());
            simpleCityBean.setRawOffset(serverCityBean.getRawOffset());
            // Only the value 1 maps to true: isForeign 1 gives true, while 0, 2 or -1 all give
            // false; isOnSale on the next line follows the same rule.
            simpleCityBean.setForeign(serverCityBean.getIsForeign() == 1);
            simpleCityBean.setOnSale(serverCityBean.getIsOnSale() == 1);
            simpleCityBean.setFrontCityId(serverCityBean.getFrontCityId());
            simpleCityBean.setFrontCityName(serverCityBean.getFrontCityName());
            simpleCityBean.setParentFrontCityId(serverCityBean.getParentFrontCityId());
            // setAreas stores the same object reference, so the returned bean shares its areas
            // value with the source.
            simpleCityBean.setAreas(serverCityBean.getAreas());
            simpleCityBean.setLevel(serverCityBean.getLevel());
            simpleCityBean.setLocationId(serverCityBean.getLocationId());
            simpleCityBean.setLocationName(serverCityBean.getLocationName());
            return simpleCityBean;
        }
    }

    public Object getAreas() {
        return this.areas;
    }

    public String getChineseName() {
        return this.chineseName;
    }

    public String getCityEnName() {
        return this.cityEnName;
    }

    public int getDstOffset() {
        return this.dstOffset;
    }

    public int getFrontCityId() {
        return this.frontCityId;
    }

    public String getFrontCityName() {
        return this.frontCityName;
    }

    public int getId() {
        return this.id;
    }

    public int getIsForeign() {
        return this.isForeign;
    }

    public int getIsOnSale() {
        return this.isOnSale;
    }

    public int getLevel() {
        return this.level;
    }

    public String getLocationId() {
        return this.locationId;
    }

    public String getLocationName() {
        return this.locationName;
    }

    public int getParentFrontCityId() {
        return this.parentFrontCityId;
    }

    public int getRawOffset() {
        return this.rawOffset;
    }
}
