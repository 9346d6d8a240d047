/*
 * Holds one transit route result: a taxi cost, start and end point strings, a list of Transit
 * options and a map of SubwayColorModel keyed by string. Gson fills it through the @SerializedName
 * keys, or callers fill it through the setters. It passes between Android components as a
 * Parcelable, so writeToParcel and the Parcel constructor must handle the same fields in the same
 * order: taxiCost, transits, endPoint, startPoint. subwayColors is not part of that stream. The
 * getters, setters and toString have no other logic.
 */
package com.meituan.sankuai.map.unity.lib.models.route;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.modules.transit.model.SubwayColorModel;

import java.util.HashMap;
import java.util.List;

@Keep
public class TransitRoute implements Parcelable {
    /**
     * Static hook checked by the PatchProxy guards below. When PatchProxy.isSupport accepts a
     * call, the method body is skipped and PatchProxy.accessDispatch supplies the behaviour
     * instead, with each site passing its own numeric id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final Creator<TransitRoute> CREATOR = new Creator<TransitRoute>() {
        @Override
        public TransitRoute createFromParcel(Parcel in) {
            return new TransitRoute(in);
        }

        @Override
        public TransitRoute[] newArray(int size) {
            return new TransitRoute[size];
        }
    };
    @SerializedName("taxi_cost")
    public double taxiCost;

    public List<Transit> transits;

    @SerializedName("end_point")
    public String endPoint;

    @SerializedName("start_point")
    public String startPoint;

    public HashMap<String, SubwayColorModel> subwayColors;

    /**
     * No-argument constructor for building the object from JSON or by hand; every field starts at
     * its Java default.
     */
    public TransitRoute() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, flags}, this, changeQuickRedirect, 8512743)) {
            PatchProxy.accessDispatch(new Object[]{dest, flags}, this, changeQuickRedirect, 8512743);
            return;
        }
        dest.writeDouble(this.taxiCost);
        // writeTypedList records the list size, or -1 for null, so a null transits list is read
        // back as null rather than as an empty list.
        dest.writeTypedList(this.transits);
        dest.writeString(this.endPoint);
        dest.writeString(this.startPoint);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; changing one side without
     * the other shifts every later value. subwayColors stays null here.
     */
    public TransitRoute(Parcel in) {
        if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, 7643409)) {
            PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, 7643409);
            return;
        }
        this.taxiCost = in.readDouble();
        this.transits = in.createTypedArrayList(Transit.CREATOR);
        this.endPoint = in.readString();
        this.startPoint = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public String getStartPoint() {
        return startPoint;
    }

    public HashMap<String, SubwayColorModel> getSubwayColors() {
        return subwayColors;
    }

    public double getTaxiCost() {
        return taxiCost;
    }

    public List<Transit> getTransits() {
        return transits;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public void setStartPoint(String startPoint) {
        this.startPoint = startPoint;
    }

    public void setSubwayColors(HashMap<String, SubwayColorModel> subwayColors) {
        this.subwayColors = subwayColors;
    }

    public void setTaxiCost(double taxiCost) {
        if (PatchProxy.isSupport(new Object[]{new Double(taxiCost)}, this, changeQuickRedirect, 9531412)) {
            PatchProxy.accessDispatch(new Object[]{new Double(taxiCost)}, this, changeQuickRedirect, 9531412);
            return;
        }
        this.taxiCost = taxiCost;
    }

    public void setTransits(List<Transit> transits) {
        this.transits = transits;
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15932590)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15932590);
        }
        return "TransitRoute{" +
                "taxiCost=" + taxiCost +
                ", transits=" + transits +
                ", endPoint='" + endPoint + '\'' +
                ", startPoint='" + startPoint + '\'' +
                '}';
    }
}
