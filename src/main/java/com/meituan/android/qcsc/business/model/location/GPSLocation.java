/*
 * Place record read by Gson under the same key names and Serializable, with subPois nesting more
 * records of the same type and with equality resting only on displayName, address, lat and lng, so
 * instances can serve as keys in hash-based collections.
 */
package com.meituan.android.qcsc.business.model.location;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

@Keep
public class GPSLocation implements Serializable {
    /**
     * At the top of each method below, when PatchProxy.isSupport reports true for that method's
     * number, the method returns what PatchProxy.accessDispatch gives and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final long serialVersionUID = 1L;

    @SerializedName("address")
    public String address;
    @SerializedName("displayName")
    public String displayName;
    @SerializedName("lat")
    public double lat;
    @SerializedName("lng")
    public double lng;
    @SerializedName("category")
    public String category;
    @SerializedName("iconUrl")
    public String iconUrl;
    @SerializedName("distance")
    public String distance;
    @SerializedName("source")
    public String source;
    @SerializedName("queryId")
    public String queryId;
    @SerializedName("sourceStr")
    public String sourceStr;
    @SerializedName("highlight")
    public int highlight;
    @SerializedName("iconType")
    public int iconType;
    @SerializedName("poiId")
    public String poiId;
    @SerializedName("subPois")
    public List<GPSLocation> subPois;
    @SerializedName("subPoi")
    public String subPoi;

    @Override
    public boolean equals(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, 3097321)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, 3097321);
        }
        // True only when the other object is a GPSLocation, this object's displayName and address
        // are non-null and equal the other's, and lat and lng match by ==; every other field is
        // ignored.
        if (obj instanceof GPSLocation && displayName != null && displayName.equals(((GPSLocation) obj).displayName) && address != null
                && address.equals(((GPSLocation) obj).address) && lat == ((GPSLocation) obj).lat && lng == ((GPSLocation) obj).lng) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1857250)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1857250);
        }
        // -0.0 == 0.0 holds, so equals treats the two alike, but boxed Doubles hash them
        // differently; mapping a zero of either sign to 0.0 keeps equal objects on equal hashes.
        return Arrays.hashCode(new Object[]{displayName, address, lat == 0.0 ? 0.0 : lat, lng == 0.0 ? 0.0 : lng});
    }
}
