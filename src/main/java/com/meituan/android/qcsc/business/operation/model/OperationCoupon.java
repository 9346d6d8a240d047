/*
 * Coupon record filled by Gson from JSON and carried between components as a Parcelable. The
 * Parcel constructor reads the fields in exactly the order writeToParcel writes them.
 */
package com.meituan.android.qcsc.business.operation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OperationCoupon implements Parcelable {


    /**
     * newArray only sizes an array, and its elements stay null.
     */
    public static final Creator<OperationCoupon> CREATOR = new Creator<OperationCoupon>() {
        @Override
        public OperationCoupon createFromParcel(Parcel in) {
            return new OperationCoupon(in);
        }

        @Override
        public OperationCoupon[] newArray(int size) {
            return new OperationCoupon[size];
        }
    };
    //    couponId	优惠券ID
    @SerializedName("couponId")
    public String couponId;

    //couponName	优惠券名称
    @SerializedName("couponName")
    public String couponName;

    /**
     * Neither writeToParcel nor the Parcel constructor handles this field, so it is null on an
     * unparceled copy.
     */
    @SerializedName("dLCouponText")
    public DLCouponText couponText;

    //    status 优惠券状态
    @SerializedName("status")
    public int status;

    //    type 优惠券类型
    @SerializedName("type")
    public int type;

    //discount	优惠折扣
    @SerializedName("discount")
    public int discount;

    //    privilegeMax	最大优惠值
    @SerializedName("privilegeMax")
    public int privilegeMax;

    //    theshold	最低消费金额
    @SerializedName("theshold")
    public int threshold;

    //    beginTime	优惠券生效时间
    @SerializedName("beginTime")
    public long beginTime;

    //    endTime	优惠券失效时间
    @SerializedName("endTime")
    public long endTime;

    //    waitDays	预计等待天数
    @SerializedName("waitDays")
    public int waitDays;

    //    remainDays	预计剩余天数
    @SerializedName("remainDays")
    public int remainDays;

    //    desc	优惠券描述
    @SerializedName("desc")
    public List<String> desc;

    /**
     * The order is couponId, couponName, status, type, discount, privilegeMax, threshold,
     * beginTime, endTime, waitDays, remainDays, desc. The two times are longs, so reading either
     * one with an int read would misalign every later field.
     */
    public OperationCoupon(Parcel in) {
        couponId = in.readString();
        couponName = in.readString();
        status = in.readInt();
        type = in.readInt();
        discount = in.readInt();
        privilegeMax = in.readInt();
        threshold = in.readInt();
        beginTime = in.readLong();
        endTime = in.readLong();
        waitDays = in.readInt();
        remainDays = in.readInt();
        // createStringArrayList pairs with writeStringList and yields null for a null list.
        desc = in.createStringArrayList();
    }

    /**
     * Used by Gson and callers. Numbers start at 0 and references at null.
     */
    public OperationCoupon() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(couponId);
        dest.writeString(couponName);
        dest.writeInt(status);
        dest.writeInt(type);
        dest.writeInt(discount);
        dest.writeInt(privilegeMax);
        dest.writeInt(threshold);
        dest.writeLong(beginTime);
        dest.writeLong(endTime);
        dest.writeInt(waitDays);
        dest.writeInt(remainDays);
        dest.writeStringList(desc);
    }
}
