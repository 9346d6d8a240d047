/*
 * Holds the placement of one sticker (id, name, position, scale, rotation, alpha and size) and
 * passes it through a Parcel. isChanged compares two placements and counts numeric fields as equal
 * when isNearZero finds they differ by less than 0.005, so tiny floating-point drift does not
 * count as an edit. The parcel constructor reads fields in the order writeToParcel writes them.
 */
package com.meituan.android.ugc.edit.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class StickerModel implements Parcelable {
    public static final Parcelable.Creator<StickerModel> CREATOR = new Parcelable.Creator<StickerModel>() {
        @Override
        public StickerModel createFromParcel(Parcel parcel) {
            return new StickerModel(parcel);
        }

        @Override
        public StickerModel[] newArray(int i) {
            return new StickerModel[i];
        }
    };
    public static ChangeQuickRedirect changeQuickRedirect;
    public float alpha;
    public double height;
    public double positionX;
    public double positionY;
    public double rotation;
    public double scale;
    public String stickerId;
    public String stickerName;
    public double width;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Leaves all numbers at 0 and both strings null for callers to fill in.
     */
    public StickerModel() {
    }

    /**
     * Reports a change when either argument is null (including both), when the ids differ, or when
     * position, scale, rotation, alpha, width or height differs by 0.005 or more; stickerName is
     * not compared. Example: positionX 0.100 against 0.104 differs by 0.004 and counts as
     * unchanged, while 0.106 counts as changed.
     */
    public static boolean isChanged(StickerModel stickerModel, StickerModel stickerModel2) {
        boolean changed = false;
        Object[] objArr = {stickerModel, stickerModel2};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 13893406)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, redirect, 13893406)).booleanValue();
        } else if (stickerModel == null || stickerModel2 == null) {
            return true;
        } else {
            if (!TextUtils.equals(stickerModel.stickerId, stickerModel2.stickerId) || !isNearZero(stickerModel.positionX - stickerModel2.positionX) || !isNearZero(stickerModel.positionY - stickerModel2.positionY) || !isNearZero(stickerModel.scale - stickerModel2.scale) || !isNearZero(stickerModel.rotation - stickerModel2.rotation) || !isNearZero((double) (stickerModel.alpha - stickerModel2.alpha)) || !isNearZero(stickerModel.width - stickerModel2.width) || !isNearZero(stickerModel.height - stickerModel2.height)) {
                changed = true;
            }
            return changed;
        }
    }

    /**
     * The comparison is strict, so a difference of exactly 0.005 is not near zero; NaN also fails
     * the comparison and is never near zero.
     */
    public static boolean isNearZero(double d) {
        Object[] objArr = {new Double(d)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, redirect, 9593511) ? ((Boolean) PatchProxy.accessDispatch(objArr, null, redirect, 9593511)).booleanValue() : Math.abs(d) < 0.005d;
    }

    public StickerModel(Parcel parcel) {
        Object[] objArr = {parcel};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 13608260)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 13608260);
            return;
        }
        this.stickerId = parcel.readString();
        this.stickerName = parcel.readString();
        this.positionX = parcel.readDouble();
        this.positionY = parcel.readDouble();
        this.scale = parcel.readDouble();
        this.rotation = parcel.readDouble();
        // alpha is the only float field and must be read with readFloat to stay aligned with
        // writeFloat.
        this.alpha = parcel.readFloat();
        this.width = parcel.readDouble();
        this.height = parcel.readDouble();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Object[] objArr = {parcel, Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 2806530)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 2806530);
            return;
        }
        // Order is stickerId, stickerName, positionX, positionY, scale, rotation, alpha as a
        // float, width, height, and it must match the parcel constructor.
        parcel.writeString(this.stickerId);
        parcel.writeString(this.stickerName);
        parcel.writeDouble(this.positionX);
        parcel.writeDouble(this.positionY);
        parcel.writeDouble(this.scale);
        parcel.writeDouble(this.rotation);
        parcel.writeFloat(this.alpha);
        parcel.writeDouble(this.width);
        parcel.writeDouble(this.height);
    }
}
