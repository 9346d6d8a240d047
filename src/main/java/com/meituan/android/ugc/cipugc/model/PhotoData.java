/*
 * Holds a photo's path and key, passes them between Android components as a Parcelable (path
 * first, then key) and turns the path into a local file path on request. Gson maps photoPath to
 * the JSON name bigUrl. UploadPhotoData extends this class and depends on this read/write order,
 * because its own fields follow these two in the same parcel.
 */
package com.meituan.android.ugc.cipugc.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.ugc.utils.ContentChangeListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.model.NoProguard;

/**
 * 图片基本信息类
 */
@NoProguard
public class PhotoData implements Parcelable {
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Rebuilds instances through the Parcel constructor; newArray only allocates an array of
	 * nulls.
	 */
	public static final Creator<PhotoData> CREATOR = new Creator<PhotoData>() {
		@Override
		public PhotoData createFromParcel(Parcel parcel) {
			return new PhotoData(parcel);
		}

		@Override
		public PhotoData[] newArray(int size) {
			return new PhotoData[size];
		}
	};

	@SerializedName("bigUrl")
	public String photoPath;
	public String photoKey;

	public PhotoData() {
	}

	public PhotoData(Parcel source) {
		Object[] objArr = {source};
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		// When PatchProxy.isSupport reports a redirect for this call, accessDispatch handles it
		// and the reads below are skipped, leaving both fields null.
		if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16281350)) {
			PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16281350);
			return;
		}
		// Reads must mirror writeToParcel, path first and then key; changing the order on only one
		// side would swap the two values.
		this.photoPath = source.readString();
		this.photoKey = source.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		Object[] objArr = {parcel, new Integer(i)};
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4250353)) {
			PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4250353);
			return;
		}
		parcel.writeString(this.photoPath);
		parcel.writeString(this.photoKey);
	}

	/**
	 * 获取图片的本地文件路径
	 */
	public String getPhotoFilePath(Context context) {
		Object[] objArr = {context};
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3558199)) {
			return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3558199);
		}
		return ContentChangeListener.getFilePath(context, this.photoPath);
	}
}
