/*
 * Extends the photo record with upload and edit state: id, success flag, title, sizes, category,
 * price, type, filter and its intensity, stickers and two display paths. The whole record travels
 * by Parcel. The parent's path and key are written first, then this class's fields in one fixed
 * order, and the Parcel constructor reads them back in the same order. Equality and hashing use
 * photoPath alone, so two records for the same path match in sets and maps whatever their other
 * fields hold.
 */
package com.meituan.android.ugc.cipugc.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.ugc.edit.model.FilterModel;
import com.meituan.android.ugc.edit.model.StickerModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.model.NoProguard;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传图片的数据类
 * 相较普通的photoData，增加了图片id、图片宽高、滤镜和贴纸等信息
 */
@NoProguard
public class UploadPhotoData extends PhotoData {
	public static ChangeQuickRedirect changeQuickRedirect;
	public static final Creator<UploadPhotoData> CREATOR = new Creator<UploadPhotoData>() {
		@Override
		public UploadPhotoData createFromParcel(Parcel source) {
			return new UploadPhotoData(source);
		}

		@Override
		public UploadPhotoData[] newArray(int size) {
			return new UploadPhotoData[size];
		}
	};
	public boolean success;
	public int width;
	public int height;
	/**
	 * Gson maps JSON photoName to title and tagName to categoryName, so the Java names differ from
	 * the wire names.
	 */
	@SerializedName("photoName")  public String title;
	@SerializedName("tagName")  public String categoryName;
	public String photoId;
	public String price;
	public int type;
	public int containerWidth;
	public int containerHeight;
	public float filterIntensity;
	public FilterModel filterModel;
	public List<StickerModel> stickerModels;
	public String showPhotoPath;
	public String lastShowPhotoPath;

	/**
	 * Starts with success false, a zero size and an empty, non-null sticker list; the other
	 * strings and filterModel stay null.
	 */
	public UploadPhotoData() {
		Object[] objArr = new Object[0];
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9167119)) {
			PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9167119);
			return;
		}
		this.success = false;
		this.width = 0;
		this.height = 0;
		this.stickerModels = new ArrayList();
	}

	public UploadPhotoData(Parcel source) {
		// The parent constructor has already consumed photoPath and photoKey, so the parcel cursor
		// sits at photoId when the reads below begin.
		super(source);
		Object[] objArr = {source};
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16167376)) {
			PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16167376);
			return;
		}
		// This constructor does not chain to the no-arg one, so the defaults are set again here
		// before the parcel overwrites them.
		this.success = false;
		this.width = 0;
		this.height = 0;
		this.stickerModels = new ArrayList();
		this.photoId = source.readString();
		this.success = source.readInt() == 1;
		this.title = source.readString();
		this.width = source.readInt();
		this.height = source.readInt();
		// Height is read before width, matching writeToParcel; the two values would swap if only
		// one side changed.
		this.containerHeight = source.readInt();
		this.containerWidth = source.readInt();
		this.categoryName = source.readString();
		this.price = source.readString();
		this.type = source.readInt();
		this.filterIntensity = source.readFloat();
		this.filterModel = source.readParcelable(FilterModel.class.getClassLoader());
		// Replaces the empty list built above with the list written by writeTypedList; a list
		// written as null comes back null.
		this.stickerModels = source.createTypedArrayList(StickerModel.CREATOR);
		this.showPhotoPath = source.readString();
		this.lastShowPhotoPath = source.readString();
	}

	public boolean isFilterApplied() {
		Object[] objArr = new Object[0];
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8907820)) {
			return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8907820)).booleanValue();
		}
		FilterModel filterModel2 = this.filterModel;
		// True only when a filter is set and that FilterModel reports isOriginFilter; with no
		// filter the result is false.
		return filterModel2 != null && filterModel2.isOriginFilter();
	}

	public String getFilterName() {
		FilterModel filterModel2 = this.filterModel;
		if (filterModel2 != null) {
			// Returns the filter's filterId, or null when no filter is set.
			return filterModel2.filterId;
		}
		return null;
	}

	public int hashCode() {
		Object[] objArr = new Object[0];
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6157472)) {
			return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6157472)).intValue();
		}
		String str = this.photoPath;
		// Hashes only photoPath, with 0 for a null path, which keeps the hash consistent with
		// equals.
		return str != null ? str.hashCode() : 0;
	}

	public boolean equals(Object obj) {
		Object[] objArr = {obj};
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2784689)) {
			return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2784689)).booleanValue();
		}
		if (!(obj instanceof UploadPhotoData)) {
			return false;
		}
		// TextUtils.equals treats two null paths as equal, so two records without a path compare
		// equal.
		return TextUtils.equals(this.photoPath, ((UploadPhotoData) obj).photoPath);
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel parcel, int i) {
		Object[] objArr = {parcel, new Integer(i)};
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10219756)) {
			PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10219756);
			return;
		}
		// The parent writes photoPath and photoKey first; every later write must stay in step with
		// the read order in the Parcel constructor.
		super.writeToParcel(parcel, i);
		parcel.writeString(this.photoId);
		parcel.writeInt(this.success ? 1 : 0);
		parcel.writeString(this.title);
		parcel.writeInt(this.width);
		parcel.writeInt(this.height);
		parcel.writeInt(this.containerHeight);
		parcel.writeInt(this.containerWidth);
		parcel.writeString(this.categoryName);
		parcel.writeString(this.price);
		parcel.writeInt(this.type);
		parcel.writeFloat(this.filterIntensity);
		// The filter is written with writeParcelable using the same flags and is read back with
		// FilterModel's class loader.
		parcel.writeParcelable(this.filterModel, i);
		parcel.writeTypedList(this.stickerModels);
		parcel.writeString(this.showPhotoPath);
		parcel.writeString(this.lastShowPhotoPath);
	}

	public String toString() {
		Object[] objArr = new Object[0];
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3907974)) {
			return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3907974);
		}
		return "photoInfo:picId=" + this.photoId + " title=" + this.title + " photoKey=" + this.photoKey + " filepath=" + this.photoPath + " (" + this.width + "*" + this.height + ")";
	}
}
