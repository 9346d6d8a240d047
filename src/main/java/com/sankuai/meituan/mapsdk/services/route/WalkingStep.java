/*
 * Carries one walking leg of a route (instruction, orientation, road, distance, duration, action
 * and an encoded polyline) and moves it through an Android Parcel. The parceling constructor and
 * writeToParcel must handle the same seven fields in the same order. The decoded points are never
 * parceled and are rebuilt from the polyline on demand.
 */
package com.sankuai.meituan.mapsdk.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.sankuai.meituan.mapsdk.maps.MapUtils;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.List;

/**
 * 步行路段信息: one leg of a walking route, as a riding leg (RidingStep) holds it.
 */
public class WalkingStep implements Parcelable {
    public String instruction;
    public String orientation;
    public String road;
    public double distance;
    public double duration;
    public String polyline;
    public String action;
    public List<LatLng> latLngs;

    public WalkingStep() {
    }

    public WalkingStep(Parcel in) {
        this.instruction = in.readString();
        this.orientation = in.readString();
        this.road = in.readString();
        this.distance = in.readDouble();
        this.duration = in.readDouble();
        this.polyline = in.readString();
        this.action = in.readString();
    }

    /**
     * Decodes on the first call and caches the list. A null or empty polyline makes the decoder
     * return null, so each later call decodes again. A list left empty by unparsable pairs is
     * kept. Changing polyline after the first call does not change the cached points.
     */
    public List<LatLng> getLatLngs() {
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
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.instruction);
        dest.writeString(this.orientation);
        dest.writeString(this.road);
        dest.writeDouble(this.distance);
        dest.writeDouble(this.duration);
        dest.writeString(this.polyline);
        dest.writeString(this.action);
    }

    public static final Parcelable.Creator<WalkingStep> CREATOR = new Parcelable.Creator<WalkingStep>() {
        @Override
        public WalkingStep createFromParcel(Parcel source) {
            return new WalkingStep(source);
        }

        @Override
        public WalkingStep[] newArray(int size) {
            return new WalkingStep[size];
        }
    };
}
