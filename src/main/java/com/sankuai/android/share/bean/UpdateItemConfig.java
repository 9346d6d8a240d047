/*
 * Carries one update entry (version code, title, download URL and checksum) as a Parcelable. The
 * Parcel constructor and writeToParcel must stay in the same order: the int first, then the three
 * strings. Both first give a registered Robust patch the chance to run instead of their own body.
 * The no-arg constructor leaves the public fields for the caller to assign.
 */
package com.sankuai.android.share.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UpdateItemConfig implements Parcelable {
    /**
     * The parcel framework uses this to rebuild entries through the Parcel constructor.
     */
    public static final Creator<UpdateItemConfig> CREATOR = new Creator<UpdateItemConfig>() {
        @Override
        public UpdateItemConfig createFromParcel(Parcel source) {
            return new UpdateItemConfig(source);
        }

        @Override
        public UpdateItemConfig[] newArray(int size) {
            return new UpdateItemConfig[size];
        }
    };
    public static ChangeQuickRedirect changeQuickRedirect;
    public String checksum;
    public String downloadUrl;
    public String title;
    public int versionCode;

    public UpdateItemConfig(Parcel in) {
        Object[] objArr = new Object[]{in};
        ChangeQuickRedirect changeQuickRedirect = UpdateItemConfig.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14616524)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14616524);
            return;
        }
        // Reads versionCode, title, downloadUrl and checksum in write order. Reordering would
        // misassign fields; for example, reading a string first would consume the int's bytes as
        // string data.
        this.versionCode = in.readInt();
        this.title = in.readString();
        this.downloadUrl = in.readString();
        this.checksum = in.readString();
    }

    /**
     * Leaves versionCode at 0 and the three strings null until the public fields are assigned.
     */
    public UpdateItemConfig() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Object[] objArr = new Object[]{dest, Integer.valueOf(flags)};
        ChangeQuickRedirect changeQuickRedirect = UpdateItemConfig.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2836701)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2836701);
            return;
        }
        // The int goes first and the strings follow, exactly as the Parcel constructor reads them
        // back.
        dest.writeInt(this.versionCode);
        dest.writeString(this.title);
        dest.writeString(this.downloadUrl);
        dest.writeString(this.checksum);
    }

    public String getTitle() {
        return this.title;
    }

    public String getDownloadUrl() {
        return this.downloadUrl;
    }

    public int getVersionCode() {
        return this.versionCode;
    }
}
