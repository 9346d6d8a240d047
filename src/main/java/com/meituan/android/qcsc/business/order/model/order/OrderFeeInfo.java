/*
 * Carries an order's fee breakdown (distance, duration, surcharges, coupons, prepay and balance
 * figures) that Gson fills and Android components pass around as a Parcelable. Each field moves
 * through the Parcel in one fixed sequence: writeToParcel writes it and the Parcel constructor
 * reads it back, so both must change together. Three lists go through typed-list calls with the
 * CREATOR of OrderCouponInfo, DistanceItem and DurationItem. Two nested objects,
 * SpecialActivityFee and AccountModel, go through writeParcelable and readParcelable. Only a
 * Parcel constructor is declared, so code building an instance with new must supply a Parcel.
 */
package com.meituan.android.qcsc.business.order.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.qcsc.business.order.model.bill.DistanceItem;
import com.meituan.android.qcsc.business.order.model.bill.DurationItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class OrderFeeInfo implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final Creator<OrderFeeInfo> CREATOR = new Creator<OrderFeeInfo>() {
        public OrderFeeInfo createFromParcel(Parcel source) {
            return new OrderFeeInfo(source);
        }

        public OrderFeeInfo[] newArray(int size) {
            return new OrderFeeInfo[size];
        }
    };

    public OrderFeeInfo(Parcel parcel) {
        // When PatchProxy dispatches to a replacement, the method returns before any field is
        // read.
        if (PatchProxy.isSupport(new Object[]{parcel}, this, changeQuickRedirect, 12083590)) {
            PatchProxy.accessDispatch(new Object[]{parcel}, this, changeQuickRedirect, 12083590);
            return;
        }
        // Reads mirror writeToParcel one for one; tripDuration is the only long, so reading it as
        // an int would shift every field after it.
        this.orderId = parcel.readString();
        this.totalFee = parcel.readInt();
        this.baseFee = parcel.readInt();
        this.totalPay = parcel.readInt();
        this.tripDistance = parcel.readInt();
        this.distanceFee = parcel.readInt();
        this.tripDuration = parcel.readLong();
        this.durationFee = parcel.readInt();
        this.tripStartFee = parcel.readInt();
        this.highwayFee = parcel.readInt();
        this.bridgeFee = parcel.readInt();
        this.parkFee = parcel.readInt();
        this.nightFee = parcel.readInt();
        this.nightDistance = parcel.readInt();
        this.longDistanceFee = parcel.readInt();
        this.longDistance = parcel.readInt();
        this.otherFee = parcel.readInt();
        this.tripMinFee = parcel.readInt();
        this.tripMinFeeFill = parcel.readInt();
        this.remoteDispatchFee = parcel.readInt();
        this.payChannel = parcel.readString();
        this.dispatchFee = parcel.readInt();
        this.cancelFee = parcel.readInt();
        // createTypedArrayList builds a new list from the count that writeTypedList recorded, and
        // each element is rebuilt by the given CREATOR; a null list written there reads back as
        // null.
        this.activities = parcel.createTypedArrayList(OrderCouponInfo.CREATOR);
        this.distanceItems = parcel.createTypedArrayList(DistanceItem.CREATOR);
        this.durationItems = parcel.createTypedArrayList(DurationItem.CREATOR);
        this.initTime = parcel.readInt();
        this.initDistance = parcel.readInt();
        this.dynamicPercent = parcel.readInt();
        this.dynamicPrice = parcel.readInt();
        this.dynamicPriceMax = parcel.readInt();
        this.totalPrice = parcel.readInt();
        this.prePayFee = parcel.readInt();
        this.balance = parcel.readInt();
        this.balanceType = parcel.readInt();
        this.prePayTips = parcel.readString();
        this.anomalyPrePayTips = parcel.readString();
        this.prePayTitle = parcel.readString();
        this.prePayCancelTips = parcel.readString();
        // Each nested object is read with its own class's loader so that its CREATOR can be found;
        // a null written by writeParcelable reads back as null.
        this.specialActivityFee = parcel.readParcelable(SpecialActivityFee.class.getClassLoader());
        this.reChargeFee = parcel.readInt();
        this.account = parcel.readParcelable(AccountModel.class.getClassLoader());
        this.reduceType = parcel.readInt();
        this.reduceSelected = parcel.readInt();
        this.balanceTips = parcel.readString();
        this.discountPrice = parcel.readInt();
    }

    /**
     * Nothing here writes file descriptors, so the content flag is 0.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // When a replacement runs, nothing is written, and a reader expecting these fields would
        // then misread the parcel.
        if (PatchProxy.isSupport(new Object[]{dest, Integer.valueOf(flags)}, this, changeQuickRedirect, 2195420)) {
            PatchProxy.accessDispatch(new Object[]{dest, Integer.valueOf(flags)}, this, changeQuickRedirect, 2195420);
            return;
        }
        // The order and types here are the contract the Parcel constructor relies on, including
        // the single writeLong for tripDuration.
        dest.writeString(this.orderId);
        dest.writeInt(this.totalFee);
        dest.writeInt(this.baseFee);
        dest.writeInt(this.totalPay);
        dest.writeInt(this.tripDistance);
        dest.writeInt(this.distanceFee);
        dest.writeLong(this.tripDuration);
        dest.writeInt(this.durationFee);
        dest.writeInt(this.tripStartFee);
        dest.writeInt(this.highwayFee);
        dest.writeInt(this.bridgeFee);
        dest.writeInt(this.parkFee);
        dest.writeInt(this.nightFee);
        dest.writeInt(this.nightDistance);
        dest.writeInt(this.longDistanceFee);
        dest.writeInt(this.longDistance);
        dest.writeInt(this.otherFee);
        dest.writeInt(this.tripMinFee);
        dest.writeInt(this.tripMinFeeFill);
        dest.writeInt(this.remoteDispatchFee);
        dest.writeString(this.payChannel);
        dest.writeInt(this.dispatchFee);
        dest.writeInt(this.cancelFee);
        // writeTypedList records the size and each element's own writeToParcel output without
        // class names, which is why the reader must name the matching CREATOR.
        dest.writeTypedList(this.activities);
        dest.writeTypedList(this.distanceItems);
        dest.writeTypedList(this.durationItems);
        dest.writeInt(this.initTime);
        dest.writeInt(this.initDistance);
        dest.writeInt(this.dynamicPercent);
        dest.writeInt(this.dynamicPrice);
        dest.writeInt(this.dynamicPriceMax);
        dest.writeInt(this.totalPrice);
        dest.writeInt(this.prePayFee);
        dest.writeInt(this.balance);
        dest.writeInt(this.balanceType);
        dest.writeString(this.prePayTips);
        dest.writeString(this.anomalyPrePayTips);
        dest.writeString(this.prePayTitle);
        dest.writeString(this.prePayCancelTips);
        // The flags are passed through to the nested object's writeToParcel.
        dest.writeParcelable(this.specialActivityFee, flags);
        dest.writeInt(this.reChargeFee);
        dest.writeParcelable(this.account, flags);
        dest.writeInt(this.reduceType);
        dest.writeInt(this.reduceSelected);
        dest.writeString(this.balanceTips);
        dest.writeInt(this.discountPrice);
    }


    @SerializedName("orderId")
    public String orderId;

    @SerializedName("totalFee")
    public int totalFee;

    @SerializedName("baseFee")
    public int baseFee;

    @SerializedName("totalPay")
    public int totalPay;

    @SerializedName("tripDistance")
    public int tripDistance;

    @SerializedName("distanceFee")
    public int distanceFee;

    /**
     * Declared long, unlike the other numbers, and matched by readLong and writeLong.
     */
    @SerializedName("tripDuration")
    public long tripDuration;

    @SerializedName("durationFee")
    public int durationFee;

    @SerializedName("tripStartFee")
    public int tripStartFee;

    @SerializedName("highwayFee")
    public int highwayFee;

    @SerializedName("bridgeFee")
    public int bridgeFee;

    @SerializedName("parkFee")
    public int parkFee;

    @SerializedName("nightFee")
    public int nightFee;

    @SerializedName("nightDistance")
    public int nightDistance;

    @SerializedName("longDistanceFee")
    public int longDistanceFee;

    @SerializedName("longDistance")
    public int longDistance;

    @SerializedName("otherFee")
    public int otherFee;

    @SerializedName("tripMinFee")
    public int tripMinFee;

    @SerializedName("tripMinFeeFill")
    public int tripMinFeeFill;

    @SerializedName("remoteDispatchFee")
    public int remoteDispatchFee;

    @SerializedName("payChannel")
    public String payChannel;

    @SerializedName("dispatchFee")
    public int dispatchFee;

    @SerializedName("cancelFee")
    public int cancelFee;

    /**
     * 优惠券信息
     */
    @SerializedName("activities")
    public List<OrderCouponInfo> activities;

    /**
     * Rebuilt through DistanceItem.CREATOR when read from a Parcel.
     */
    @SerializedName("distanceItems")
    public List<DistanceItem> distanceItems;

    /**
     * Rebuilt through DurationItem.CREATOR when read from a Parcel.
     */
    @SerializedName("durationItems")
    public List<DurationItem> durationItems;

    @SerializedName("initTime")
    public int initTime;

    @SerializedName("initDistance")
    public int initDistance;

    @SerializedName("dynamicPercent")
    public int dynamicPercent;

    @SerializedName("dynamicPrice")
    public int dynamicPrice;

    @SerializedName("dynamicPriceMax")
    public int dynamicPriceMax;

    @SerializedName("totalPrice")
    public int totalPrice;

    @SerializedName("prePayFee")
    public int prePayFee;

    @SerializedName("balance")
    public int balance;

    @SerializedName("balanceType")
    public int balanceType;

    @SerializedName("prePayTips")
    public String prePayTips;

    @SerializedName("anomalyPrePayTips")
    public String anomalyPrePayTips;

    @SerializedName("prePayTitle")
    public String prePayTitle;

    @SerializedName("prePayCancelTips")
    public String prePayCancelTips;

    /**
     * May be null; writeParcelable and readParcelable carry the null through a round trip.
     */
    @SerializedName("specialActivityFee")
    public SpecialActivityFee specialActivityFee;

    @SerializedName("reChargeFee")
    public int reChargeFee;

    /**
     * May be null, like specialActivityFee; it is resolved with AccountModel's class loader when
     * read.
     */
    @SerializedName("account")
    public AccountModel account;

    @SerializedName("reduceType")
    public int reduceType;

    @SerializedName("reduceSelected")
    public int reduceSelected;

    @SerializedName("balanceTips")
    public String balanceTips;

    @SerializedName("discountPrice")
    public int discountPrice;
}
