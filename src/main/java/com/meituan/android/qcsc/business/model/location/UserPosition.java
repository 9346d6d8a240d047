/*
 * Holds a chosen position with its city, display text, source fields and coordinates, read and
 * written by Gson under the same keys. The static create factory is the assembly path. It copies
 * its arguments and derives cityName and a numeric cityId from a City whose id is a string.
 */
package com.meituan.android.qcsc.business.model.location;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class UserPosition implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Declares no members; it is applied to the positionType parameter of create.
     */
    public @interface AddressType {
    }
    public static final long serialVersionUID = 1L;

    @SerializedName("positionType")
    public int positionType;

    @SerializedName("cityId")
    public int cityId;

    @SerializedName("displayName")
    public String displayName;

    @SerializedName("address")
    public String address;

    @SerializedName("poiId")
    public String poiId;

    @SerializedName("poiSource")
    public String poiSource;

    @SerializedName("category")
    public String category;

    @SerializedName("cityName")
    public String cityName;

    @SerializedName("sourceStr")
    public String sourceStr;

    @SerializedName("lng")
    public double lng;

    @SerializedName("lat")
    public double lat;

    /**
     * Coordinates are taken lng first, then lat; the PatchProxy check passes null as the target
     * because the method is static.
     */
    public static UserPosition create(@UserPosition.AddressType int positionType,
                                      City city,
                                      String displayName,
                                      String address,
                                      String poiId,
                                      String poiSource,
                                      String category,
                                      String sourceStr,
                                      double lng,
                                      double lat) {
        if (PatchProxy.isSupport(new Object[]{positionType, city, displayName, address, poiId, poiSource, category, sourceStr,
                lng, lat}, null, changeQuickRedirect, 13944142)) {
            return (UserPosition) PatchProxy.accessDispatch(new Object[]{positionType, city, displayName, address, poiId, poiSource, category, sourceStr,
                    lng, lat}, null, changeQuickRedirect, 13944142);
        }
        UserPosition userPosition = new UserPosition();
        userPosition.positionType = positionType;
        userPosition.displayName = displayName;
        userPosition.address = address;
        userPosition.poiId = poiId;
        userPosition.poiSource = poiSource;
        userPosition.category = category;
        userPosition.sourceStr = sourceStr;
        // With a null city, cityName stays null and cityId keeps its default of 0; otherwise
        // cityName is copied and cityId is parsed from city.cityId.
        if (city != null) {
            userPosition.cityName = city.cityName;
            // -1 marks an id that did not parse: "110" gives 110, while "abc", "" or a null id
            // make Integer.parseInt throw NumberFormatException, which leaves -1.
            int cityId = -1;
            try {
                cityId = Integer.parseInt(city.cityId);
            } catch (NumberFormatException e) {
                // ignore
            }
            userPosition.cityId = cityId;
        }
        userPosition.lng = lng;
        userPosition.lat = lat;

        return userPosition;
    }
}
