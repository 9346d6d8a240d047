/*
 * Driver and vehicle details for an order, filled from JSON by Gson and passed between components
 * as a Parcelable. writeToParcel and the Parcel constructor move the same values in the same
 * order, with the franchisee info nested as its own Parcelable. phoneDisabled is set locally by
 * disablePhone, and isPhoneAvailable combines it with finish into one yes-or-no answer.
 */
package com.meituan.android.qcsc.business.transaction.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.qcsc.business.model.order.OrderAlliance;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OrderDriverInfo implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * CREATOR lets Android rebuild instances: createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array of nulls of the given size.
     */
    public static final Parcelable.Creator<OrderDriverInfo> CREATOR = new Parcelable.Creator<OrderDriverInfo>() {
        @Override
        public OrderDriverInfo createFromParcel(Parcel parcel) {
            return new OrderDriverInfo(parcel);
        }

        @Override
        public OrderDriverInfo[] newArray(int i) {
            return new OrderDriverInfo[i];
        }
    };
    @SerializedName("carColor")
    public String carColor;
    @SerializedName("carColorUrl")
    public String carColorUrl;
    @SerializedName("carType")
    public String carType;
    @SerializedName("bizType")
    public int bizType;
    @SerializedName("canPhone")
    public int canPhone;
    @SerializedName("companyName")
    public String companyName;
    @SerializedName("displayCertificate")
    public int displayCertificate;
    @SerializedName("driverId")
    public long driverId;
    @SerializedName("name")
    public String driverName;
    @SerializedName("finish")
    public int finish;
    @SerializedName("firstLpn")
    public String firstLpn;
    @SerializedName("franchiseeOpen")
    public boolean franchiseeOpen;
    @SerializedName("franchiseeInfo")
    public OrderAlliance franchiseeInfo;
    @SerializedName("hideCount")
    public int hideCount;
    @SerializedName("honour")
    public String honour;
    @SerializedName("lpnType")
    public int lpnType;
    @SerializedName("lastLpn")
    public String lastLpn;
    @SerializedName("lpn")
    public String lpn;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("orderId")
    public String orderId;
    /**
     * localState carries no SerializedName, so Gson maps it under its own field name. It is not
     * among the parcelled values, so a copy read back from a Parcel holds 0.
     */
    public int localState;
    /**
     * phoneCloseReason is not written to the Parcel either, so it reads back as 0 after a Parcel
     * round trip even when Gson had set it.
     */
    @SerializedName("phoneCloseReason")
    public int phoneCloseReason;
    /**
     * phoneDisabled has no annotation, so Gson uses the field name. In this class it is only set
     * to true, through disablePhone, and it is parcelled as a byte, so it survives a round trip.
     */
    public boolean phoneDisabled;
    @SerializedName("supportVirtualPhone")
    public int supportVirtualPhone;
    @SerializedName("franchiseDriver")
    public boolean franchiseDriver;
    /** 1 while the driver's car is an upgrade of the one ordered. */
    @SerializedName("reservedInt")
    public int reservedInt;
    @SerializedName("driverAvatar")
    public String driverAvatar;
    @SerializedName("carBrand")
    public String carBrand;
    @SerializedName("plateFirstPart")
    public String plateFirstPart;
    @SerializedName("plateSecondPart")
    public String plateSecondPart;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The no-argument constructor leaves every field at its Java default. Gson can call it before
     * filling fields from JSON.
     */
    public OrderDriverInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, 1529396)) {
            PatchProxy.accessDispatch(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, 1529396);
            return;
        }
        // Twenty-eight values in a fixed order. The Parcel constructor reads them back in exactly
        // this sequence, so any added field goes into both at the same position.
        dest.writeString(this.orderId);
        dest.writeInt(this.bizType);
        dest.writeString(this.companyName);
        dest.writeLong(this.driverId);
        dest.writeString(this.driverName);
        dest.writeString(this.mobile);
        dest.writeString(this.carColor);
        dest.writeString(this.carType);
        dest.writeString(this.lpn);
        dest.writeString(this.firstLpn);
        dest.writeString(this.lastLpn);
        dest.writeInt(this.hideCount);
        dest.writeInt(this.finish);
        dest.writeInt(this.canPhone);
        // Each boolean is written as one byte, 1 for true and 0 for false. The reader turns any
        // nonzero byte back into true.
        dest.writeByte((byte) (this.phoneDisabled ? 1 : 0));
        dest.writeInt(this.lpnType);
        dest.writeByte((byte) (this.franchiseDriver ? 1 : 0));
        dest.writeByte((byte) (this.franchiseeOpen ? 1 : 0));
        // writeParcelable records the object's class name before its data and accepts null. That
        // is why the reader must supply a ClassLoader to find OrderAlliance again.
        dest.writeParcelable(this.franchiseeInfo, flags);
        dest.writeString(this.honour);
        dest.writeString(this.carColorUrl);
        dest.writeInt(this.displayCertificate);
        dest.writeInt(this.supportVirtualPhone);
        dest.writeString(this.driverAvatar);
        dest.writeString(this.carBrand);
        dest.writeString(this.plateFirstPart);
        dest.writeString(this.plateSecondPart);
        dest.writeInt(this.reservedInt);
    }

    public OrderDriverInfo(Parcel in) {
        // When a patch is present, the call is dispatched to it and every field keeps its default
        // value.
        if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, 6318647)) {
            PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, 6318647);
            return;
        }
        this.orderId = in.readString();
        this.bizType = in.readInt();
        this.companyName = in.readString();
        this.driverId = in.readLong();
        this.driverName = in.readString();
        this.mobile = in.readString();
        this.carColor = in.readString();
        this.carType = in.readString();
        this.lpn = in.readString();
        this.firstLpn = in.readString();
        this.lastLpn = in.readString();
        this.hideCount = in.readInt();
        this.finish = in.readInt();
        this.canPhone = in.readInt();
        this.phoneDisabled = in.readByte() != 0;
        this.lpnType = in.readInt();
        this.franchiseDriver = in.readByte() != 0;
        this.franchiseeOpen = in.readByte() != 0;
        // The class's own loader is used to resolve the nested OrderAlliance. A null that was
        // written here reads back as null.
        this.franchiseeInfo = (OrderAlliance) in.readParcelable(getClass().getClassLoader());
        this.honour = in.readString();
        this.carColorUrl = in.readString();
        this.displayCertificate = in.readInt();
        this.supportVirtualPhone = in.readInt();
        this.driverAvatar = in.readString();
        this.carBrand = in.readString();
        this.plateFirstPart = in.readString();
        this.plateSecondPart = in.readString();
        this.reservedInt = in.readInt();
    }

    /**
     * This is a one-way switch: nothing in this class resets phoneDisabled. After this call
     * isPhoneAvailable returns false whatever finish holds.
     */
    public void disablePhone() {
        this.phoneDisabled = true;
    }

    public boolean isPhoneAvailable() {
        // For example, phoneDisabled false and finish 3 gives true. A finish of 0 or any negative
        // value gives false, and so does any finish once disablePhone has run.
        return !this.phoneDisabled && this.finish > 0;
    }
}
