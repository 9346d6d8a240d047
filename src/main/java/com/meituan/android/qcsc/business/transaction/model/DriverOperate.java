/*
 * Gson model for an operate entry that can also be passed between components as a Parcelable.
 * writeToParcel writes code, text and the actions list, and the Parcel constructor reads them back
 * in that same order through CREATOR. Each DriverOperateItem in the list is written and rebuilt
 * through its own CREATOR.
 */
package com.meituan.android.qcsc.business.transaction.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class DriverOperate implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Android rebuilds instances through CREATOR: createFromParcel delegates to the Parcel
     * constructor, and newArray only allocates a null-filled array of the requested size.
     */
    public static final Parcelable.Creator<DriverOperate> CREATOR = new Parcelable.Creator<DriverOperate>() {
        @Override
        public DriverOperate createFromParcel(Parcel parcel) {
            return new DriverOperate(parcel);
        }

        @Override
        public DriverOperate[] newArray(int size) {
            return new DriverOperate[size];
        }
    };
    @SerializedName("popTips")
    public String popTips;
    @SerializedName("code")
    public int code;
    @SerializedName("text")
    public String text;
    @SerializedName("actions")
    public List<DriverOperateItem> actions;

    @Override
    public int describeContents() {
        return 0;
    }

    public DriverOperate(Parcel in) {
        // When PatchProxy reports a patch for this constructor, the call is dispatched to it and
        // the field reads below are skipped.
        if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, 11842213)) {
            PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, 11842213);
            return;
        }
        this.code = in.readInt();
        this.text = in.readString();
        // createTypedArrayList rebuilds each element through DriverOperateItem.CREATOR, and a list
        // that was written as null comes back as null.
        this.actions = in.createTypedArrayList(DriverOperateItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, 6802331)) {
            PatchProxy.accessDispatch(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, 6802331);
            return;
        }
        // The reader expects exactly int, string, typed list in this order, so any added value
        // must go into both methods at the same position.
        dest.writeInt(this.code);
        dest.writeString(this.text);
        dest.writeTypedList(this.actions);
    }
}
