/*
 * Wraps an MRNOperations payload with an integer code and an array of message strings, and
 * converts the whole response to and from a Parcel and the archive format. Both readers dispatch
 * on integer tags, so fields may arrive in any order. The nested payload is handled by
 * MRNOperations itself: through a ModelClassLoader for Parcel, or through MRNOperations.DECODER
 * for the archive. Unlike the payload, this wrapper has no DPObject conversion.
 */
package com.dianping.gcmrn.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dianping.archive.ArchiveException;
import com.dianping.archive.DecodingFactory;
import com.dianping.archive.Unarchiver;
import com.dianping.model.BasicModel;
import com.dianping.model.ModelClassLoader;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MRNOperationsResponse extends BasicModel {
    /**
     * Passed with a per-method id to each PatchProxy.isSupport check. When a check succeeds, the
     * dispatched call stands in for that method's body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("data")
    public MRNOperations data;

    @SerializedName("msgs")
    public String[] msgs;

    @SerializedName("code")
    public int code;

    /**
     * Starts from the no-argument constructor, so a missing tag leaves code at 0, msgs empty and
     * data as an absent MRNOperations. It then reads tag/value pairs until -1.
     */
    public static final Parcelable.Creator<MRNOperationsResponse> CREATOR = new Parcelable.Creator<MRNOperationsResponse>() {
        @Override
        public MRNOperationsResponse createFromParcel(Parcel source) {
            MRNOperationsResponse obj = new MRNOperationsResponse();
            while (true) {
                int tag = source.readInt();
                if (tag == -1)
                    break;
                switch (tag) {
                    case 2633:
                        obj.isPresent = (source.readInt() == 1);
                        break;
                    case 44483:
                        obj.code = source.readInt();
                        break;
                    case 61316:
                        obj.data = source.readParcelable(new ModelClassLoader(MRNOperations.class));
                        break;
                    case 18721:
                        obj.msgs = source.createStringArray();
                        break;
                }
            }
            return obj;
        }

        @Override
        public MRNOperationsResponse[] newArray(int size) {
            return new MRNOperationsResponse[size];
        }
    };
    /**
     * Only the single count constant checked here gives a present response. Any other count gives
     * isPresent false until decode reads that member from the stream.
     */
    public static final DecodingFactory<MRNOperationsResponse> DECODER = new DecodingFactory<MRNOperationsResponse>() {
        @Override
        public MRNOperationsResponse createInstance(int count) {
            return (count == 55248) ? new MRNOperationsResponse() : new MRNOperationsResponse(false);
        }

        @Override
        public MRNOperationsResponse[] createArray(int size) {
            return new MRNOperationsResponse[size];
        }
    };


    /**
     * Reads member hashes until one is zero or negative. The nested payload is delegated to
     * MRNOperations.DECODER, so its own members are consumed inside that call before this loop
     * continues with the next hash.
     */
    @Override
    public void decode(Unarchiver decoder) throws ArchiveException {
        if (PatchProxy.isSupport(new Object[] { decoder }, this, changeQuickRedirect, 10278102)) {
            PatchProxy.accessDispatch(new Object[] { decoder }, this, changeQuickRedirect, 10278102);
            return;
        }
        while (true) {
            int n = decoder.readMemberHash();
            if (n <= 0)
                break;
            switch (n) {
                case 2633:
                    this.isPresent = decoder.readBoolean();
                    break;
                case 44483:
                    this.code = decoder.readInt();
                    break;
                case 18721:
                    this.msgs = decoder.readStringArray();
                    break;
                case 61316:
                    this.data = decoder.<MRNOperations>readObject(MRNOperations.DECODER);
                    break;
                default:
                    // Unknown members are stepped over so the following hashes still line up.
                    decoder.skipAny();
                    break;
            }
        }
    }

    /**
     * Defaults: present, code 0, no messages. data is built with MRNOperations(false, 0), which
     * starts that model's nesting count, so its env is created at level 1.
     */
    public MRNOperationsResponse() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8648046)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8648046);
            return;
        }
        this.isPresent = true;
        this.msgs = new String[0];
        this.data = new MRNOperations(false, 0);
        this.code = 0;
    }

    /**
     * Same defaults as the no-argument constructor, with isPresent taken from the caller; DECODER
     * uses this constructor with false.
     */
    public MRNOperationsResponse(boolean isPresent) {
        if (PatchProxy.isSupport(new Object[] { Byte.valueOf(isPresent ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, 3897205)) {
            PatchProxy.accessDispatch(new Object[] { Byte.valueOf(isPresent ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, 3897205);
            return;
        }
        this.isPresent = isPresent;
        this.msgs = new String[0];
        this.data = new MRNOperations(false, 0);
        this.code = 0;
    }


    /**
     * Writes the present flag, msgs, data and code, each behind its tag, then -1. createFromParcel
     * must keep a case for every tag written here, with the matching read form: createStringArray
     * for writeStringArray, and readParcelable for writeParcelable.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (PatchProxy.isSupport(new Object[] { parcel, Integer.valueOf(i) }, this, changeQuickRedirect, 4246245)) {
            PatchProxy.accessDispatch(new Object[] { parcel, Integer.valueOf(i) }, this, changeQuickRedirect, 4246245);
            return;
        }
        parcel.writeInt(2633);
        parcel.writeInt(this.isPresent ? 1 : 0);
        parcel.writeInt(18721);
        parcel.writeStringArray(this.msgs);
        parcel.writeInt(61316);
        parcel.writeParcelable(this.data, i);
        parcel.writeInt(44483);
        parcel.writeInt(this.code);
        parcel.writeInt(-1);
    }
}
