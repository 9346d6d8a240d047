/*
 * Represents one picked review image that is either a local file (isLocal with localPathUri) or a
 * server picture described by an OrderReviewPicInfo. getDisplayUrl, equals and hashCode all branch
 * on isLocal, so a local resource is identified by its path and a remote one by its imageInfo.
 * setImageIdAndUrl fills imageInfo lazily, and isUploaded reports true once that id is positive.
 * Instances travel in Parcels, with imageInfo written through Java serialization.
 */
package com.meituan.phoenix.review.imagepicker.image.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.phoenix.review.imagepicker.image.upload.OrderReviewPicInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

@NoProguard
public class ImageResource implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int HASH_CODE_PREFIX = 31;
    /**
     * Null until setImageIdAndUrl or the Parcel constructor supplies one; the getters treat null
     * as having no server info.
     */
    public OrderReviewPicInfo imageInfo;
    public String localPathUri;
    /**
     * Chooses whether localPathUri or imageInfo identifies this image in getDisplayUrl, equals and
     * hashCode.
     */
    public boolean isLocal;
    public static final Creator<ImageResource> CREATOR = new Creator<ImageResource>() {
        public static ChangeQuickRedirect quickRedirect;

        public final ImageResource createFromParcel(Parcel source) {
            return PatchProxy.isSupport(new Object[]{source}, this, quickRedirect, false, 30473, new Class[]{Parcel.class}, ImageResource.class) ? (ImageResource) PatchProxy.accessDispatch(new Object[]{source}, this, quickRedirect, false, 30473, new Class[]{Parcel.class}, ImageResource.class) : new ImageResource(source);
        }

        public final ImageResource[] newArray(int size) {
            return new ImageResource[size];
        }
    };

    public ImageResource() {
    }

    /**
     * Creates imageInfo on first use, starting from its default id and category of -1, then
     * overwrites only id and url, so an existing title or category is kept; isLocal is left
     * unchanged.
     */
    public final void setImageIdAndUrl(int id, String url) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(id), url}, this, changeQuickRedirect, false, 30474, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(id), url}, this, changeQuickRedirect, false, 30474, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
        } else {
            if (this.imageInfo == null) {
                this.imageInfo = new OrderReviewPicInfo();
            }
            this.imageInfo.id = id;
            this.imageInfo.url = url;
        }
    }

    /**
     * Returns -1 when no imageInfo exists, the same value a fresh OrderReviewPicInfo holds for an
     * unset category.
     */
    public final int getCategory() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 30478, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 30478, new Class[0], Integer.TYPE)).intValue() : this.imageInfo != null ? this.imageInfo.category : -1;
    }

    public final String getDisplayUrl() {
        // A local image shows its localPathUri even if imageInfo has been set; otherwise the
        // server url is used, or null when imageInfo is absent.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 30480, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 30480, new Class[0], String.class) : this.isLocal ? this.localPathUri : this.imageInfo != null ? this.imageInfo.url : null;
    }

    public final boolean isUploaded() {
        // An id of 0 or below counts as not uploaded, so the default -1 from OrderReviewPicInfo
        // reads as pending.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 30482, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 30482, new Class[0], Boolean.TYPE)).booleanValue() : this.imageInfo != null && this.imageInfo.id > 0;
    }

    public boolean equals(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 30483, new Class[]{Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 30483, new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        }
        if (this == o) {
            return true;
        }
        if (o != null && getClass() == o.getClass()) {
            ImageResource that = (ImageResource) o;
            // Both sides must agree on isLocal; local images then compare localPathUri (two null
            // paths match) and remote ones compare imageInfo through OrderReviewPicInfo.equals,
            // ignoring the other field entirely.
            return this.isLocal != that.isLocal ? false : this.isLocal ? this.localPathUri != null ? this.localPathUri.equals(that.localPathUri) : that.localPathUri == null : this.imageInfo != null ? this.imageInfo.equals(that.imageInfo) : that.imageInfo == null;
        } else {
            return false;
        }
    }

    public int hashCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 30484, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 30484, new Class[0], Integer.TYPE)).intValue();
        }
        int result = this.isLocal ? 1 : 0;
        // Hashes only the field that equals compares in the current mode, so equal objects get
        // equal hashes. Example: a local image whose path hashes to h gives 31*(31*1+h) = 961+31h,
        // while a remote one gives 31*(31*0+0) plus imageInfo's hash, which is just that hash.
        return this.isLocal ? 31 * (31 * result + (this.localPathUri != null ? this.localPathUri.hashCode() : 0)) : 31 * (31 * result + 0) + (this.imageInfo != null ? this.imageInfo.hashCode() : 0);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, Integer.valueOf(flags)}, this, changeQuickRedirect, false, 30485, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dest, Integer.valueOf(flags)}, this, changeQuickRedirect, false, 30485, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
        } else {
            // Field order (imageInfo serialized, path string, isLocal as a 1 or 0 int) must match
            // the Parcel constructor.
            dest.writeSerializable(this.imageInfo);
            dest.writeString(this.localPathUri);
            dest.writeInt(this.isLocal ? 1 : 0);
        }
    }

    public ImageResource(Parcel in) {
        this.imageInfo = (OrderReviewPicInfo) in.readSerializable();
        this.localPathUri = in.readString();
        // isLocal comes back true only for the int 1 that writeToParcel writes for true.
        this.isLocal = in.readInt() == 1;
    }
}
