/*
 * Holds one common phrase (id, message type and text) that Gson fills from the JSON keys phraseId,
 * msgType and content, and that can be sent through a Parcel. The fields are written and read in
 * the same order (int, int, string), so writeToParcel and the Parcel constructor must stay in
 * step.
 */
package com.meituan.android.qcsc.business.im.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CommonWordEntity implements Parcelable {

    /**
     * Static redirect hook: when it is set and PatchProxy.isSupport accepts a call, the method
     * hands its arguments to PatchProxy.accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("phraseId")
    public int phraseId;
    @SerializedName("msgType")
    public int msgType;
    @SerializedName("content")
    public String content;

    public CommonWordEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Object[] args = {dest, new Integer(flags)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9008857)) {
            PatchProxy.accessDispatch(args, this, redirect, 9008857);
            return;
        }
        // This order must match the reads in the Parcel constructor; otherwise msgType could be
        // read into phraseId.
        dest.writeInt(this.phraseId);
        dest.writeInt(this.msgType);
        dest.writeString(this.content);
    }

    public CommonWordEntity(Parcel in) {
        Object[] args = {in};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9100281)) {
            PatchProxy.accessDispatch(args, this, redirect, 9100281);
            return;
        }
        this.phraseId = in.readInt();
        this.msgType = in.readInt();
        this.content = in.readString();
    }

    /**
     * Required by Parcelable; each entity is rebuilt through the Parcel constructor.
     */
    public static final Creator<CommonWordEntity> CREATOR = new Creator<CommonWordEntity>() {
        @Override
        public CommonWordEntity createFromParcel(Parcel source) {
            return new CommonWordEntity(source);
        }

        @Override
        public CommonWordEntity[] newArray(int size) {
            return new CommonWordEntity[size];
        }
    };
}
