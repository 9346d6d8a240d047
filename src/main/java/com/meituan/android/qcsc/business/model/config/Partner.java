/*
 * Describes one partner offering under a car type, with names, icon strings, ids and display
 * flags. Gson fills it from the JSON keys, and it is copied across components as a Parcelable.
 * writeToParcel writes thirteen values in a fixed order, and the Parcel constructor reads them
 * back in that same order. That order is not the declaration order: partnerCarTypeGrayIcon is
 * declared first but travels last. Adding a field means appending it to both methods at the same
 * position.
 */
package com.meituan.android.qcsc.business.model.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class Partner implements Parcelable {
    @SerializedName("partnerCarTypeGrayIcon")
    public String partnerCarTypeGrayIcon;
    @SerializedName("partnerId")
    public int partnerId;
    @SerializedName("partnerName")
    public String partnerName;
    @SerializedName("partnerCarTypeId")
    public int partnerCarTypeId;
    /**
     * Uses the same JSON key as CarType.carTypeId; nothing in this class links the two values.
     */
    @SerializedName("carTypeId")
    public int carTypeId;
    @SerializedName("partnerCarTypeName")
    public String partnerCarTypeName;
    @SerializedName("partnerCarTypeIcon")
    public String partnerCarTypeIcon;
    @SerializedName("partnerGrayIcon")
    public String partnerGrayIcon;
    @SerializedName("partnerIcon")
    public String partnerIcon;
    @SerializedName("tag")
    public String tag;
    @SerializedName("defaultChecked")
    public boolean defaultChecked;
    @SerializedName("uiStyle")
    public int uiStyle;
    @SerializedName("label")
    public String label;

    /**
     * Parcel unmarshalling finds this field by name, so it must stay public, static, final and
     * named CREATOR.
     */
    public static final Creator<Partner> CREATOR = new Creator<Partner>() {
        @Override
        public Partner createFromParcel(Parcel source) {
            return new Partner(source);
        }

        @Override
        public Partner[] newArray(int size) {
            return new Partner[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A patch found for this key runs instead of the body, and then no field is written.
        if (PatchProxy.isSupport(new Object[] {dest, new Integer(flags)}, this,
                changeQuickRedirect, 14616665)) {
            PatchProxy.accessDispatch(new Object[] {dest, new Integer(flags)}, this,
                    changeQuickRedirect, 14616665);
            return;
        }
        dest.writeInt(this.partnerId);
        dest.writeString(this.partnerName);
        dest.writeInt(this.partnerCarTypeId);
        dest.writeInt(this.carTypeId);
        dest.writeString(this.partnerCarTypeName);
        dest.writeString(this.partnerCarTypeIcon);
        dest.writeString(this.partnerGrayIcon);
        dest.writeString(this.partnerIcon);
        dest.writeString(this.tag);
        // Booleans travel as one byte, 1 or 0, and are read back with a nonzero test.
        dest.writeByte((byte) (this.defaultChecked ? 1 : 0));
        dest.writeInt(this.uiStyle);
        dest.writeString(this.label);
        // Written last even though declared first, so the constructor must read it last too or
        // every string would shift.
        dest.writeString(this.partnerCarTypeGrayIcon);
    }

    public Partner() {
    }

    public Partner(Parcel in) {
        // If the patch path is taken, the fields stay at their defaults: null strings, zero ints
        // and false.
        if (PatchProxy.isSupport(new Object[] {in}, this, changeQuickRedirect,
                5780872)) {
            PatchProxy.accessDispatch(new Object[] {in}, this,
                    changeQuickRedirect, 5780872);
            return;
        }
        this.partnerId = in.readInt();
        this.partnerName = in.readString();
        this.partnerCarTypeId = in.readInt();
        this.carTypeId = in.readInt();
        this.partnerCarTypeName = in.readString();
        this.partnerCarTypeIcon = in.readString();
        this.partnerGrayIcon = in.readString();
        this.partnerIcon = in.readString();
        this.tag = in.readString();
        this.defaultChecked = in.readByte() != 0;
        this.uiStyle = in.readInt();
        this.label = in.readString();
        this.partnerCarTypeGrayIcon = in.readString();
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
