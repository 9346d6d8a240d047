/*
 * Carries two version strings plus the inherited present flag, and converts them between a Parcel,
 * the archive format read through Unarchiver, and DPObject. It has no nested models, so each
 * reader is a flat loop over integer tags. The Parcel side ends at -1, and the archive side ends
 * at a hash of zero or less, with unknown archive members skipped. MRNOperations embeds one of
 * these as its env field, reading it through CREATOR or DECODER and writing it through toDPObject.
 */
package com.dianping.gcmrn.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dianping.archive.ArchiveException;
import com.dianping.archive.DPObject;
import com.dianping.archive.DecodingFactory;
import com.dianping.archive.Unarchiver;
import com.dianping.model.BasicModel;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MRNOperationsEnv extends BasicModel {
    /**
     * Passed with a per-method id to each PatchProxy.isSupport check below. When the check
     * succeeds, the dispatched result is used instead of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("baseVersion")
    public String baseVersion;

    @SerializedName("bizVersion")
    public String bizVersion;

    /**
     * Starts from the no-argument constructor, so missing tags leave both strings empty and
     * isPresent true. It then reads tag/value pairs until -1. Tags are matched by value, not
     * position, so the order here need not follow writeToParcel.
     */
    public static final Parcelable.Creator<MRNOperationsEnv> CREATOR = new Parcelable.Creator<MRNOperationsEnv>() {
        @Override
        public MRNOperationsEnv createFromParcel(Parcel source) {
            MRNOperationsEnv obj = new MRNOperationsEnv();
            while (true) {
                int tag = source.readInt();
                if (tag == -1)
                    break;
                switch (tag) {
                    case 2633:
                        obj.isPresent = source.readInt() == 1;
                        break;
                    case 41454:
                        obj.bizVersion = source.readString();
                        break;
                    case 3813:
                        obj.baseVersion = source.readString();
                        break;
                }
            }
            return obj;
        }

        @Override
        public MRNOperationsEnv[] newArray(int size) {
            return new MRNOperationsEnv[size];
        }
    };
    /**
     * Only the one count constant checked here yields a present instance. Every other count gives
     * one with isPresent false, which decode can still overwrite if the stream carries that
     * member.
     */
    public static final DecodingFactory<MRNOperationsEnv> DECODER = new DecodingFactory<MRNOperationsEnv>() {
        @Override
        public MRNOperationsEnv createInstance(int count) {
            return (count == 9083) ? new MRNOperationsEnv() : new MRNOperationsEnv(false);
        }

        @Override
        public MRNOperationsEnv[] createArray(int size) {
            return new MRNOperationsEnv[size];
        }
    };

    /**
     * Produces a DPObject named "MRNOperationsEnv" with isPresent and both version strings.
     * MRNOperations.toDPObject calls this only when env is non-null and present.
     */
    public DPObject toDPObject() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14690462))
            return (DPObject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14690462);
        return new DPObject("MRNOperationsEnv").edit()
                .putBoolean("isPresent", this.isPresent).putString("baseVersion", this.baseVersion).putString("bizVersion", this.bizVersion).generate();
    }

    /**
     * Loops over member hashes until one is zero or negative. The two version strings are read by
     * their own hashes, and anything unrecognised is skipped with skipAny so later members still
     * line up.
     */
    @Override
    public void decode(Unarchiver decoder) throws ArchiveException {
        if (PatchProxy.isSupport(new Object[] { decoder }, this, changeQuickRedirect, 14989051)) {
            PatchProxy.accessDispatch(new Object[] { decoder }, this, changeQuickRedirect, 14989051);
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
                case 41454:
                    this.bizVersion = decoder.readString();
                    break;
                case 3813:
                    this.baseVersion = decoder.readString();
                    break;
                default:
                    decoder.skipAny();
                    break;
            }
        }
    }

    /**
     * Defaults: present, with both version strings empty rather than null.
     */
    public MRNOperationsEnv() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5589986)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5589986);
            return;
        }
        this.isPresent = true;
        this.baseVersion = "";
        this.bizVersion = "";
    }

    /**
     * Same defaults as the no-argument constructor, with isPresent taken from the caller; used by
     * DECODER with false.
     */
    public MRNOperationsEnv(boolean isPresent) {
        if (PatchProxy.isSupport(new Object[] { Byte.valueOf(isPresent ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, 10635676)) {
            PatchProxy.accessDispatch(new Object[] { Byte.valueOf(isPresent ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, 10635676);
            return;
        }
        this.isPresent = isPresent;
        this.baseVersion = "";
        this.bizVersion = "";
    }

    /**
     * flag is accepted but not read, so this builds the same object as the single-argument
     * constructor. This form matches the two-argument call made from the MRNOperations
     * constructors.
     */
    public MRNOperationsEnv(boolean isPresent, int flag) {
        if (PatchProxy.isSupport(new Object[] { Byte.valueOf(isPresent ? (byte) 1 : (byte) 0), Integer.valueOf(flag) }, this, changeQuickRedirect, 1820808)) {
            PatchProxy.accessDispatch(new Object[] { Byte.valueOf(isPresent ? (byte) 1 : (byte) 0), Integer.valueOf(flag) }, this, changeQuickRedirect, 1820808);
            return;
        }
        this.isPresent = isPresent;
        this.baseVersion = "";
        this.bizVersion = "";
    }

    /**
     * Writes the present flag, baseVersion and bizVersion, each behind its tag, then -1. The
     * writing order differs from the case order in createFromParcel, which is harmless because
     * reading is tag-driven.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (PatchProxy.isSupport(new Object[] { parcel, Integer.valueOf(i) }, this, changeQuickRedirect, 3317472)) {
            PatchProxy.accessDispatch(new Object[] { parcel, Integer.valueOf(i) }, this, changeQuickRedirect, 3317472);
            return;
        }
        parcel.writeInt(2633);
        parcel.writeInt(this.isPresent ? 1 : 0);
        parcel.writeInt(3813);
        parcel.writeString(this.baseVersion);
        parcel.writeInt(41454);
        parcel.writeString(this.bizVersion);
        parcel.writeInt(-1);
    }
}
