/*
 * Carries what a preview screen needs: the items to show, the index to start at, a fullscreen
 * flag, back and confirm icon ids, whether to load originals, and placeholder and error drawable
 * ids. It can be written to a Parcel and rebuilt through CREATOR. The no-arg constructor and
 * create() leave every field at its Java default, meaning a null list, 0 or false. Only position
 * has a setter, so other values are set on the public fields. As in PickConfiguration, guarded
 * methods defer to PatchProxy.accessDispatch when isSupport accepts the call.
 */
package com.meituan.phoenix.mediapicker.configuration;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.DrawableRes;

import com.meituan.phoenix.mediapicker.bean.BaseMediaBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

/**
 * Preview configuration.
 */
public class PreviewConfiguration implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final Parcelable.Creator<PreviewConfiguration> CREATOR =
            new Parcelable.Creator<PreviewConfiguration>() {
                @Override
                public PreviewConfiguration createFromParcel(Parcel source) {
                    return new PreviewConfiguration(source);
                }

                @Override
                public PreviewConfiguration[] newArray(int size) {
                    return new PreviewConfiguration[size];
                }
            };

    /**
     * getItems returns this field directly and does not create a list, so it stays null until
     * assigned.
     */
    public ArrayList<BaseMediaBean> items;

    /**
     * Stored and parcelled as any int, with no check against the size of items.
     */
    public int position;

    public boolean fullscreen;

    @DrawableRes
    public int backIconRes;

    @DrawableRes
    public int confirmIconRes;

    /**
     * Runs no PatchProxy check and assigns nothing.
     */
    public PreviewConfiguration() {

    }

    /**
     * When PatchProxy takes the call, the early return skips all reads, and every field keeps its
     * default.
     */
    public PreviewConfiguration(Parcel in) {
        Object[] args = {in};
        ChangeQuickRedirect redirect = PreviewConfiguration.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13743797)) {
            PatchProxy.accessDispatch(args, this, redirect, 13743797);
            return;
        }
        // Read order must match writeToParcel: items, position, fullscreen, backIconRes,
        // confirmIconRes, loadOriginal, placeholderRes, errorRes. Elements are rebuilt with
        // BaseMediaBean.CREATOR.
        this.items = in.createTypedArrayList(BaseMediaBean.CREATOR);
        this.position = in.readInt();
        this.fullscreen = in.readByte() != 0;
        this.backIconRes = in.readInt();
        this.confirmIconRes = in.readInt();
        this.loadOriginal = in.readByte() != 0;
        this.placeholderRes = in.readInt();
        this.errorRes = in.readInt();
    }

    /**
     * Static, so PatchProxy gets null as the receiver; otherwise it returns a fresh instance with
     * all defaults.
     */
    public static PreviewConfiguration create() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = PreviewConfiguration.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 12900135)) {
            return (PreviewConfiguration) PatchProxy.accessDispatch(args, null, redirect, 12900135);
        }
        return new PreviewConfiguration();
    }

    public int getPosition() {
        return position;
    }

    @DrawableRes
    public int getConfirmIconRes() {
        return confirmIconRes;
    }

    public ArrayList<BaseMediaBean> getItems() {
        return items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @DrawableRes
    public int getBackIconRes() {
        return backIconRes;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    /**
     * initial position .
     *
     * @param position initial position.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Each boolean goes out as a 1 or 0 byte. A null items list is written as a marker that
     * createTypedArrayList reads back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Object[] args = {dest, new Integer(flags)};
        ChangeQuickRedirect redirect = PreviewConfiguration.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9744746)) {
            PatchProxy.accessDispatch(args, this, redirect, 9744746);
            return;
        }
        dest.writeTypedList(this.items);
        dest.writeInt(this.position);
        dest.writeByte((byte) (this.fullscreen ? 1 : 0));
        dest.writeInt(this.backIconRes);
        dest.writeInt(this.confirmIconRes);
        dest.writeByte((byte) (this.loadOriginal ? 1 : 0));
        dest.writeInt(this.placeholderRes);
        dest.writeInt(this.errorRes);
    }


    /** How the preview pages load: originals or fitted, placeholder and failure art. */
    public boolean loadOriginal;
    public int placeholderRes;
    public int errorRes;

    public boolean isLoadOriginal() {
        return loadOriginal;
    }

    public int getPlaceholderRes() {
        return placeholderRes;
    }

    public int getErrorRes() {
        return errorRes;
    }
}
