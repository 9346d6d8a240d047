/*
 * Describes one transit plan between a start point and an end point. It carries a taxi cost for
 * the trip and an ordered list of Transit items; Gson fills these from JSON and the object travels
 * as a Parcelable. Both serialization paths must keep the same order: taxiCost, transits,
 * endPoint, startPoint. Most accessors touch the field directly, while setTaxiCost, toString and
 * the parcel methods first defer to PatchProxy if a patch is registered for their number.
 */
package com.sankuai.meituan.mapsdk.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * 公交换乘方案。
 */
public class TransitRoute implements Parcelable{
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("taxi_cost")
    public double taxiCost;

    @SerializedName("end_point")
    public String endPoint;

    @SerializedName("start_point")
    public String startPoint;

    /**
     * 起点到终点的公交步行编号序列
     */
    public List<Transit> transits;

    public double getTaxiCost() {
        return this.taxiCost;
    }

    public List<Transit> getTransits() {
        return this.transits;
    }

    /**
     * This is the only setter here that checks for a patch before assigning.
     */
    public void setTaxiCost(double taxiCost) {
        if (PatchProxy.isSupport(new Object[]{new Double(taxiCost)}, this, changeQuickRedirect, 7244560)) {
            PatchProxy.accessDispatch(new Object[]{new Double(taxiCost)}, this, changeQuickRedirect, 7244560);
        } else {
            this.taxiCost = taxiCost;
        }
    }

    public void setTransits(List<Transit> transits) {
        this.transits = transits;
    }

    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11410817)) {
            return (String)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11410817);
        } else {
            return "TransitRoute{taxiCost="
                    + this.taxiCost
                    + ", transits="
                    + this.transits
                    + ", endPoint='"
                    + this.endPoint
                    + '\''
                    + ", startPoint='"
                    + this.startPoint
                    + '\''
                    + '}';
        }
    }

    public static final Creator<TransitRoute> CREATOR = new Creator<TransitRoute>() {
        @Override
        public TransitRoute createFromParcel(Parcel source) {return new TransitRoute(source);}


        @Override
        public TransitRoute[] newArray(int size) {
            return new TransitRoute[size];
        }
    };

    public String getEndPoint() {
        return this.endPoint;
    }

    public String getStartPoint() {
        return this.startPoint;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public void setStartPoint(String startPoint) {
        this.startPoint = startPoint;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, 14800365)) {
            PatchProxy.accessDispatch(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, 14800365);
            return;
        }
        // Must match the Parcel constructor read for read: double, typed list, then the two
        // strings. Reading them out of order would shift every later value.
        dest.writeDouble(this.taxiCost);
        // Each Transit writes itself. A null list goes out as a -1 length and comes back as null.
        dest.writeTypedList(this.transits);
        dest.writeString(this.endPoint);
        dest.writeString(this.startPoint);
    }

    /**
     * If a patch takes this constructor, it returns early and every field stays at its default.
     */
    public TransitRoute(Parcel in) {
        if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, 9495896)) {
            PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, 9495896);
            return;
        }
        this.taxiCost = in.readDouble();
        // Relies on Transit.CREATOR to rebuild each element in the order it was written.
        this.transits = in.createTypedArrayList(Transit.CREATOR);
        this.endPoint = in.readString();
        this.startPoint = in.readString();
    }

    public TransitRoute() {
    }

}
