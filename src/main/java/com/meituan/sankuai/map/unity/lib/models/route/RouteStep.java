/*
 * Holds one step of a route as read from JSON by Gson: text fields, a distance, a duration and an
 * encoded polyline string. The step is passed between Android components as a Parcelable, so
 * writeToParcel and the Parcel constructor must keep the same field order. The decoded point list
 * is not parcelled. getLatLngs builds it from polyline on first use and keeps it in latLngs.
 */
package com.meituan.sankuai.map.unity.lib.models.route;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.sankuai.meituan.mapsdk.maps.MapUtils;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.List;

@Keep
public class RouteStep implements Parcelable {
    public String orientation;
    public String instruction;
    public double distance;
    public double duration;
    public String direction;
    public String polyline;
    public String action;
    public String road;
    /**
     * Gson reads this field from the JSON key assistant_action. The other fields use their own
     * names as keys.
     */
    @SerializedName("assistant_action")
    public String assistantAction;
    /**
     * Cache filled by getLatLngs and left out of the parcel, so a step rebuilt from a Parcel
     * decodes polyline again on first access.
     */
    public List<LatLng> latLngs;

    public static final Creator<RouteStep> CREATOR = new Creator<RouteStep>() {

        @Override
        public RouteStep createFromParcel(Parcel parcel) {
            return new RouteStep(parcel);
        }

        @Override
        public RouteStep[] newArray(int i) {
            return new RouteStep[i];
        }
    };

    //特殊方法，使用的时候，需要warning，内部经纬度点是需要计算的
    public List<LatLng> getLatLngs() {
        // The parse runs once per instance; later calls return the same list. Unlike
        // TransitLine.getLatlngs, there is no empty check here, so polyline is passed to MapUtils
        // as it stands.
        if (latLngs == null) {
            latLngs = MapUtils.strToLatLngs(polyline);
        }
        return latLngs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        // The write order is the wire format. The Parcel constructor reads the same nine values in
        // the same order, with assistantAction before road, so a new field must go at the same
        // position in both.
        parcel.writeString(this.orientation);
        parcel.writeString(this.instruction);
        parcel.writeDouble(this.distance);
        parcel.writeDouble(this.duration);
        parcel.writeString(this.direction);
        parcel.writeString(this.polyline);
        parcel.writeString(this.action);
        parcel.writeString(this.assistantAction);
        parcel.writeString(this.road);
    }

    /**
     * Reads back what writeToParcel wrote, in matching order, and leaves latLngs null.
     */
    public RouteStep(final Parcel parcel) {
        this.orientation = parcel.readString();
        this.instruction = parcel.readString();
        this.distance = parcel.readDouble();
        this.duration = parcel.readDouble();
        this.direction = parcel.readString();
        this.polyline = parcel.readString();
        this.action = parcel.readString();
        this.assistantAction = parcel.readString();
        this.road = parcel.readString();
    }

    public String getAction() {
        return action;
    }

    public String getAssistantAction() {
        return assistantAction;
    }

    public String getDirection() {
        return direction;
    }

    public double getDistance() {
        return distance;
    }

    public double getDuration() {
        return duration;
    }

    public String getInstruction() {
        return instruction;
    }

    public String getOrientation() {
        return orientation;
    }

    public String getPolyline() {
        return polyline;
    }

    public String getRoad() {
        return road;
    }

    public void setAction(final String action) {
        this.action = action;
    }

    public void setAssistantAction(final String assistantAction) {
        this.assistantAction = assistantAction;
    }

    public void setDirection(final String direction) {
        this.direction = direction;
    }

    public void setDistance(final double distance) {
        this.distance = distance;
    }

    public void setDuration(final double duration) {
        this.duration = duration;
    }

    public void setInstruction(final String instruction) {
        this.instruction = instruction;
    }

    public void setOrientation(final String orientation) {
        this.orientation = orientation;
    }

    public void setPolyline(final String polyline) {
        this.polyline = polyline;
    }

    public void setRoad(final String road) {
        this.road = road;
    }

    /**
     * Gson uses a no-arg constructor when one exists. Built this way, every field keeps its Java
     * default until set.
     */
    public RouteStep() {
    }

    @Override
    public String toString() {
        return "WalkingStep{" +
                "orientation='" + orientation + '\'' +
                ", instruction='" + instruction + '\'' +
                ", distance=" + distance +
                ", duration=" + duration +
                ", direction='" + direction + '\'' +
                ", polyline='" + polyline + '\'' +
                ", action='" + action + '\'' +
                ", assistantAction='" + assistantAction + '\'' +
                ", road='" + road + '\'' +
                '}';
    }
}
