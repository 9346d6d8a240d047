/*
 * Describes a share poster: titles, a description, a QR code caption and jump URL, image URLs or
 * an image string, and optional logo and poster bitmaps held only weakly. Seven values travel
 * through the Parcel constructor and writeToParcel in a fixed order. imageUrl, posterDesc and both
 * bitmap references are not parceled, so a copy rebuilt from a parcel has them null. The caller
 * must keep its own strong reference to a bitmap for as long as the getters should return it.
 * Methods with bodies first let the Robust PatchProxy run a registered patch in their place.
 */
package com.sankuai.android.share.bean;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

@Keep
public class PosterConfig implements Parcelable {
    /**
     * Rebuilds instances from a parcel through the Parcel constructor and sizes arrays for the
     * framework.
     */
    public static final Creator<PosterConfig> CREATOR = new Creator<PosterConfig>() {
        @Override
        public PosterConfig createFromParcel(Parcel in) {
            return new PosterConfig(in);
        }

        @Override
        public PosterConfig[] newArray(int size) {
            return new PosterConfig[size];
        }
    };
    public static ChangeQuickRedirect changeQuickRedirect;
    public String imageUrl;
    /**
     * Held weakly so this config never keeps a logo bitmap alive by itself; once the garbage
     * collector frees it, getLogoBitmap returns null.
     */
    public WeakReference<Bitmap> logoBitmapWeakRef;
    public String logoImageUrl;
    public WeakReference<Bitmap> posterBitmapWeakRef;
    public String posterDesc;
    public String posterImageString;
    /**
     * transient has no effect on parceling; this flag is written as the last byte.
     */
    public transient boolean hidePosterMainTitle;
    public String posterMainTitle;
    public String posterTitle;
    public String qrCodeDesc;
    public String qrCodeJumpUrl;

    /**
     * Leaves every reference null and the flag false, for callers that fill the object through
     * setters or public fields.
     */
    public PosterConfig() {
    }

    /**
     * Sets only these five fields; posterMainTitle, imageUrl and posterDesc stay null and
     * hidePosterMainTitle stays false.
     */
    public PosterConfig(String posterImageString, String posterTitle, String logoImageUrl, String qrCodeDesc, String qrCodeJumpUrl) {
        Object[] objArr = new Object[]{posterImageString, posterTitle, logoImageUrl, qrCodeDesc, qrCodeJumpUrl};
        ChangeQuickRedirect changeQuickRedirect = PosterConfig.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4919665)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4919665);
            return;
        }
        this.posterImageString = posterImageString;
        this.posterTitle = posterTitle;
        this.logoImageUrl = logoImageUrl;
        this.qrCodeDesc = qrCodeDesc;
        this.qrCodeJumpUrl = qrCodeJumpUrl;
    }

    public PosterConfig(Parcel in) {
        Object[] objArr = new Object[]{in};
        ChangeQuickRedirect changeQuickRedirect = PosterConfig.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6964697)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6964697);
            return;
        }
        // The read order is posterImageString, posterTitle, logoImageUrl, qrCodeDesc,
        // qrCodeJumpUrl, posterMainTitle, then the flag byte. It must match writeToParcel exactly,
        // or values land in the wrong fields.
        this.posterImageString = in.readString();
        this.posterTitle = in.readString();
        this.logoImageUrl = in.readString();
        this.qrCodeDesc = in.readString();
        this.qrCodeJumpUrl = in.readString();
        this.posterMainTitle = in.readString();
        // Any non-zero byte reads as true, matching the 1 or 0 written for the flag.
        this.hidePosterMainTitle = in.readByte() != (byte) 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Object[] objArr = new Object[]{dest, Integer.valueOf(flags)};
        ChangeQuickRedirect changeQuickRedirect = PosterConfig.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1786670)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1786670);
            return;
        }
        // imageUrl, posterDesc and the two bitmaps are not written here, so only these seven
        // values survive a parcel round trip.
        dest.writeString(this.posterImageString);
        dest.writeString(this.posterTitle);
        dest.writeString(this.logoImageUrl);
        dest.writeString(this.qrCodeDesc);
        dest.writeString(this.qrCodeJumpUrl);
        dest.writeString(this.posterMainTitle);
        dest.writeByte((byte) (this.hidePosterMainTitle ? 1 : 0));
    }

    public Bitmap getLogoBitmap() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PosterConfig.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10300092)) {
            return (Bitmap) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10300092);
        }
        // Returns null when no bitmap was ever set, when setLogoBitmap was given null, or when the
        // bitmap has been collected.
        return this.logoBitmapWeakRef != null ? this.logoBitmapWeakRef.get() : null;
    }

    public String getLogoImageUrl() {
        return this.logoImageUrl;
    }

    public Bitmap getPosterBitmap() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PosterConfig.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11711271)) {
            return (Bitmap) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11711271);
        }
        // Same null cases as getLogoBitmap, applied to the poster bitmap reference.
        return this.posterBitmapWeakRef != null ? this.posterBitmapWeakRef.get() : null;
    }

    public String getPosterDesc() {
        return this.posterDesc;
    }

    public String getPosterImageString() {
        return this.posterImageString;
    }

    /**
     * Backed by the imageUrl field, not by posterImageString.
     */
    public String getPosterImageUrl() {
        return this.imageUrl;
    }

    public String getPosterMainTitle() {
        return this.posterMainTitle;
    }

    public String getPosterTitle() {
        return this.posterTitle;
    }

    public String getQrCodeDesc() {
        return this.qrCodeDesc;
    }

    public String getQrCodeJumpUrl() {
        return this.qrCodeJumpUrl;
    }

    public boolean isHidePosterMainTitle() {
        return this.hidePosterMainTitle;
    }

    public void setHidePosterMainTitle(boolean hidePosterMainTitle) {
        this.hidePosterMainTitle = hidePosterMainTitle;
    }

    public void setLogoBitmap(Bitmap logoBitmap) {
        Object[] objArr = new Object[]{logoBitmap};
        ChangeQuickRedirect changeQuickRedirect = PosterConfig.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11825333)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11825333);
            return;
        }
        // Each call replaces the reference object. Passing null stores a reference whose get() is
        // null rather than clearing the field.
        this.logoBitmapWeakRef = new WeakReference<>(logoBitmap);
    }

    public void setLogoImageUrl(String logoImageUrl) {
        this.logoImageUrl = logoImageUrl;
    }

    public void setPosterBitmap(Bitmap posterBitmap) {
        Object[] objArr = new Object[]{posterBitmap};
        ChangeQuickRedirect changeQuickRedirect = PosterConfig.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13314844)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13314844);
            return;
        }
        // As with the logo, this holds the poster bitmap only weakly, and a null argument makes
        // getPosterBitmap return null.
        this.posterBitmapWeakRef = new WeakReference<>(posterBitmap);
    }

    public void setPosterDesc(String posterDesc) {
        this.posterDesc = posterDesc;
    }

    public void setPosterImageString(String posterImageString) {
        this.posterImageString = posterImageString;
    }

    public void setPosterImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPosterMainTitle(String posterMainTitle) {
        this.posterMainTitle = posterMainTitle;
    }

    public void setPosterTitle(String posterTitle) {
        this.posterTitle = posterTitle;
    }

    public void setQrCodeDesc(String qrCodeDesc) {
        this.qrCodeDesc = qrCodeDesc;
    }

    public void setQrCodeJumpUrl(String qrCodeJumpUrl) {
        this.qrCodeJumpUrl = qrCodeJumpUrl;
    }
}
