/*
 * Holds crop settings as a Parcelable: output compression, scale and gesture limits, aspect ratio,
 * result size bounds, two UI toggles, a destination path, and a set of uCrop AspectRatio presets.
 * The no-arg constructor sets defaults of quality 80, format 0, maximum scale 10, a 1:1 aspect
 * ratio, a 2500 by 2500 result bound, and free-style crop and grid off. All other fields stay 0,
 * false or null. writeToParcel and the Parcel constructor share one field order, and both must
 * change together.
 */
package com.meituan.phoenix.mediapicker.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.yalantis.ucrop.model.AspectRatio;

public class CropConfiguration implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int compressFormat;//压缩类型
    public int compressQuality; //压缩质量
    public int maxBitmapSize; //位图大小
    public float maxScaleMultiplier; //允许的最大缩放倍数
    public int[] allowedGestures;  //允许手势操作类型

    public float aspectRatioX, aspectRatioY; //水平和垂直方向上的长宽比
    public boolean freeStyleCrop; //是否允许自由裁剪

    public int maxResultWidth; //最大的宽度
    public int maxResultHeight; //最大的高度

    public boolean hideBottomControls; //是否隐藏底部控件
    public boolean showGrid; //显示网格

    public String destinationPath;

    public AspectRatio[] aspectRatios;

    public static CropConfiguration create() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 6102357)) {
            return (CropConfiguration) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 6102357);
        }
        return new CropConfiguration();
    }

    public CropConfiguration() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7852766)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7852766);
            return;
        }
        compressQuality = 80;
        compressFormat = 0;
        maxScaleMultiplier = 10;
        aspectRatioX = 1;
        aspectRatioY = 1;
        maxResultWidth = 2500;
        maxResultHeight = 2500;
        freeStyleCrop = false;
        showGrid = false;
    }

    public float getAspectRatioX() {
        return aspectRatioX;
    }

    public float getAspectRatioY() {
        return aspectRatioY;
    }

    public int getMaxResultHeight() {
        return maxResultHeight;
    }

    public int getMaxResultWidth() {
        return maxResultWidth;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, flags}, this, changeQuickRedirect, 12032557)) {
            PatchProxy.accessDispatch(new Object[]{dest, flags}, this, changeQuickRedirect, 12032557);
            return;
        }
        dest.writeByte((byte) (this.hideBottomControls ? 1 : 0));
        dest.writeInt(this.compressQuality);
        // A null gestures array is written with a length of -1, and createIntArray turns that back
        // into null.
        dest.writeIntArray(this.allowedGestures);
        dest.writeInt(this.compressFormat);
        dest.writeFloat(this.maxScaleMultiplier);
        dest.writeFloat(this.aspectRatioX);
        dest.writeFloat(this.aspectRatioY);
        dest.writeInt(this.maxBitmapSize);
        // The AspectRatio presets are written as a typed array. createTypedArray with
        // AspectRatio.CREATOR rebuilds them on read, and a null array stays null.
        dest.writeTypedArray(this.aspectRatios, flags);
        dest.writeByte((byte) (this.freeStyleCrop ? 1 : 0));
        dest.writeByte((byte) (this.showGrid ? 1 : 0));
        dest.writeInt(this.maxResultWidth);
        dest.writeInt(this.maxResultHeight);
        dest.writeString(this.destinationPath);
    }

    public CropConfiguration(Parcel in) {
        if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, 9389044)) {
            PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, 9389044);
            return;
        }
        // Every field defaulted here is also read from the parcel below, so each of these values
        // is overwritten right away.
        this.compressQuality = 80;
        this.compressFormat = 0;
        this.maxScaleMultiplier = 10;
        this.aspectRatioX = 1;
        this.aspectRatioY = 1;
        this.maxResultWidth = 2500;
        this.maxResultHeight = 2500;
        this.freeStyleCrop = false;
        this.showGrid = false;
        // The reads mirror writeToParcel exactly, starting with hideBottomControls as a byte.
        // Adding or moving a field on only one side misaligns every value after it.
        this.hideBottomControls = in.readByte() != 0;
        this.compressQuality = in.readInt();
        this.allowedGestures = in.createIntArray();
        this.compressFormat = in.readInt();
        this.maxScaleMultiplier = in.readFloat();
        this.aspectRatioX = in.readFloat();
        this.aspectRatioY = in.readFloat();
        this.maxBitmapSize = in.readInt();
        this.aspectRatios = in.createTypedArray(AspectRatio.CREATOR);
        this.freeStyleCrop = in.readByte() != 0;
        this.showGrid = in.readByte() != 0;
        this.maxResultWidth = in.readInt();
        this.maxResultHeight = in.readInt();
        this.destinationPath = in.readString();
    }

    public static final Creator<CropConfiguration> CREATOR = new Creator<CropConfiguration>() {
        @Override
        public CropConfiguration createFromParcel(Parcel source) {
            return new CropConfiguration(source);
        }

        @Override
        public CropConfiguration[] newArray(int size) {
            return new CropConfiguration[size];
        }
    };

}
