/*
 * Bundles the picker's settings into one Parcelable for passing between Android components:
 * operate mode, selection limit, column count, camera visibility, and four nested settings objects
 * for picking, cropping, taking photos and previewing. The nested settings may be null. Each of
 * their getters fills a null field with that type's create() result and stores it, so a direct
 * field read can still see null where a getter would not. writeToParcel and the Parcel constructor
 * must keep the same field order. Most methods first consult PatchProxy.isSupport and, when it
 * agrees, return PatchProxy.accessDispatch's result instead of running the body.
 */
package com.meituan.phoenix.mediapicker.configuration;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.meituan.phoenix.mediapicker.constant.Constants;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class Configuration implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    // 操作模式
    public int operateMode;

    public int selectionLimit;
    public int columnCount;

    public PickConfiguration pickConfiguration;
    public CropConfiguration cropConfiguration;
    public TakePhotoConfiguration takePhotoConfiguration;
    public PreviewConfiguration previewConfiguration;

    // 是否可以拍照
    public boolean showCamera;


    @NonNull
    public static Configuration create() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 6832804)) {
            return (Configuration) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 6832804);
        }
        // A fresh instance has every int at 0, showCamera false, and all nested settings null
        // until their getters fill them.
        return new Configuration();
    }

    public Configuration() {
    }

    public Configuration(Parcel in) {
        if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, 7855573)) {
            PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, 7855573);
            return;
        }
        // Reads in the order writeToParcel writes: three ints, the camera flag as a byte, then the
        // four nested settings. Any setting that was null when written comes back null.
        this.operateMode = in.readInt();
        this.selectionLimit = in.readInt();
        this.columnCount = in.readInt();
        this.showCamera = in.readByte() != 0;
        this.pickConfiguration = in.readParcelable(PickConfiguration.class.getClassLoader());
        this.cropConfiguration = in.readParcelable(CropConfiguration.class.getClassLoader());
        this.takePhotoConfiguration = in.readParcelable(TakePhotoConfiguration.class.getClassLoader());
        this.previewConfiguration = in.readParcelable(PreviewConfiguration.class.getClassLoader());
    }

    public static final Creator<Configuration> CREATOR = new Creator<Configuration>() {
        @Override
        public Configuration createFromParcel(Parcel in) {
            return new Configuration(in);
        }

        @Override
        public Configuration[] newArray(int size) {
            return new Configuration[size];
        }
    };


    public int getOperateMode() {
        return operateMode;
    }

    public void setOperateMode(@Constants.OperateMode int operateMode) {
        this.operateMode = operateMode;
    }

    public void setPickConfiguration(PickConfiguration pickConfiguration) {
        this.pickConfiguration = pickConfiguration;
    }

    public CropConfiguration getCropConfiguration() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7496787)) {
            return (CropConfiguration) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7496787);
        }
        // The created default is kept in the field, so later edits made through the returned
        // object persist in this configuration.
        if (cropConfiguration == null) {
            cropConfiguration = CropConfiguration.create();
        }
        return cropConfiguration;
    }

    public void setCropConfiguration(CropConfiguration cropConfiguration) {
        this.cropConfiguration = cropConfiguration;
    }

    public PickConfiguration getPickConfiguration() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10207910)) {
            return (PickConfiguration) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10207910);
        }
        if (pickConfiguration == null) {
            pickConfiguration = PickConfiguration.create();
        }
        return pickConfiguration;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public TakePhotoConfiguration getTakePhotoConfiguration() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14466034)) {
            return (TakePhotoConfiguration) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14466034);
        }
        if (takePhotoConfiguration == null) {
            takePhotoConfiguration = TakePhotoConfiguration.create();
        }
        return takePhotoConfiguration;
    }


    public PreviewConfiguration getPreviewConfiguration() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7470732)) {
            return (PreviewConfiguration) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7470732);
        }
        if (previewConfiguration == null) {
            previewConfiguration = PreviewConfiguration.create();
        }
        return previewConfiguration;
    }

    public void setTakePhotoConfiguration(TakePhotoConfiguration takePhotoConfiguration) {
        this.takePhotoConfiguration = takePhotoConfiguration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, flags}, this, changeQuickRedirect, 12376517)) {
            PatchProxy.accessDispatch(new Object[]{dest, flags}, this, changeQuickRedirect, 12376517);
            return;
        }
        dest.writeInt(this.operateMode);
        dest.writeInt(this.selectionLimit);
        dest.writeInt(this.columnCount);
        // The boolean is written as one byte, 1 or 0, which the constructor's readByte() != 0
        // turns back into a boolean.
        dest.writeByte((byte) (this.showCamera ? 1 : 0));
        // writeParcelable records each nested object's class before its data, and a null nested
        // setting is written as null and read back as null.
        dest.writeParcelable(this.pickConfiguration, flags);
        dest.writeParcelable(this.cropConfiguration, flags);
        dest.writeParcelable(this.takePhotoConfiguration, flags);
        dest.writeParcelable(this.previewConfiguration, flags);
    }
}
