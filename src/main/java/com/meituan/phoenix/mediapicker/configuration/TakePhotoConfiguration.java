/*
 * Holds the options for taking a photo: whether to save it to the gallery, an output location,
 * whether to compress it and whether to crop it. It can be written to a Parcel and rebuilt through
 * CREATOR, with the Parcel constructor reading the four values in write order. getOutputPath
 * resolves the stored path each time it is read and writes the result back into the field. Guarded
 * methods hand the call to PatchProxy.accessDispatch when PatchProxy.isSupport accepts it.
 */
package com.meituan.phoenix.mediapicker.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.phoenix.mediapicker.util.MediaPickerUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

/**
 * Configuration for taking photos.
 */
public class TakePhotoConfiguration implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final Parcelable.Creator<TakePhotoConfiguration> CREATOR =
            new Parcelable.Creator<TakePhotoConfiguration>() {
                @Override
                public TakePhotoConfiguration createFromParcel(Parcel source) {
                    return new TakePhotoConfiguration(source);
                }

                @Override
                public TakePhotoConfiguration[] newArray(int size) {
                    return new TakePhotoConfiguration[size];
                }
            };

    public boolean saveToGallery;
    /**
     * Holds the raw value from setOutputPath or a parcel until getOutputPath replaces it with a
     * resolved path. writeToParcel sends whatever the field holds at that moment, so the parcelled
     * value depends on whether the getter ran first.
     */
    public String outputPath;


    public boolean compress;

    /**
     * Leaves every flag false and outputPath null.
     */
    public TakePhotoConfiguration() {

    }

    public TakePhotoConfiguration(Parcel in) {
        Object[] args = {in};
        ChangeQuickRedirect redirect = TakePhotoConfiguration.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6161901)) {
            PatchProxy.accessDispatch(args, this, redirect, 6161901);
            return;
        }
        // Read order must match writeToParcel: saveToGallery, outputPath, compress, needCrop.
        this.saveToGallery = in.readByte() != 0;
        // readString returns null when null was written, so a missing path survives the round
        // trip.
        this.outputPath = in.readString();
        this.compress = in.readByte() != 0;
        this.needCrop = in.readByte() != 0;
    }

    public static TakePhotoConfiguration create() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = TakePhotoConfiguration.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 9029346)) {
            return (TakePhotoConfiguration) PatchProxy.accessDispatch(args, null, redirect, 9029346);
        }
        return new TakePhotoConfiguration();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isCompress() {
        return compress;
    }

    /** Whether the photo goes to the crop screen before it is returned. */
    public boolean needCrop;

    public boolean isNeedCrop() {
        return needCrop;
    }

    public boolean isSaveToGallery() {
        return saveToGallery;
    }

    /**
     * A path that fails the existence check, null included if fileExists rejects it, is replaced
     * by getMediaCacheDir's result. An existing relative path such as "photos" becomes absolute,
     * resolved against the process working directory. The field keeps the resolved value, so the
     * next call checks that value instead.
     */
    public String getOutputPath() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = TakePhotoConfiguration.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1573463)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, 1573463);
        }
        // What counts as existing is decided entirely by MediaPickerUtils.fileExists.
        if (!MediaPickerUtils.fileExists(outputPath)) {
            outputPath = MediaPickerUtils.getMediaCacheDir();
        } else {
            outputPath = new File(outputPath).getAbsolutePath();
        }
        return outputPath;
    }

    /**
     * Stores the value unchecked; resolution waits until getOutputPath is called.
     */
    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    /**
     * Each boolean goes out as a single 1 or 0 byte, and the path as a string that may be null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Object[] args = {dest, new Integer(flags)};
        ChangeQuickRedirect redirect = TakePhotoConfiguration.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2949569)) {
            PatchProxy.accessDispatch(args, this, redirect, 2949569);
            return;
        }
        dest.writeByte((byte) (this.saveToGallery ? 1 : 0));
        dest.writeString(this.outputPath);
        dest.writeByte((byte) (this.compress ? 1 : 0));
        dest.writeByte((byte) (this.needCrop ? 1 : 0));
    }
}
