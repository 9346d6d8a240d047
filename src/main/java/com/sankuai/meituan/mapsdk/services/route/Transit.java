/*
 * Describes one point-to-point transit plan: total distance, walking distance and duration as
 * integers, cost as a double, and its ordered segments. Gson fills the segment list from the JSON
 * key segments into transitSegments. For Parcel transport, writeToParcel and the Parcel
 * constructor follow the same order: four scalars, then the segment list. That list is nested
 * through TransitSegment.CREATOR, so the layouts of both classes have to stay in step.
 */
package com.sankuai.meituan.mapsdk.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * 点到点公交线路信息
 */
public class Transit implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    //线路总长度。
    public int distance;
    //步行总长度。
    @SerializedName("walk_distance")
    public int walkDistance;
    //线路预计用时。
    public int duration;
    //总费用
    public double cost;
    /**
     * The annotation binds the JSON key segments to a field with a different Java name; renaming
     * the key here changes what Gson fills.
     */
    @SerializedName("segments")
    public List<TransitSegment> transitSegments;//线路分段

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Object[] args = {dest, flags};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2422565)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2422565);
            return;
        }
        // The order is three ints, one double, then the list. The Parcel constructor must read
        // them in the same order, because a Parcel holds no field names.
        dest.writeInt(this.distance);
        dest.writeInt(this.walkDistance);
        dest.writeInt(this.duration);
        dest.writeDouble(this.cost);
        // Each segment is written through TransitSegment.writeToParcel. A null list becomes a
        // marker and reads back as null.
        dest.writeTypedList(this.transitSegments);
    }

    public Transit() {
    }

    public Transit(Parcel in) {
        Object[] args = {in};
        // When the call is dispatched, the Parcel is not consumed and the fields keep their
        // defaults.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1152956)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1152956);
            return;
        }
        this.distance = in.readInt();
        this.walkDistance = in.readInt();
        this.duration = in.readInt();
        this.cost = in.readDouble();
        // The segments are rebuilt with TransitSegment.CREATOR, which must read what
        // TransitSegment wrote.
        this.transitSegments = in.createTypedArrayList(TransitSegment.CREATOR);
    }

    public static final Parcelable.Creator<Transit> CREATOR = new Parcelable.Creator<Transit>() {
        @Override
        public Transit createFromParcel(Parcel source) {
            return new Transit(source);
        }

        @Override
        public Transit[] newArray(int size) {
            return new Transit[size];
        }
    };

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getWalkDistance() {
        return walkDistance;
    }

    public void setWalkDistance(int walkDistance) {
        this.walkDistance = walkDistance;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        // Only this setter among those of this class consults PatchProxy; it skips the assignment
        // when the call is dispatched.
        Object[] args = {cost};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6179333)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6179333);
            return;
        }
        this.cost = cost;
    }


    public List<TransitSegment> getTransitSegments() {
        return transitSegments;
    }

    public void setTransitSegments(List<TransitSegment> transitSegments) {
        this.transitSegments = transitSegments;
    }

    @Override
    public String toString() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 183186)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 183186);
        }
        // transitSegments is printed through each TransitSegment.toString in list order.
        return "Transit{" +
                "distance=" + distance +
                ", walkDistance=" + walkDistance +
                ", duration=" + duration +
                ", cost=" + cost +
                ", transitSegments=" + transitSegments +
                '}';
    }
}
