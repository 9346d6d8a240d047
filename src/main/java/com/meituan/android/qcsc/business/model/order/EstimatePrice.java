/*
 * Price estimate for one partner and car type, read from JSON by Gson and passed between Android
 * components as a Parcelable. A Parcel stores no field names, so the Parcel constructor and
 * writeToParcel must handle the fourteen fields in the same order and with the same types. toMap
 * exposes the same fields under their JSON key names as a plain map.
 */
package com.meituan.android.qcsc.business.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class EstimatePrice implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("partnerId")
    public int partnerId;

    @SerializedName("carTypeId")
    public int carTypeId;

    @SerializedName("partnerCarTypeId")
    public int partnerCarTypeId;

    @SerializedName("estimateId")
    public String estimateId;

    @SerializedName("dynamicPercent")
    public float dynamicPercent;

    @SerializedName("aboutFee")
    public int aboutFee;

    @SerializedName("originFee")
    public int originFee;

    @SerializedName("reduce")
    public int reduce;

    @SerializedName("feeTips")
    public String feeTips;

    @SerializedName("privilegeMaxTips")
    public String privilegeMaxTips;

    @SerializedName("dynamicTips")
    public String dynamicTips;

    @SerializedName("estimateTime")
    public long estimateTime;

    @SerializedName("distance")
    public int distance;

    @SerializedName("skipUrl")
    public String skipUrl;

    /**
     * When the dispatch branch is taken, nothing is read here and every field keeps its default of
     * 0, 0f or null.
     */
    public EstimatePrice(Parcel in) {
        if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, 8061494)) {
            PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, 8061494);
        } else {
            // Follows writeToParcel's sequence: three ints, a string, a float, three ints, three
            // strings, a long, an int and a string; adding or moving a field on one side only
            // shifts every later read.
            partnerId = in.readInt();
            carTypeId = in.readInt();
            partnerCarTypeId = in.readInt();
            estimateId = in.readString();
            dynamicPercent = in.readFloat();
            aboutFee = in.readInt();
            originFee = in.readInt();
            reduce = in.readInt();
            feeTips = in.readString();
            privilegeMaxTips = in.readString();
            dynamicTips = in.readString();
            estimateTime = in.readLong();
            distance = in.readInt();
            skipUrl = in.readString();
        }
    }

    public Map<String, Object> toMap() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12551209)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12551209);
        }
        // Each call builds a new HashMap; the ints, the float and the long are autoboxed, and null
        // strings are stored as null values under their keys.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("partnerId", partnerId);
        map.put("carTypeId", carTypeId);
        map.put("partnerCarTypeId", partnerCarTypeId);
        map.put("estimateId", estimateId);
        map.put("dynamicPercent", dynamicPercent);
        map.put("aboutFee", aboutFee);
        map.put("originFee", originFee);
        map.put("reduce", reduce);
        map.put("feeTips", feeTips);
        map.put("privilegeMaxTips", privilegeMaxTips);
        map.put("dynamicTips", dynamicTips);
        map.put("estimateTime", estimateTime);
        map.put("distance", distance);
        map.put("skipUrl", skipUrl);
        return map;
    }

    /**
     * Android looks this field up by the name CREATOR when rebuilding instances from a Parcel, so
     * it must stay public static final; newArray only allocates, leaving every slot null.
     */
    public static final Creator<EstimatePrice> CREATOR = new Creator<EstimatePrice>() {
        @Override
        public EstimatePrice createFromParcel(Parcel in) {
            return new EstimatePrice(in);
        }

        @Override
        public EstimatePrice[] newArray(int size) {
            return new EstimatePrice[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, 11992462)) {
            PatchProxy.accessDispatch(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, 11992462);
        } else {
            // Order and types must match the Parcel constructor exactly; flags is not used.
            dest.writeInt(partnerId);
            dest.writeInt(carTypeId);
            dest.writeInt(partnerCarTypeId);
            dest.writeString(estimateId);
            dest.writeFloat(dynamicPercent);
            dest.writeInt(aboutFee);
            dest.writeInt(originFee);
            dest.writeInt(reduce);
            dest.writeString(feeTips);
            dest.writeString(privilegeMaxTips);
            dest.writeString(dynamicTips);
            dest.writeLong(estimateTime);
            dest.writeInt(distance);
            dest.writeString(skipUrl);
        }
    }
}
