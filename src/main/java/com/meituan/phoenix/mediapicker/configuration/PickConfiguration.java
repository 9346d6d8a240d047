/*
 * Holds the options for one media pick in public fields with getters and setters, and can be
 * written to a Parcel and rebuilt from one. A caller gets an instance from create() or the no-arg
 * constructor, which starts with minCount 1 and maxCount Integer.MAX_VALUE, then sets options
 * through setters or the fields directly. The receiving side rebuilds it through CREATOR, which
 * calls the Parcel constructor, so writeToParcel and that constructor must keep the same field
 * order and types. Several methods first ask PatchProxy.isSupport whether to redirect the call
 * through the static changeQuickRedirect; if so, they return what accessDispatch yields and skip
 * their own body.
 */
package com.meituan.phoenix.mediapicker.configuration;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntRange;

import com.meituan.phoenix.mediapicker.bean.MediaBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public class PickConfiguration implements Parcelable {

    /**
     * Static and shared by every instance; each guarded method passes it to PatchProxy together
     * with its argument array and its own constant id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray only allocates an array
     * whose slots are all null.
     */
    public static final Creator<PickConfiguration> CREATOR = new Creator<PickConfiguration>() {
        @Override
        public PickConfiguration createFromParcel(Parcel source) {
            return new PickConfiguration(source);
        }

        @Override
        public PickConfiguration[] newArray(int size) {
            return new PickConfiguration[size];
        }
    };

    /**
     * A plain int on the wire and in memory; the PickMediaType annotation on its getter and setter
     * lists no allowed values.
     */
    public int mediaType;
    /**
     * Null after the no-arg constructor, after setMediaBeans(null), or after reading a parcel that
     * held a null list; getMediaBeans replaces null with an empty list.
     */
    public ArrayList<MediaBean> mediaBeans;

    public boolean singlePick;
    public boolean cameraEnabled;
    public boolean cropEnabled;
    public boolean originalEnabled;
    public boolean showPreview;
    public boolean previewEnabled;
    public boolean allowMultiple;
    /**
     * setMinCount keeps this at 1 or more, but direct writes to the public field and the Parcel
     * constructor store any int.
     */
    public int minCount;
    public int maxCount;

    /**
     * This class does no range checks on these limits and they stay 0 until set.
     */
    public long minSize;
    public long maxSize;
    public long maxDuration;
    public long minDimension;

    /**
     * Both drawable ids stay 0 until assigned, and 0 is never a valid Android resource id.
     */
    @DrawableRes
    public int placeholderRes;

    @DrawableRes
    public int iconRes;

    /**
     * If PatchProxy takes the call, the body returns before the defaults, so minCount and maxCount
     * stay 0; allowedTypes still gets Integer.MAX_VALUE from its field initializer, which runs
     * before this body.
     */
    public PickConfiguration() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = PickConfiguration.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13854134)) {
            PatchProxy.accessDispatch(args, this, redirect, 13854134);
            return;
        }
        minCount = 1;
        maxCount = Integer.MAX_VALUE;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A mismatch shifts every later
     * value.
     */
    public PickConfiguration(Parcel in) {
        Object[] args = {in};
        ChangeQuickRedirect redirect = PickConfiguration.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5529520)) {
            PatchProxy.accessDispatch(args, this, redirect, 5529520);
            return;
        }
        minCount = 1;
        maxCount = Integer.MAX_VALUE;
        mediaType = in.readInt();
        // createTypedArrayList returns null when the writer stored a null list, so mediaBeans can
        // come back null here.
        mediaBeans = in.createTypedArrayList(MediaBean.CREATOR);
        // Each boolean travels as one byte, and any nonzero byte reads back as true.
        cameraEnabled = in.readByte() != 0;
        minCount = in.readInt();
        singlePick = in.readByte() != 0;
        showPreview = in.readByte() != 0;
        cropEnabled = in.readByte() != 0;
        originalEnabled = in.readByte() != 0;
        maxCount = in.readInt();
        previewEnabled = in.readByte() != 0;
        allowMultiple = in.readByte() != 0;
        maxDuration = in.readLong();
        placeholderRes = in.readInt();
        iconRes = in.readInt();
        minSize = in.readLong();
        maxSize = in.readLong();
        minDimension = in.readLong();
        // minDuration and the fields after it are declared lower in the class, but their values
        // still sit at the end of the stream, after minDimension.
        minDuration = in.readLong();
        sendOrigin = in.readByte() != 0;
        mediaListDisabled = in.readByte() != 0;
        previewMode = in.readByte() != 0;
        previewSize = in.readInt();
        previewPlaceholder = in.readInt();
        allowedTypes = in.readInt();
    }

    /**
     * create Pick configuration.
     *
     * @return new instance
     */
    public static PickConfiguration create() {
        // The method is static, so null stands in for the receiver; a redirected call returns
        // whatever accessDispatch yields, cast to PickConfiguration.
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = PickConfiguration.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 6085710)) {
            return (PickConfiguration) PatchProxy.accessDispatch(args, null, redirect, 6085710);
        }
        return new PickConfiguration();
    }

    @Override
    public int describeContents() {
        // 0 means the flattened object holds no file descriptors.
        return 0;
    }

    /**
     * Creates and stores an empty list when none is set, so items a caller adds to the result stay
     * in this configuration; the result is the field itself, not a copy.
     */
    public ArrayList<MediaBean> getMediaBeans() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = PickConfiguration.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12950453)) {
            return (ArrayList) PatchProxy.accessDispatch(args, this, redirect, 12950453);
        }
        if (this.mediaBeans == null) {
            this.mediaBeans = new ArrayList<>();
        }
        return mediaBeans;
    }

    /**
     * Stores the reference as given, null included; getMediaBeans later turns null into an empty
     * list.
     */
    public void setMediaBeans(ArrayList<MediaBean> mediaBeans) {
        this.mediaBeans = mediaBeans;
    }

    public void setOriginalEnabled(boolean originalEnabled) {
        this.originalEnabled = originalEnabled;
    }

    public void setSinglePick(boolean singlePick) {
        this.singlePick = singlePick;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    @DrawableRes
    public int getIconRes() {
        return iconRes;
    }

    @PickMediaType
    public int getMediaType() {
        return mediaType;
    }

    public int getMinCount() {
        return minCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public long getMinSize() {
        return minSize;
    }

    public long getMaxSize() {
        return maxSize;
    }

    public long getMinDimension() {
        return minDimension;
    }

    public long getMaxDuration() {
        return maxDuration;
    }

    @DrawableRes
    public int getPlaceholderRes() {
        return placeholderRes;
    }

    public boolean isCameraEnabled() {
        return cameraEnabled;
    }

    public boolean isAllowMultiple() {
        return allowMultiple;
    }

    public boolean isCropEnabled() {
        return cropEnabled;
    }

    public boolean isPreviewEnabled() {
        return previewEnabled;
    }

    public boolean isShowPreview() {
        return showPreview;
    }

    public boolean isOriginalEnabled() {
        return originalEnabled;
    }

    public boolean isSinglePick() {
        return singlePick;
    }

    public void setCameraEnabled(boolean cameraEnabled) {
        this.cameraEnabled = cameraEnabled;
    }

    public void setAllowMultiple(boolean allowMultiple) {
        this.allowMultiple = allowMultiple;
    }

    public void setCropEnabled(boolean cropEnabled) {
        this.cropEnabled = cropEnabled;
    }

    /**
     * @param minCount min count to select.
     */
    public void setMinCount(@IntRange(from = 1) int minCount) {
        // The argument is boxed so it can go into the Object array that PatchProxy inspects.
        Object[] args = {new Integer(minCount)};
        ChangeQuickRedirect redirect = PickConfiguration.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3331073)) {
            PatchProxy.accessDispatch(args, this, redirect, 3331073);
            return;
        }
        // Values below 1 are raised to 1: setMinCount(0) and setMinCount(-5) both store 1, while
        // setMinCount(3) stores 3. @IntRange only guides lint and does not reject anything at run
        // time.
        if (minCount <= 1) {
            this.minCount = 1;
        } else {
            this.minCount = minCount;
        }
    }

    /**
     * @param minDimension min dimension of selected media.
     */
    public void setMinDimension(long minDimension) {
        Object[] args = {new Long(minDimension)};
        ChangeQuickRedirect redirect = PickConfiguration.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15001027)) {
            PatchProxy.accessDispatch(args, this, redirect, 15001027);
            return;
        }
        // Stored as given, with no check against zero or negative values.
        this.minDimension = minDimension;
    }

    /**
     * @param minSize min size of selected media.
     */
    public void setMinSize(long minSize) {
        Object[] args = {new Long(minSize)};
        ChangeQuickRedirect redirect = PickConfiguration.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7632859)) {
            PatchProxy.accessDispatch(args, this, redirect, 7632859);
            return;
        }
        this.minSize = minSize;
    }

    /**
     * @param mediaType type of media to pick.
     */
    public void setMediaType(@PickMediaType int mediaType) {
        this.mediaType = mediaType;
    }

    /**
     * @param maxSize max selected size.
     */
    public void setMaxSize(long maxSize) {
        Object[] args = {new Long(maxSize)};
        ChangeQuickRedirect redirect = PickConfiguration.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6228268)) {
            PatchProxy.accessDispatch(args, this, redirect, 6228268);
            return;
        }
        this.maxSize = maxSize;
    }

    /**
     * @param maxDuration max duration of selected media.
     */
    public void setMaxDuration(long maxDuration) {
        Object[] args = {new Long(maxDuration)};
        ChangeQuickRedirect redirect = PickConfiguration.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16245505)) {
            PatchProxy.accessDispatch(args, this, redirect, 16245505);
            return;
        }
        this.maxDuration = maxDuration;
    }

    /**
     * Writes int mediaType, then the typed list, then the flags and limits in a fixed interleaved
     * order, ending with allowedTypes. A new field has to go at the same point here and in the
     * Parcel constructor, or every value after it shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Object[] args = {dest, new Integer(flags)};
        ChangeQuickRedirect redirect = PickConfiguration.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5079137)) {
            PatchProxy.accessDispatch(args, this, redirect, 5079137);
            return;
        }
        dest.writeInt(mediaType);
        // A null list is written as a marker that createTypedArrayList turns back into null, so
        // mediaBeans need not be set before parcelling.
        dest.writeTypedList(mediaBeans);
        dest.writeByte((byte) (cameraEnabled ? 1 : 0));
        dest.writeInt(minCount);
        dest.writeByte((byte) (singlePick ? 1 : 0));
        dest.writeByte((byte) (showPreview ? 1 : 0));
        dest.writeByte((byte) (cropEnabled ? 1 : 0));
        dest.writeByte((byte) (originalEnabled ? 1 : 0));
        dest.writeInt(maxCount);
        dest.writeByte((byte) (previewEnabled ? 1 : 0));
        dest.writeByte((byte) (allowMultiple ? 1 : 0));
        dest.writeLong(maxDuration);
        dest.writeInt(placeholderRes);
        dest.writeInt(iconRes);
        dest.writeLong(minSize);
        dest.writeLong(maxSize);
        dest.writeLong(minDimension);
        // These trailing fields are parcelled even though only sendOrigin has a setter; the rest
        // carry whatever was assigned to the public fields.
        dest.writeLong(minDuration);
        dest.writeByte((byte) (sendOrigin ? 1 : 0));
        dest.writeByte((byte) (mediaListDisabled ? 1 : 0));
        dest.writeByte((byte) (previewMode ? 1 : 0));
        dest.writeInt(previewSize);
        dest.writeInt(previewPlaceholder);
        dest.writeInt(allowedTypes);
    }

    /** Shortest video that can be picked, in ms. */
    public long minDuration;
    /** Whether the picked media go as originals, as the user chose on the picker. */
    public boolean sendOrigin;
    /**
     * Has a getter but no setter, so it changes only through the public field or a parcel.
     */
    public boolean mediaListDisabled;
    /** The page picker's images: originals or fitted, placeholder and failure art. */
    public boolean previewMode;
    /**
     * No setters for these two ints; they stay 0 until assigned directly or read from a parcel.
     */
    public int previewSize;
    public int previewPlaceholder;
    /** File types that can be picked, as the bit mask that MediaPickerUtils reads (all by default). */
    public int allowedTypes = Integer.MAX_VALUE;

    public long getMinDuration() {
        return minDuration;
    }

    public boolean isSendOrigin() {
        return sendOrigin;
    }

    public void setSendOrigin(boolean sendOrigin) {
        this.sendOrigin = sendOrigin;
    }

    public boolean isMediaListDisabled() {
        return mediaListDisabled;
    }

    public boolean getPreviewMode() {
        return previewMode;
    }

    public int getPreviewSize() {
        return previewSize;
    }

    public int getPreviewPlaceholder() {
        return previewPlaceholder;
    }

    public int getAllowedTypes() {
        return allowedTypes;
    }

    public @interface PickMediaType {
    }

}
