/*
 * Holds a logo URL and a short company name for display, read by Gson and moved between components
 * as a Parcelable that writes and reads the two strings in the same order, logoUrl first.
 */
package com.meituan.android.qcsc.business.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OrderAlliance implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("logoUrl")
    public String logoUrl;

    @SerializedName("shortCompanyName")
    public String shortCompanyName;

    public OrderAlliance(Parcel in) {
        if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, 10103031)) {
            PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, 10103031);
        } else {
            // Both fields are strings, so reading them in the wrong order would raise no error; it
            // would exchange the URL and the name.
            logoUrl = in.readString();
            shortCompanyName = in.readString();
        }
    }

    /**
     * Android finds this by the name CREATOR to rebuild instances; newArray gives an array of
     * nulls.
     */
    public static final Creator<OrderAlliance> CREATOR = new Creator<OrderAlliance>() {
        @Override
        public OrderAlliance createFromParcel(Parcel in) {
            return new OrderAlliance(in);
        }

        @Override
        public OrderAlliance[] newArray(int size) {
            return new OrderAlliance[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, 56238)) {
            PatchProxy.accessDispatch(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, 56238);
        } else {
            dest.writeString(logoUrl);
            dest.writeString(shortCompanyName);
        }
    }
}
