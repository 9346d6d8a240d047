/*
 * Holds an array of ExpBiInfoDTO entries plus the inherited present flag, and moves it between a
 * Parcel and the archive format read through Unarchiver. Both readers loop over integer tags: the
 * Parcel one stops at -1, and the archive one stops at a hash of zero or less after skipping
 * unknown members. The array elements are handled by ExpBiInfoDTO's own CREATOR and
 * archiveCreator. Constructors start the array empty, so readers that find no array tag leave it
 * empty.
 */
package com.dianping.gcmrn.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dianping.archive.ArchiveException;
import com.dianping.archive.DecodingFactory;
import com.dianping.archive.Unarchiver;
import com.dianping.model.BasicModel;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PrerenderGcbupgConfigData extends BasicModel {
    /**
     * Passed with a per-method id to every PatchProxy.isSupport call here. When a call returns
     * true, the dispatched result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("expBiInfoDTOs")
    public ExpBiInfoDTO[] expBiInfoDTOs;

    /**
     * Begins with a present object holding an empty array, then reads tag/value pairs until -1.
     * The array is rebuilt with ExpBiInfoDTO.CREATOR, matching writeTypedArray in writeToParcel.
     */
    public static final Parcelable.Creator<PrerenderGcbupgConfigData> CREATOR = new Parcelable.Creator<PrerenderGcbupgConfigData>() {
        @Override
        public PrerenderGcbupgConfigData createFromParcel(Parcel source) {
            PrerenderGcbupgConfigData obj = new PrerenderGcbupgConfigData();
            while (true) {
                int tag = source.readInt();
                if (tag == -1)
                    break;
                switch (tag) {
                    case 22997:
                        obj.expBiInfoDTOs = source.createTypedArray(ExpBiInfoDTO.CREATOR);
                        break;
                    case 2633:
                        obj.isPresent = (source.readInt() == 1);
                        break;
                }
            }
            return obj;
        }

        @Override
        public PrerenderGcbupgConfigData[] newArray(int size) {
            return new PrerenderGcbupgConfigData[size];
        }
    };
    /**
     * A present instance comes only from the one count constant checked here. Any other count
     * gives isPresent false, which decode may still overwrite from the stream.
     */
    public static final DecodingFactory<PrerenderGcbupgConfigData> DECODER = new DecodingFactory<PrerenderGcbupgConfigData>() {
        @Override
        public PrerenderGcbupgConfigData createInstance(int count) {
            return (count == 25009) ? new PrerenderGcbupgConfigData() : new PrerenderGcbupgConfigData(false);
        }

        @Override
        public PrerenderGcbupgConfigData[] createArray(int size) {
            return new PrerenderGcbupgConfigData[size];
        }
    };


    /**
     * Reads member hashes until one is zero or negative. The array is read element by element
     * through ExpBiInfoDTO.archiveCreator, and any other hash is skipped so later members stay
     * aligned.
     */
    @Override
    public void decode(Unarchiver decoder) throws ArchiveException {
        if (PatchProxy.isSupport(new Object[] { decoder }, this, changeQuickRedirect, 853063)) {
            PatchProxy.accessDispatch(new Object[] { decoder }, this, changeQuickRedirect, 853063);
            return;
        }
        while (true) {
            int n = decoder.readMemberHash();
            if (n <= 0)
                break;
            switch (n) {
                case 22997:
                    this.expBiInfoDTOs = decoder.<ExpBiInfoDTO>readArray(ExpBiInfoDTO.archiveCreator);
                    break;
                case 2633:
                    this.isPresent = decoder.readBoolean();
                    break;
                default:
                    decoder.skipAny();
                    break;
            }
        }
    }

    /**
     * Defaults: present, with an empty array rather than null.
     */
    public PrerenderGcbupgConfigData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4569275)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4569275);
            return;
        }
        this.isPresent = true;
        this.expBiInfoDTOs = new ExpBiInfoDTO[0];
    }

    /**
     * Same defaults, but with isPresent taken from the caller; DECODER uses this constructor with
     * false.
     */
    public PrerenderGcbupgConfigData(boolean isPresent) {
        if (PatchProxy.isSupport(new Object[] { Byte.valueOf(isPresent ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, 12336981)) {
            PatchProxy.accessDispatch(new Object[] { Byte.valueOf(isPresent ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, 12336981);
            return;
        }
        this.isPresent = isPresent;
        this.expBiInfoDTOs = new ExpBiInfoDTO[0];
    }


    /**
     * Writes the present flag and the typed array, each behind its tag, then -1. createFromParcel
     * must handle both tags and read the array with createTypedArray to stay in step.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (PatchProxy.isSupport(new Object[] { parcel, Integer.valueOf(i) }, this, changeQuickRedirect, 2375008)) {
            PatchProxy.accessDispatch(new Object[] { parcel, Integer.valueOf(i) }, this, changeQuickRedirect, 2375008);
            return;
        }
        parcel.writeInt(2633);
        parcel.writeInt(this.isPresent ? 1 : 0);
        parcel.writeInt(22997);
        parcel.writeTypedArray(this.expBiInfoDTOs, i);
        parcel.writeInt(-1);
    }
}
