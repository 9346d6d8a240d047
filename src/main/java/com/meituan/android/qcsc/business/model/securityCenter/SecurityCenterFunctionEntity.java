/*
 * Carries one function entry of the security center: a title, description, link, status text and
 * color, filled from JSON through Gson's @SerializedName keys and passed between Android
 * components as a Parcelable. CREATOR sends unparcelling to the Parcel constructor, and
 * writeToParcel must write the same strings in the same order that this constructor reads them.
 * Each constructor and writeToParcel first asks PatchProxy whether a redirect exists for its own
 * numeric id. When one exists, the call is handed to accessDispatch and the method's own body is
 * skipped.
 */
package com.meituan.android.qcsc.business.model.securityCenter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SecurityCenterFunctionEntity implements Parcelable {
    /**
     * Shared by every guarded method below; each one passes it to PatchProxy together with that
     * method's numeric id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("title")
    public String title;

    @SerializedName("description")
    public String description;

    @SerializedName("url")
    public String url;

    /**
     * Not written to the parcel, so an instance rebuilt from a Parcel gets 1 here instead of the
     * sender's value, unless a redirect replaces the constructor body.
     */
    public int type;

    @SerializedName("statusText")
    public String statusText;

    @SerializedName("color")
    public String color;


    public static final Parcelable.Creator<SecurityCenterFunctionEntity> CREATOR = new Parcelable.Creator<SecurityCenterFunctionEntity>() {
        @Override
        public SecurityCenterFunctionEntity createFromParcel(Parcel in) {
            return new SecurityCenterFunctionEntity(in);
        }

        @Override
        public SecurityCenterFunctionEntity[] newArray(int size) {
            return new SecurityCenterFunctionEntity[size];
        }
    };
    public SecurityCenterFunctionEntity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8992828)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8992828);
        } else {
            this.type = 1;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Object[] objArr = {dest, Integer.valueOf(flags)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5047641)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5047641);
            return;
        }
        // The order is title, description, url, statusText, color, and the Parcel constructor
        // reads in that exact order, so reordering or adding a field needs the same change there.
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.url);
        dest.writeString(this.statusText);
        dest.writeString(this.color);
    }

    public SecurityCenterFunctionEntity(Parcel in) {
        Object[] objArr = {in};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2848460)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2848460);
            return;
        }
        this.type = 1;
        this.title = in.readString();
        this.description = in.readString();
        this.url = in.readString();
        this.statusText = in.readString();
        this.color = in.readString();
    }
}
