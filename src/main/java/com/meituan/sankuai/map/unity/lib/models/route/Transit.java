/*
 * Represents one transit route plan: totals for distance, walking distance, duration and cost,
 * plus the ordered TransitSegment list that makes up the trip. Gson fills it from JSON, and it
 * moves between components as a Parcelable. The five data fields go into the parcel in a fixed
 * order that the Parcel constructor mirrors. isReport is left out and reads back as false.
 */
package com.meituan.sankuai.map.unity.lib.models.route;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class Transit implements Parcelable {

    public int distance;
    @SerializedName("walk_distance")
    public int walkDistance;
    public int duration;
    public double cost;
    /**
     * Gson maps the JSON key segments onto this list, and leaves it null when the key is absent.
     */
    @SerializedName("segments")
    public List<TransitSegment> transitSegments;

    /**
     * Not parcelled, so the Parcel constructor resets it to false.
     */
    public boolean isReport = false;

    public static final Parcelable.Creator<Transit> CREATOR = new Creator<Transit>() {

        @Override
        public Transit createFromParcel(Parcel parcel) {
            return new Transit(parcel);
        }

        @Override
        public Transit[] newArray(int i) {
            return new Transit[i];
        }
    };

    public int getDistance() {
        return distance;
    }

    public int getWalkDistance() {
        return walkDistance;
    }

    public int getDuration() {
        return duration;
    }

    public double getCost() {
        return cost;
    }

    public List<TransitSegment> getTransitSegments() {
        return transitSegments;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setWalkDistance(int walkDistance) {
        this.walkDistance = walkDistance;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setCost(final double cost) {
        this.cost = cost;
    }

    public void setTransitSegments(List<TransitSegment> transitSegments) {
        this.transitSegments = transitSegments;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        parcel.writeInt(this.distance);
        parcel.writeInt(this.walkDistance);
        parcel.writeInt(this.duration);
        parcel.writeDouble(this.cost);
        // writeTypedList records a null list as a marker, and createTypedArrayList turns that
        // marker back into null. A missing segment list therefore stays null after the round trip
        // rather than becoming empty. Each segment is written through its own writeToParcel.
        parcel.writeTypedList(this.transitSegments);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them and rebuilds the segments with
     * TransitSegment.CREATOR.
     */
    public Transit(final Parcel parcel) {
        this.isReport = false;
        this.distance = parcel.readInt();
        this.walkDistance = parcel.readInt();
        this.duration = parcel.readInt();
        this.cost = parcel.readDouble();
        this.transitSegments = parcel.createTypedArrayList(TransitSegment.CREATOR);
    }

    public Transit() {
    }

    @Override
    public String toString() {
        return "Transit{" +
                "distance=" + distance +
                ", walkDistance=" + walkDistance +
                ", duration=" + duration +
                ", cost=" + cost +
                ", transitSegments=" + transitSegments +
                '}';
    }
}
