/*
 * Models one picture in a review. It is either a local file picked on the device, identified by
 * its uri, or a picture known to the server, described by an OrderReviewPicInfo. The isLocal flag
 * decides which part counts: equals, hashCode and getImagePath use only the uri for local images
 * and only imageInfo for the others, so equality and hashing agree. A local image gets server data
 * through setUploadInfo; isUploaded then turns true once the id is positive and the url is set.
 * Instances cross components by Parcel, with imageInfo sent through Java serialization.
 */
package com.meituan.phoenix.guest.review.imagepicker.image.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.phoenix.guest.review.imagepicker.image.upload.OrderReviewPicInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

@NoProguard
public class ImageResource implements Parcelable {
    private static final int HASH_CODE_PREFIX = 31;
    public static final Creator<ImageResource> CREATOR;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Chooses which field identifies the image; a local and a remote image never compare equal.
     */
    public boolean isLocal;
    //用来存已经上传好的数据
    public OrderReviewPicInfo imageInfo;
    public String localPathUri;

    static {
        Creator<ImageResource> creator = null;
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "cc830faacc2181cb1d40f4eb8747ca71", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "cc830faacc2181cb1d40f4eb8747ca71", new Class[0], Void.TYPE);
        } else {
            creator = new Creator() {
                public static ChangeQuickRedirect creatorChangeQuickRedirect;

                @Override
                public final ImageResource createFromParcel(Parcel parcel) {
                    return PatchProxy.isSupport(new Object[]{parcel}, this, creatorChangeQuickRedirect, false, "e5f89d93d377534464516b676d9428ff", 4611686018427387904L, new Class[]{Parcel.class}, ImageResource.class) ? (ImageResource)PatchProxy.accessDispatch(new Object[]{parcel}, this, creatorChangeQuickRedirect, false, "e5f89d93d377534464516b676d9428ff", new Class[]{Parcel.class}, ImageResource.class) : new ImageResource(parcel);
                }

                @Override
                public final ImageResource[] newArray(int size) {
                    return new ImageResource[size];
                }
            };
        }
        CREATOR = creator;
    }

    public ImageResource() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9a7da82f7ca48b45e0ab357241d5cd19", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9a7da82f7ca48b45e0ab357241d5cd19", new Class[0], Void.TYPE);
        }

    }

    public ImageResource(Parcel parcel) {
        // Starts false, so any parcel value but 1 decodes as a remote image.
        boolean isLocal = false;
        if (PatchProxy.isSupport(new Object[]{parcel}, this, changeQuickRedirect, false, "f07940106359a9657bfcc59e806cfb2c", 4611686018427387904L, new Class[]{Parcel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{parcel}, this, changeQuickRedirect, false, "f07940106359a9657bfcc59e806cfb2c", new Class[]{Parcel.class}, Void.TYPE);
        } else {
            // Reads in the order writeToParcel writes: info, uri, then the flag as an int.
            this.imageInfo = (OrderReviewPicInfo)parcel.readSerializable();
            this.localPathUri = parcel.readString();
            if (parcel.readInt() == 1) {
                isLocal = true;
            }

            this.isLocal = isLocal;
        }
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "bb4ef41c801deef727fc54d0dc26fdcb", 4611686018427387904L, new Class[]{Object.class}, Boolean.TYPE)) {
            result = (Boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "bb4ef41c801deef727fc54d0dc26fdcb", new Class[]{Object.class}, Boolean.TYPE);
        } else if (this != o) {
            // Uses getClass rather than instanceof, so a subclass instance never equals a plain
            // ImageResource.
            if (o != null && this.getClass() == o.getClass()) {
                ImageResource other = (ImageResource)o;
                if (this.isLocal != other.isLocal) {
                    return false;
                } else if (this.isLocal) {
                    // For a local image only the uri counts, so two picks of the same file are
                    // equal even if only one has upload info.
                    return this.localPathUri != null ? this.localPathUri.equals(other.localPathUri) : other.localPathUri == null;
                } else {
                    // Remote images defer to OrderReviewPicInfo.equals, which compares id,
                    // orderid, category, url and title.
                    return this.imageInfo != null ? this.imageInfo.equals(other.imageInfo) : other.imageInfo == null;
                }
            } else {
                return false;
            }
        } else {
            result = true;
        }

        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int hashCode() {
        // Hashes the same part equals compares. For example, a local image whose uri hashes to h
        // gives (1*31 + h)*31 + 0 = 961 + 31h, and a remote one gives (0*31 + 0)*31 + the info's
        // hash, which is just that hash.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a300307ac22240d52f5c5c469bb91478", 4611686018427387904L, new Class[0], Integer.TYPE) ? (Integer)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a300307ac22240d52f5c5c469bb91478", new Class[0], Integer.TYPE) : ((this.isLocal ? 1 : 0) * 31 + (this.isLocal ? (this.localPathUri != null ? this.localPathUri.hashCode() : 0) : 0)) * 31 + (this.isLocal ? 0 : (this.imageInfo != null ? this.imageInfo.hashCode() : 0));
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Booleans travel as an int: 1 for local, else 0.
        int localFlag = 0;
        if (PatchProxy.isSupport(new Object[]{parcel, flags}, this, changeQuickRedirect, false, "bce4d1a3e1bb7e6ea887964ff73fd328", 4611686018427387904L, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{parcel, flags}, this, changeQuickRedirect, false, "bce4d1a3e1bb7e6ea887964ff73fd328", new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
        } else {
            parcel.writeSerializable(this.imageInfo);
            parcel.writeString(this.localPathUri);
            if (this.isLocal) {
                localFlag = 1;
            }

            parcel.writeInt(localFlag);
        }
    }

    /** A local image counts as uploaded once the server's id and url are kept on it. */
    public boolean isUploaded() {
        // A default OrderReviewPicInfo has id -1, so an image holding one counts as not uploaded
        // until a positive id arrives.
        return this.imageInfo != null && this.imageInfo.id > 0 && this.imageInfo.url != null;
    }

    public void setUploadInfo(int id, String url) {
        // Created lazily; the new info keeps its defaults, category -1 and title null.
        if (this.imageInfo == null) {
            this.imageInfo = new OrderReviewPicInfo();
        }
        // For a local image neither equals nor hashCode reads imageInfo, so setting these keeps
        // its equality and hash unchanged while it sits in a set.
        this.imageInfo.id = id;
        this.imageInfo.url = url;
    }

    /** Where the picture is: its local uri, else the server's link. */
    public String getImagePath() {
        // A local image returns its uri even after upload; the server url is used only when
        // isLocal is false.
        return this.isLocal ? this.localPathUri : (this.imageInfo == null ? null : this.imageInfo.url);
    }

    /** The picture's category (a room, the bath, ...), as the server filed it; 0 for none. */
    public int getTypeId() {
        // Gives 0 only when there is no info; after setUploadInfo builds a fresh info this returns
        // -1.
        return this.imageInfo == null ? 0 : this.imageInfo.category;
    }

    /** The key the upload center files this image's upload under: its local uri. */
    public String getUploadKey() {
        // May be null when no uri was set.
        return this.localPathUri;
    }
}
