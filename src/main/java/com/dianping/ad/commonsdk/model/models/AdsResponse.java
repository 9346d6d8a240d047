/*
 * Wraps an array of AdModule entries as a response that can be parcelled, decoded from an archive,
 * or mapped by Gson under the ads key. The parcel form is the tag 30897, the typed array, then -1,
 * and the archive form uses the same tag, so the Parcel constructor, writeToParcel and decode must
 * agree on it.
 */
package com.dianping.ad.commonsdk.model.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.dianping.archive.ArchiveException;
import com.dianping.archive.Decodable;
import com.dianping.archive.DecodingFactory;
import com.dianping.archive.Unarchiver;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AdsResponse implements Parcelable, Decodable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final DecodingFactory<AdsResponse> ARCHIVE_CREATOR = new DecodingFactory<AdsResponse>() {
        @Override
        public AdsResponse[] createArray(int i) {
            return new AdsResponse[i];
        }

        // Only the id 11745 produces an instance; any other id returns null, so a mismatched id
        // gives the caller no object at all.
        @Override
        public AdsResponse createInstance(int i) {
            if (i == 11745) {
                return new AdsResponse();
            }
            return null;
        }
    };
    public static final Parcelable.Creator<AdsResponse> CREATOR = new Parcelable.Creator<AdsResponse>() {
        @Override
        public AdsResponse createFromParcel(Parcel parcel) {
            return new AdsResponse(parcel);
        }

        @Override
        public AdsResponse[] newArray(int i) {
            return new AdsResponse[i];
        }
    };

    @SerializedName("ads")
    public AdModule[] ads;

    /**
     * Leaves ads null; nothing here sets a default array.
     */
    public AdsResponse() {
    }

    /**
     * Reads tags until -1, filling ads from the typed array that follows tag 30897 through
     * AdModule.CREATOR.
     */
    public AdsResponse(Parcel parcel) {
        Object[] objArr = {parcel};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3181731)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3181731);
            return;
        }
        while (true) {
            int readInt = parcel.readInt();
            if (readInt == -1) {
                return;
            }
            if (readInt == 30897) {
                this.ads = parcel.createTypedArray(AdModule.CREATOR);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Object[] objArr = {parcel, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 600758)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 600758);
            return;
        }
        // The -1 after the array tells the Parcel constructor to stop reading.
        parcel.writeInt(30897);
        parcel.writeTypedArray(this.ads, i);
        parcel.writeInt(-1);
    }

    @Override
    public void decode(Unarchiver unarchiver) throws ArchiveException {
        Object[] objArr = {unarchiver};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 256655)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 256655);
            return;
        }
        while (true) {
            int tag = unarchiver.readMemberHash();
            if (tag > 0) {
                if (tag != 30897) {
                    unarchiver.skipAny();
                } else {
                    this.ads = unarchiver.readArray(AdModule.FACTORY);
                }
            } else {
                return;
            }
        }
    }
}
