/*
 * Describes one discount entry that Gson fills and that components pass around as a Parcelable;
 * OrderFeeInfo keeps a list of these in activities and parcels them with typed-list calls. The
 * Parcel constructor reads the six fields in the same order and types that writeToParcel writes
 * them, and hasPoiShow reports whether poiShow holds text.
 */
package com.meituan.android.qcsc.business.order.model.order;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OrderCouponInfo implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final Creator<OrderCouponInfo> CREATOR = new Creator<OrderCouponInfo>() {
        public OrderCouponInfo createFromParcel(Parcel source) {
            return new OrderCouponInfo(source);
        }

        public OrderCouponInfo[] newArray(int size) {
            return new OrderCouponInfo[size];
        }
    };

    /**
     * 优惠券id
     */
    @SerializedName("couponId")
    public String couponId;

    /**
     * 优惠金额
     */
    @SerializedName("reduce")
    public int reduce;


    @SerializedName("realReduce")
    public int realReduce;
    /**
     * 优惠券描述
     */
    @SerializedName("comment")
    public String comment;

    @SerializedName("type")
    public int type;
    @SerializedName("poiShow")
    public String poiShow;

    /**
     * Leaves every field at its default of null or 0; Gson can use this no-argument constructor
     * and then set the fields.
     */
    public OrderCouponInfo() {
    }

    public OrderCouponInfo(Parcel parcel) {
        // When a replacement runs, none of the reads below happen.
        if (PatchProxy.isSupport(new Object[]{parcel}, this, changeQuickRedirect, 6023369)) {
            PatchProxy.accessDispatch(new Object[]{parcel}, this, changeQuickRedirect, 6023369);
            return;
        }
        // The sequence must match writeToParcel: String, int, int, String, int, String.
        this.couponId = parcel.readString();
        this.reduce = parcel.readInt();
        this.realReduce = parcel.readInt();
        this.comment = parcel.readString();
        this.type = parcel.readInt();
        this.poiShow = parcel.readString();
    }

    public int describeContents() {
        return 0;
    }

    public boolean hasPoiShow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1189965)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1189965)).booleanValue();
        }
        // Both null and the empty string count as absent.
        return !TextUtils.isEmpty(this.poiShow);
    }

    public void writeToParcel(Parcel parcel, int i) {
        if (PatchProxy.isSupport(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, 4787202)) {
            PatchProxy.accessDispatch(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, 4787202);
            return;
        }
        // Same order the Parcel constructor reads; changing one side alone misaligns every later
        // field.
        parcel.writeString(this.couponId);
        parcel.writeInt(this.reduce);
        parcel.writeInt(this.realReduce);
        parcel.writeString(this.comment);
        parcel.writeInt(this.type);
        parcel.writeString(this.poiShow);
    }
}
