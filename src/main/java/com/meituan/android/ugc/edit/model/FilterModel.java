/*
 * Holds one image filter's description (id, name, icon and download url, local file path and md5)
 * and carries it between components as a Parcelable. Instances come from a server DPObject, from a
 * bare id, or from createOriginFilter, which builds the no-filter entry with id "OR" that
 * isOriginFilter checks for. For DPObject input, the local path is looked up from DownloadManager
 * by url. loadBitmap decodes the file at localPath, and the parcel constructor reads fields in the
 * same order writeToParcel writes them.
 */
package com.meituan.android.ugc.edit.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dianping.archive.DPObject;
import com.meituan.android.singleton.AppContextProvider;
import com.meituan.android.ugc.R;
import com.meituan.android.ugc.edit.utils.download.DownloadManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FilterModel implements Parcelable {
    public static final Parcelable.Creator<FilterModel> CREATOR = new Parcelable.Creator<FilterModel>() {
        @Override
        public FilterModel createFromParcel(Parcel parcel) {
            return new FilterModel(parcel);
        }

        @Override
        public FilterModel[] newArray(int i) {
            return new FilterModel[i];
        }
    };
    public static ChangeQuickRedirect changeQuickRedirect;
    public String filterId;
    public String iconUrl;
    public String localPath;
    public String md5;
    public String name;
    public String url;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A null DPObject leaves every field null. url must be read before localPath, because the
     * lookup uses it.
     */
    public FilterModel(DPObject dPObject) {
        Object[] objArr = {dPObject};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 1000051)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 1000051);
        } else if (dPObject != null) {
            this.filterId = dPObject.getString("filterId");
            this.name = dPObject.getString("name");
            this.iconUrl = dPObject.getString("iconUrl");
            this.url = dPObject.getString("url");
            // Asks DownloadManager for the file kept for this url; the path is captured once, at
            // construction.
            this.localPath = DownloadManager.getInstance().getLocalPath(this.url);
            this.md5 = dPObject.getString("md5");
        }
    }

    public FilterModel(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 15011074)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 15011074);
        } else {
            this.filterId = str;
        }
    }

    public static FilterModel createOriginFilter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 11382925)) {
            return (FilterModel) PatchProxy.accessDispatch(objArr, null, redirect, 11382925);
        }
        // "OR" is the marker isOriginFilter tests for; url, localPath and md5 stay null, so
        // loadBitmap returns null for this entry.
        FilterModel filterModel = new FilterModel("OR");
        filterModel.name = AppContextProvider.getContext().getResources().getString(R.string.ugc_origin_filter);
        filterModel.iconUrl = "https://p1.cdn.example/travelcube/dd9be43b2dc8eb37775b381f4c8c0137116518.png@220w_220h_80q";
        return filterModel;
    }

    public boolean isOriginFilter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 7944676)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, 7944676)).booleanValue();
        }
        // TextUtils.equals is null-safe, so a model with a null filterId reports false rather than
        // throwing.
        return TextUtils.equals(this.filterId, "OR");
    }

    /**
     * Returns null when localPath is null or empty, or when opening the file throws an IOException
     * such as a missing file; BitmapFactory.decodeStream can also return null for data it cannot
     * decode. The stream is closed on every path, and errors other than IOException are rethrown
     * after closing.
     */
    public Bitmap loadBitmap(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 11284618)) {
            return (Bitmap) PatchProxy.accessDispatch(objArr, this, redirect, 11284618);
        }
        InputStream inputStream = null;
        Bitmap bitmap;
        try {
            if (TextUtils.isEmpty(this.localPath)) {
                return null;
            }
            inputStream = new FileInputStream(this.localPath);
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (IOException e) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException closeError) {
                    // ignored
                }
            }
            return null;
        } catch (Throwable th) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException closeError) {
                    // ignored
                }
            }
            throw th;
        }
        // Reached only after a successful open, so the stream is non-null here; a failure to close
        // does not discard the decoded bitmap.
        try {
            inputStream.close();
        } catch (IOException e) {
            // ignored
        }
        return bitmap;
    }

    public FilterModel(Parcel parcel) {
        Object[] objArr = {parcel};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 6355691)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 6355691);
            return;
        }
        // Reads in exactly the order writeToParcel writes; changing one order without the other
        // shifts every later string into the wrong field.
        this.filterId = parcel.readString();
        this.iconUrl = parcel.readString();
        this.name = parcel.readString();
        this.url = parcel.readString();
        this.localPath = parcel.readString();
        this.md5 = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Object[] objArr = {parcel, Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 12375419)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 12375419);
            return;
        }
        // Order is filterId, iconUrl, name, url, localPath, md5, and it must match the parcel
        // constructor.
        parcel.writeString(this.filterId);
        parcel.writeString(this.iconUrl);
        parcel.writeString(this.name);
        parcel.writeString(this.url);
        parcel.writeString(this.localPath);
        parcel.writeString(this.md5);
    }
}
