/*
 * Identifies a partner's car type by three int ids, filled by Gson and passed between components
 * as a Parcelable whose constructor and writeToParcel move the ids in one fixed order.
 */
package com.meituan.android.qcsc.business.model.order;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class EstimationCarType implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("partnerId")
    public int partnerId;

    @SerializedName("carTypeId")
    public int carTypeId;

    @SerializedName("partnerCarTypeId")
    public int partnerCarTypeId;

    /**
     * Leaves all three ids at 0, for callers that set the fields afterwards.
     */
    public EstimationCarType() {
    }

    public EstimationCarType(Parcel in) {
        if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, 7402918)) {
            PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, 7402918);
        } else {
            // All three fields are ints, so reading them out of writeToParcel's order would not
            // fail; it would silently swap the ids.
            partnerId = in.readInt();
            carTypeId = in.readInt();
            partnerCarTypeId = in.readInt();
        }
    }

    /**
     * Found by the name CREATOR when unparceling; newArray returns an array of nulls.
     */
    public static final Creator<EstimationCarType> CREATOR = new Creator<EstimationCarType>() {
        @Override
        public EstimationCarType createFromParcel(Parcel in) {
            return new EstimationCarType(in);
        }

        @Override
        public EstimationCarType[] newArray(int size) {
            return new EstimationCarType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, 6748488)) {
            PatchProxy.accessDispatch(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, 6748488);
        } else {
            dest.writeInt(partnerId);
            dest.writeInt(carTypeId);
            dest.writeInt(partnerCarTypeId);
        }
    }
}
