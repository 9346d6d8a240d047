/*
 * One estimate result for a trip: city, time, distance, ids and a list of per-partner
 * EstimatePrice entries, filled by Gson and passed between components as a Parcelable. Parceling
 * nests: writeTypedList calls each EstimatePrice's own writeToParcel after the scalar fields. The
 * Parcel constructor rebuilds that list through EstimatePrice.CREATOR.
 */
package com.meituan.android.qcsc.business.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class OrderEstimationV6 implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("cityId")
    public String cityId;

    @SerializedName("estimateTime")
    public long estimateTime;

    @SerializedName("estimateDistance")
    public int estimateDistance;

    @SerializedName("estimateId")
    public String estimateId;

    @SerializedName("bubbleId")
    public String bubbleId;

    @SerializedName("estimatePrices")
    public List<EstimatePrice> estimatePrices;

    /**
     * Read order mirrors writeToParcel: cityId, estimateTime, estimateDistance, estimateId, bubbleId,
     * then the price list.
     */
    public OrderEstimationV6(Parcel in) {
        if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, 526543)) {
            PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, 526543);
        } else {
            cityId = in.readString();
            estimateTime = in.readLong();
            estimateDistance = in.readInt();
            estimateId = in.readString();
            bubbleId = in.readString();
            // Pairs with writeTypedList: a null list is written as a count of -1 and read back as
            // null, while an empty list comes back as a new empty ArrayList.
            estimatePrices = in.createTypedArrayList(EstimatePrice.CREATOR);
        }
    }

    /**
     * Found by the name CREATOR when unparceling; newArray returns an array of nulls.
     */
    public static final Creator<OrderEstimationV6> CREATOR = new Creator<OrderEstimationV6>() {
        @Override
        public OrderEstimationV6 createFromParcel(Parcel in) {
            return new OrderEstimationV6(in);
        }

        @Override
        public OrderEstimationV6[] newArray(int size) {
            return new OrderEstimationV6[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, 10178967)) {
            PatchProxy.accessDispatch(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, 10178967);
        } else {
            // The list is written last, so a field added after it must also be read after
            // createTypedArrayList in the constructor.
            dest.writeString(cityId);
            dest.writeLong(estimateTime);
            dest.writeInt(estimateDistance);
            dest.writeString(estimateId);
            dest.writeString(bubbleId);
            dest.writeTypedList(estimatePrices);
        }
    }
}
