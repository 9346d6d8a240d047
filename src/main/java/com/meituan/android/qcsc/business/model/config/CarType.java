/*
 * Holds one car type entry that Gson fills from JSON and that is passed between Android components
 * as a Parcelable, together with its nested Partner list. writeToParcel and the Parcel constructor
 * must handle the four fields in the same order. Each of them first hands off to a patch dispatch
 * if one is installed.
 */
package com.meituan.android.qcsc.business.model.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class CarType implements Parcelable {
    @SerializedName("carTypeId")
    public int carTypeId;           // 车型类型
    @SerializedName("carTypeName")
    public String carTypeName;      // 车型类型名称
    @SerializedName("defaultChecked")
    public boolean defaultChecked;  // 是否默认选中
    /**
     * Each element is written and rebuilt through Partner's own Parcelable code, and a null list
     * round-trips as null.
     */
    @SerializedName("partners")
    public List<Partner> partners;

    public CarType() {
    }

    /**
     * Rebuilds instances through the Parcel constructor, which reads the fields in the order
     * writeToParcel wrote them.
     */
    public static final Creator<CarType> CREATOR = new Creator<CarType>() {
        @Override
        public CarType createFromParcel(Parcel parcel) {
            return new CarType(parcel);
        }

        @Override
        public CarType[] newArray(int size) {
            return new CarType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // When PatchProxy reports a patch for this key, the dispatched code replaces the whole
        // body and nothing below is written.
        if (PatchProxy.isSupport(new Object[] {parcel, new Integer(i)}, this,
                changeQuickRedirect, 16075498)) {
            PatchProxy.accessDispatch(new Object[] {parcel, new Integer(i)}, this,
                    changeQuickRedirect, 16075498);
            return;
        }
        parcel.writeInt(this.carTypeId);
        parcel.writeString(this.carTypeName);
        // Stored as byte 1 for true and 0 for false; the constructor treats any nonzero byte as
        // true.
        parcel.writeByte((byte) (this.defaultChecked ? 1 : 0));
        parcel.writeTypedList(this.partners);
    }

    public CarType(Parcel in) {
        // If the patch path is taken, every field keeps its Java default.
        if (PatchProxy.isSupport(new Object[] {in}, this, changeQuickRedirect,
                4134620)) {
            PatchProxy.accessDispatch(new Object[] {in}, this,
                    changeQuickRedirect, 4134620);
            return;
        }
        this.carTypeId = in.readInt();
        this.carTypeName = in.readString();
        this.defaultChecked = in.readByte() != 0;
        this.partners = in.createTypedArrayList(Partner.CREATOR);
    }

    static public ChangeQuickRedirect changeQuickRedirect;
}
