/*
 * Suggestion entry for a place, filled by Gson from the annotated keys. Its extra details arrive
 * as a JSON string in poiExtraInfo and are parsed on demand into a PoiExtraInfo held in
 * cachedExtraInfo. Identity rests on poiId alone, so the same place returned twice collapses to
 * one entry in sets and maps, and toString prints the wire fields for logging.
 */
package com.meituan.android.qcsc.business.model.location;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.qcsc.business.util.JsonUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

public class SuggestPoi implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String dataVersion;

    @SerializedName("poiId")
    public String poiId;

    @SerializedName("address")
    public String address;

    @SerializedName("name")
    public String name;

    @SerializedName("lng")
    public double lng;

    @SerializedName("lat")
    public double lat;

    @SerializedName("distance")
    public int distance;

    @SerializedName("score")
    public float score;

    @SerializedName("source")
    public String source;

    @SerializedName("tags")
    public List<String> tags;

    @SerializedName("category")
    public String category;

    @SerializedName("guideUrl")
    public String guideUrl;

    @SerializedName("iconType")
    public int iconType;

    @SerializedName("sourceStr")
    public String sourceStr;

    @SerializedName("poiExtraInfo")
    public String poiExtraInfo;

    public String displayTitle;

    public PoiExtraInfo cachedExtraInfo;

    public PoiExtraInfo getPoiExtraInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15435945)) {
            return (PoiExtraInfo) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15435945);
        }
        // Parsing runs only while the cache is null, so after one non-null result later changes to
        // poiExtraInfo are not seen; if parsing gives null or throws, the exception is printed,
        // null is returned and the next call tries again.
        try {
            if (cachedExtraInfo == null) {
                cachedExtraInfo = JsonUtils.fromJson(PoiExtraInfo.class, poiExtraInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cachedExtraInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, 3118801)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, 3118801);
        }
        // Two suggestions are equal when this poiId is non-null and equals the other's, even if
        // their names, addresses or coordinates differ.
        if (o instanceof SuggestPoi && poiId != null && poiId.equals(((SuggestPoi) o).poiId)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8392858)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8392858);
        }
        // Kept in step with equals: equal poiIds give equal hashes, and a null poiId hashes to 0.
        return poiId != null ? poiId.hashCode() : 0;
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15125245)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15125245);
        }
        // lng and lat are printed under the labels longitude and latitude; dataVersion,
        // poiExtraInfo, displayTitle and cachedExtraInfo are left out.
        return "SuggestPoi{" +
                "poiId='" + poiId + '\'' +
                ", address='" + address + '\'' +
                ", name='" + name + '\'' +
                ", longitude=" + lng +
                ", latitude=" + lat +
                ", distance=" + distance +
                ", score=" + score +
                ", source='" + source + '\'' +
                ", tags=" + tags +
                ", category='" + category + '\'' +
                ", guideUrl='" + guideUrl + '\'' +
                ", iconType=" + iconType +
                ", sourceStr='" + sourceStr + '\'' +
                '}';
    }

    public @interface PoiSourceType {

    }
}
