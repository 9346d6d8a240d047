/*
 * Holds a search-suggestion response, made of a count, a list of POI tips and a coordinate-type
 * string, and moves it through a Parcel. writeToParcel writes count, tips and ret_coordtype in
 * that order, and the Parcel constructor reads them back in the same order, rebuilding the POI
 * list through POI.CREATOR. Guarded methods first hand the call to a registered hot patch if there
 * is one.
 */
package com.meituan.sankuai.map.unity.lib.models.poi;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

@Keep
public class SuggestResult implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The count is a separate field and is not derived from tips; nothing here keeps the two
     * equal.
     */
    public int count;
    public List<POI> tips;
    public String ret_coordtype;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, flags}, this, changeQuickRedirect, 4589212)) {
            PatchProxy.accessDispatch(new Object[]{dest, flags}, this, changeQuickRedirect, 4589212);
            return;
        }
        dest.writeInt(this.count);
        // writeTypedList writes the list size, or -1 for a null list, and then each POI; on
        // reading, createTypedArrayList turns -1 back into a null list.
        dest.writeTypedList(this.tips);
        dest.writeString(this.ret_coordtype);
    }

    public SuggestResult() {
    }

    /**
     * Must read in the exact order of writeToParcel. If a patch claims the call, the fields keep
     * their defaults: 0 and two nulls.
     */
    public SuggestResult(Parcel in) {
        if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, 9364963)) {
            PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, 9364963);
            return;
        }
        this.count = in.readInt();
        this.tips = in.createTypedArrayList(POI.CREATOR);
        this.ret_coordtype = in.readString();
    }

    public static final Parcelable.Creator<SuggestResult> CREATOR = new Parcelable.Creator<SuggestResult>() {
        @Override
        public SuggestResult createFromParcel(Parcel source) {
            return new SuggestResult(source);
        }

        @Override
        public SuggestResult[] newArray(int size) {
            return new SuggestResult[size];
        }
    };

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<POI> getTips() {
        return tips;
    }

    public void setTips(List<POI> tips) {
        this.tips = tips;
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9981094)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9981094);
        }
        // The output is labelled "PoiResult" and not the class name, for example
        // PoiResult{count=2, tips=[...], ret_coordtype=null}, where tips is printed through each
        // POI's own toString.
        return "PoiResult{" +
                "count=" + count +
                ", tips=" + tips +
                ", ret_coordtype=" + ret_coordtype +
                '}';
    }
}
