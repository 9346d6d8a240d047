/*
 * Holds a media item's name and uri and moves them between Android components as a Parcelable,
 * writing the name and then the uri and reading them back in that order. Equality and hashing use
 * both fields, so two beans with the same name and uri count as the same item in sets and lists.
 * Most methods first ask PatchProxy.isSupport; when it agrees, the result of
 * PatchProxy.accessDispatch is returned and the body below never runs.
 */
package com.meituan.phoenix.mediapicker.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

@NoProguard
public class BaseMediaBean implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String name; //图片名称
    public Uri uri;//图片路径

    public BaseMediaBean() {
    }

    @Override
    public boolean equals(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, 1462479)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, 1462479);
        }
        if (this == o) return true;
        // Using getClass rather than instanceof means a MediaBean never equals a plain
        // BaseMediaBean, even when both have the same name and uri.
        if (o == null || getClass() != o.getClass()) return false;

        BaseMediaBean dataBean = (BaseMediaBean) o;

        // This comparison handles null: two null names match, but a null name and a non-null name
        // do not.
        if (name != null ? !name.equals(dataBean.name) : dataBean.name != null) return false;
        return uri != null ? uri.equals(dataBean.uri) : dataBean.uri == null;

    }

    @Override
    public int hashCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3344541)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3344541);
        }
        // Combines the two fields with the usual multiplier of 31 and counts a null field as 0,
        // which agrees with equals so equal beans hash alike; a bean with both fields null hashes
        // to 0.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (uri != null ? uri.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, flags}, this, changeQuickRedirect, 8729274)) {
            PatchProxy.accessDispatch(new Object[]{dest, flags}, this, changeQuickRedirect, 8729274);
            return;
        }
        // This field order is the wire format: the Parcel constructor reads in the same order, and
        // MediaBean's writeToParcel appends its own fields after these two.
        dest.writeString(this.name);
        dest.writeParcelable(this.uri, flags);
    }

    public BaseMediaBean(Parcel in) {
        if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, 13125976)) {
            PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, 13125976);
            return;
        }
        this.name = in.readString();
        this.uri = in.readParcelable(Uri.class.getClassLoader());
    }

    public static final Parcelable.Creator<BaseMediaBean> CREATOR = new Parcelable.Creator<BaseMediaBean>() {
        @Override
        public BaseMediaBean createFromParcel(Parcel source) {
            return new BaseMediaBean(source);
        }

        @Override
        public BaseMediaBean[] newArray(int size) {
            return new BaseMediaBean[size];
        }
    };

    public Uri getUri() {
        return uri;
    }

    public String getUriString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 93339)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 93339);
        }
        // Never returns null; a missing uri gives an empty string.
        return this.uri == null ? "" : uri.toString();
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
