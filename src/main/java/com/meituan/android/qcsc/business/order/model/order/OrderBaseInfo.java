/*
 * Holds an order's core state, which Gson fills from the JSON keys named in each @SerializedName,
 * and carries it between Android components as a Parcelable. The Parcel constructor reads fields
 * in exactly the sequence writeToParcel writes them, so both lists must change together. Several
 * fields are never written to the parcel and come back as 0 or null after a round trip. Helper
 * methods turn the raw ints and coordinates into a BizType, a destination LocationInfo or LatLng,
 * booleans for flags stored as 1, and a day-relative reservation label. Most methods first ask
 * PatchProxy whether a replacement is registered on changeQuickRedirect; if one is, they run it
 * and skip their own body.
 */
package com.meituan.android.qcsc.business.order.model.order;

import android.content.Context;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.qcsc.business.StringRes2;
import com.meituan.android.qcsc.business.bizmodule.home.preview.previewa.biz.BizType;
import com.meituan.android.qcsc.business.model.location.LocationInfo;
import com.meituan.android.qcsc.util.DateUtils;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OrderBaseInfo implements Parcelable {

    /**
     * Shared by every PatchProxy check in this class; each guarded method passes it together with
     * its argument array and a fixed integer.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Rebuilds instances through the Parcel constructor; newArray only allocates an array of
     * nulls.
     */
    public static final Creator<OrderBaseInfo> CREATOR = new Creator<OrderBaseInfo>() {
        public OrderBaseInfo createFromParcel(Parcel source) {
            return new OrderBaseInfo(source);
        }

        public OrderBaseInfo[] newArray(int size) {
            return new OrderBaseInfo[size];
        }
    };

    public OrderBaseInfo() {
        // When a replacement runs, canComment keeps its field default, which is also 0.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5630765)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5630765);
        } else {
            this.canComment = 0;
        }
    }

    public OrderBaseInfo(Parcel parcel) {
        // The early return skips every read below, so where the parcel's read position ends up
        // depends on the replacement.
        if (PatchProxy.isSupport(new Object[]{parcel}, this, changeQuickRedirect, 16351390)) {
            PatchProxy.accessDispatch(new Object[]{parcel}, this, changeQuickRedirect, 16351390);
            return;
        }
        this.canComment = 0;
        // Reads must follow writeToParcel's order and types exactly, starting with a String and
        // then six ints; one swapped or missing read shifts every later field and misreads the
        // rest of the parcel.
        this.orderId = parcel.readString();
        this.bizType = parcel.readInt();
        this.orderStatus = parcel.readInt();
        this.payStatus = parcel.readInt();
        this.payType = parcel.readInt();
        this.anomalyStatus = parcel.readInt();
        // Uses this class's loader to resolve the AnomalyFeeShow class name that writeParcelable
        // recorded; a null written there reads back as null.
        this.anomalyFeeShow = parcel.readParcelable(getClass().getClassLoader());
        this.cancelStatus = parcel.readInt();
        this.cancelReason = parcel.readString();
        this.flng = parcel.readDouble();
        this.flat = parcel.readDouble();
        this.fromAddress = parcel.readString();
        this.tlng = parcel.readDouble();
        this.tlat = parcel.readDouble();
        this.toAddress = parcel.readString();
        this.canComment = parcel.readInt();
        this.dispatchFee = parcel.readInt();
        this.cityId = parcel.readInt();
        this.createTime = parcel.readLong();
        this.cancelTime = parcel.readLong();
        this.phone = parcel.readString();
        this.orderChannel = parcel.readString();
        this.currentChannel = parcel.readString();
        this.cancelShow = parcel.readString();
        this.canComplain = parcel.readInt();
        this.nowTime = parcel.readLong();
        this.hasDelete = parcel.readInt();
        this.canFirstCancelFree = parcel.readInt();
        this.needQuestion = parcel.readInt();
        this.enterpriseRiskTips = parcel.readString();
        this.enterpriseOrder = parcel.readInt();
        this.paymentType = parcel.readInt();
        this.paymentText = parcel.readString();
        this.enterpriseRisk = parcel.readInt();
        this.startPoiId = parcel.readString();
        this.startPoiAddress = parcel.readString();
        this.startSourceStr = parcel.readString();
        this.endPoiId = parcel.readString();
        this.endPoiAddress = parcel.readString();
        this.endSourceStr = parcel.readString();
        this.platformType = parcel.readInt();
        this.reserveType = parcel.readInt();
        this.reserveTime = parcel.readLong();
        this.serviceStarted = parcel.readInt();
    }

    // Prefixes the time of startTime with "today", "tomorrow" or its date, relative to nowTime's day.
    public static String formatTimeRange(Context context, long startTime, long nowTime) {
        // The method is static, so PatchProxy receives null in place of an instance.
        if (PatchProxy.isSupport(new Object[]{context, Long.valueOf(startTime), Long.valueOf(nowTime)}, null, changeQuickRedirect, 2015344)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, Long.valueOf(startTime), Long.valueOf(nowTime)}, null, changeQuickRedirect, 2015344);
        } else if (context == null) {
            return "";
        } else {
            Resources resources = context.getResources();
            // The result is empty unless both times are positive and startTime lies strictly after
            // nowTime; for example, a reservation equal to nowTime gives an empty string.
            if (resources == null || startTime <= 0 || startTime <= nowTime || nowTime <= 0) {
                return "";
            }
            // Anchors the day boundaries at the date part of nowTime as DateUtils returns it,
            // converted back to milliseconds.
            long todayMillis = DateUtils.toMillis(DateUtils.getDateOnly(nowTime));
            // The far threshold is checked first. A startTime at or past todayMillis + 172800000
            // (two days of 86400000 ms) gets a formatted date, one at or past todayMillis +
            // 86400000 gets the tomorrow string, and anything earlier gets the today string. With
            // todayMillis = T, T + 90000000 (25 h) is labelled tomorrow and T + 180000000 (50 h)
            // gets its date.
            String timeString = startTime >= 172800000L + todayMillis ? DateUtils.formatDate(startTime, "") : startTime >= todayMillis + 86400000L ? resources.getString(StringRes2.qcsc_library_time_tomorrow) : resources.getString(StringRes2.qcsc_library_time_today);
            StringBuilder sb = new StringBuilder();
            sb.append(timeString);
            // The clock time goes directly after the label with no separator added here, so any
            // spacing has to come from the string resources or from formatDate.
            sb.append(DateUtils.formatTime(startTime));
            return sb.toString();
        }
    }

    public BizType getBizType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6347659)) {
            return (BizType) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6347659);
        }
        // Only a NumberFormatException from fromType falls back to BIZ_TYPE_FAST; any other
        // exception still reaches the caller.
        try {
            return BizType.fromType(this.bizType);
        } catch (NumberFormatException e) {
            return BizType.BIZ_TYPE_FAST;
        }
    }

    public String getReserveTimeText(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 4160764)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 4160764);
        }
        // Measures reserveTime against the nowTime field rather than the device clock; an unset
        // reserveTime of 0, or one not after nowTime, gives an empty string.
        return formatTimeRange(context, this.reserveTime, this.nowTime);
    }

    public LocationInfo getToLocation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7386286)) {
            return (LocationInfo) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7386286);
        } else if (this.tlat == 0.0d || this.tlng == 0.0d) {
            return null;
        } else {
            // LocationInfo.create takes longitude before latitude, the reverse of the LatLng
            // constructor in getToLatLng, and attaches the end POI id, address and source string.
            return LocationInfo.create(this.tlng, this.tlat, this.toAddress, this.endPoiId, this.endPoiAddress, this.endSourceStr);
        }
    }

    public LatLng getToLatLng() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11221689)) {
            return (LatLng) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11221689);
        } else if (this.tlat == 0.0d || this.tlng == 0.0d) {
            return null;
        } else {
            // LatLng takes latitude first.
            return new LatLng(this.tlat, this.tlng);
        }
    }

    /**
     * Nothing here writes file descriptors, so the content flag is 0.
     */
    public int describeContents() {
        return 0;
    }

    public boolean isBothCall() {
        // bothcall is not parceled, so this returns false on any copy rebuilt from a Parcel.
        return this.bothcall == 1;
    }

    public boolean isEnterpriseOrderPaid() {
        // True only when both flags equal 1; any other value of either one, including 0 when the
        // key is absent from the JSON, gives false.
        return this.enterpriseOrder == 1 && this.paymentType == 1;
    }

    public boolean isServiceStarted() {
        // Only the value 1 counts as started; serviceStarted does survive a Parcel round trip.
        return this.serviceStarted == 1;
    }

    /**
     * This write order is what the Parcel constructor reads back, so a new field needs the same
     * position in both methods.
     */
    public void writeToParcel(Parcel parcel, int i) {
        if (PatchProxy.isSupport(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, 14809339)) {
            PatchProxy.accessDispatch(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, 14809339);
            return;
        }
        parcel.writeString(this.orderId);
        parcel.writeInt(this.bizType);
        parcel.writeInt(this.orderStatus);
        parcel.writeInt(this.payStatus);
        parcel.writeInt(this.payType);
        parcel.writeInt(this.anomalyStatus);
        // The flags are passed on to the nested object's writeToParcel; a null is written as a
        // marker that reads back as null.
        parcel.writeParcelable(this.anomalyFeeShow, i);
        parcel.writeInt(this.cancelStatus);
        parcel.writeString(this.cancelReason);
        parcel.writeDouble(this.flng);
        parcel.writeDouble(this.flat);
        parcel.writeString(this.fromAddress);
        parcel.writeDouble(this.tlng);
        parcel.writeDouble(this.tlat);
        parcel.writeString(this.toAddress);
        parcel.writeInt(this.canComment);
        parcel.writeInt(this.dispatchFee);
        parcel.writeInt(this.cityId);
        parcel.writeLong(this.createTime);
        parcel.writeLong(this.cancelTime);
        parcel.writeString(this.phone);
        parcel.writeString(this.orderChannel);
        parcel.writeString(this.currentChannel);
        parcel.writeString(this.cancelShow);
        parcel.writeInt(this.canComplain);
        parcel.writeLong(this.nowTime);
        parcel.writeInt(this.hasDelete);
        parcel.writeInt(this.canFirstCancelFree);
        parcel.writeInt(this.needQuestion);
        parcel.writeString(this.enterpriseRiskTips);
        parcel.writeInt(this.enterpriseOrder);
        parcel.writeInt(this.paymentType);
        parcel.writeString(this.paymentText);
        parcel.writeInt(this.enterpriseRisk);
        parcel.writeString(this.startPoiId);
        parcel.writeString(this.startPoiAddress);
        parcel.writeString(this.startSourceStr);
        parcel.writeString(this.endPoiId);
        parcel.writeString(this.endPoiAddress);
        parcel.writeString(this.endSourceStr);
        parcel.writeInt(this.platformType);
        parcel.writeInt(this.reserveType);
        parcel.writeLong(this.reserveTime);
        parcel.writeInt(this.serviceStarted);
    }

    @SerializedName("orderId")
    public String orderId;

    @SerializedName("orderStatus")
    public int orderStatus;

    @SerializedName("cancelStatus")
    public int cancelStatus;

    @SerializedName("cancelReason")
    public String cancelReason;

    /**
     * Both constructors set this to 0 before the parcel or Gson supplies a value.
     */
    @SerializedName("canComment")
    public int canComment;

    @SerializedName("cityId")
    public int cityId;

    @SerializedName("createTime")
    public long createTime;

    /**
     * The reference time for getReserveTimeText; when it is 0, the label is empty.
     */
    @SerializedName("nowTime")
    public long nowTime;

    @SerializedName("hasDelete")
    public int hasDelete;

    @SerializedName("anomalyStatus")
    public int anomalyStatus;

    @SerializedName("anomalyFeeShow")
    public AnomalyFeeShow anomalyFeeShow;

    @SerializedName("canFirstCancelFree")
    public int canFirstCancelFree;

    @SerializedName("needQuestion")
    public int needQuestion;

    @SerializedName("enterpriseRiskTips")
    public String enterpriseRiskTips;

    @SerializedName("enterpriseOrder")
    public int enterpriseOrder;

    @SerializedName("paymentType")
    public int paymentType;

    @SerializedName("paymentText")
    public String paymentText;

    @SerializedName("enterpriseRisk")
    public int enterpriseRisk;

    @SerializedName("serviceStarted")
    public int serviceStarted;

    /**
     * Not written by writeToParcel, and neither are orderType, orderCancel, exceptionTips,
     * exception, bothcall, orderInit, upgradeClass, reassignStatus, orderAction and reserveStatus;
     * on a copy made from a Parcel they all hold null or 0.
     */
    @SerializedName("statusText")
    public String statusText;

    @SerializedName("payType")
    public int payType;

    @SerializedName("payStatus")
    public int payStatus;

    @SerializedName("fromAddress")
    public String fromAddress;

    @SerializedName("toAddress")
    public String toAddress;

    @SerializedName("flng")
    public double flng;

    @SerializedName("flat")
    public double flat;

    @SerializedName("tlng")
    public double tlng;

    /**
     * getToLocation and getToLatLng both require tlat and tlng to be non-zero.
     */
    @SerializedName("tlat")
    public double tlat;

    @SerializedName("orderType")
    public int orderType;

    @SerializedName("cancelTime")
    public long cancelTime;

    @SerializedName("orderCancel")
    public OrderCancelInfo orderCancel;

    @SerializedName("exceptionTips")
    public String exceptionTips;

    @SerializedName("exception")
    public int exception;

    @SerializedName("phone")
    public String phone;

    @SerializedName("bothcall")
    public int bothcall;

    @SerializedName("orderInit")
    public int orderInit;

    @SerializedName("dispatchFee")
    public int dispatchFee;

    @SerializedName("upgradeClass")
    public int upgradeClass;

    @SerializedName("reassignStatus")
    public int reassignStatus;

    @SerializedName("orderChannel")
    public String orderChannel;

    @SerializedName("currentChannel")
    public String currentChannel;

    @SerializedName("cancelShow")
    public String cancelShow;

    @SerializedName("canComplain")
    public int canComplain;

    @SerializedName("startPoiId")
    public String startPoiId;

    @SerializedName("startPoiAddress")
    public String startPoiAddress;

    @SerializedName("startSourceStr")
    public String startSourceStr;

    @SerializedName("endPoiId")
    public String endPoiId;

    @SerializedName("endPoiAddress")
    public String endPoiAddress;

    @SerializedName("endSourceStr")
    public String endSourceStr;

    @SerializedName("platformType")
    public int platformType;

    @SerializedName("reserveType")
    public int reserveType;

    /** Where the order's course stands (an OrderAction code). */
    @SerializedName("orderAction")
    public int orderAction;

    /**
     * Must use the same time scale as nowTime, because formatTimeRange compares the two directly
     * and offsets them by millisecond day lengths.
     */
    @SerializedName("reserveTime")
    public long reserveTime;

    /** Whether a reserved ride's driver has set out (1). */
    @SerializedName("reserveStatus")
    public int reserveStatus;

    /**
     * The raw value behind getBizType; BizType.fromType decides which ints map to a type.
     */
    @SerializedName("bizType")
    public int bizType;
}
