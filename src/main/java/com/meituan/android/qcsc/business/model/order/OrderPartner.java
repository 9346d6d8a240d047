/*
 * Describes an order's partner, partner car type, car type and product type, each as an int id
 * with a display name, plus the partner's icon. Gson fills it from the same key names. As a
 * Parcelable, its constructor and writeToParcel must stay in lockstep.
 */
package com.meituan.android.qcsc.business.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OrderPartner implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("partnerId")
    public int partnerId;

    @SerializedName("partnerName")
    public String partnerName;

    @SerializedName("partnerIcon")
    public String partnerIcon;

    @SerializedName("partnerCarTypeId")
    public int partnerCarTypeId;

    @SerializedName("partnerCarTypeName")
    public String partnerCarTypeName;

    @SerializedName("carTypeId")
    public int carTypeId;

    @SerializedName("carTypeName")
    public String carTypeName;

    @SerializedName("productTypeId")
    public int productTypeId;

    @SerializedName("productTypeName")
    public String productTypeName;

    public OrderPartner(Parcel in) {
        if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, 16262527)) {
            // When dispatched, the fields are left at 0 and null.
            PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, 16262527);
        } else {
            // Ints and strings alternate: an int, two strings, then three int-and-string pairs; a
            // read out of step takes bytes meant for another field, so every field after it comes
            // back wrong.
            partnerId = in.readInt();
            partnerName = in.readString();
            partnerIcon = in.readString();
            partnerCarTypeId = in.readInt();
            partnerCarTypeName = in.readString();
            carTypeId = in.readInt();
            carTypeName = in.readString();
            productTypeId = in.readInt();
            productTypeName = in.readString();
        }
    }

    /**
     * Found by the name CREATOR when unparceling; newArray returns an array of nulls.
     */
    public static final Creator<OrderPartner> CREATOR = new Creator<OrderPartner>() {
        @Override
        public OrderPartner createFromParcel(Parcel in) {
            return new OrderPartner(in);
        }

        @Override
        public OrderPartner[] newArray(int size) {
            return new OrderPartner[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, 651777)) {
            PatchProxy.accessDispatch(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, 651777);
        } else {
            // Mirrors the constructor's read order; a field added here needs a matching read at
            // the same position there.
            dest.writeInt(partnerId);
            dest.writeString(partnerName);
            dest.writeString(partnerIcon);
            dest.writeInt(partnerCarTypeId);
            dest.writeString(partnerCarTypeName);
            dest.writeInt(carTypeId);
            dest.writeString(carTypeName);
            dest.writeInt(productTypeId);
            dest.writeString(productTypeName);
        }
    }
}
