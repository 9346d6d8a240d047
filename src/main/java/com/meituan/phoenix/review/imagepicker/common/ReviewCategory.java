/*
 * Carries a review category (name, numeric id and a private description) between Android
 * components as a Parcelable, and also allows Java serialization. writeToParcel and the Parcel
 * constructor must handle the three fields in the same order: name, id, description. CREATOR is
 * the hook the Parcelable mechanism uses to rebuild instances from that stream.
 */
package com.meituan.phoenix.review.imagepicker.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class ReviewCategory implements Parcelable, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String typeName;
    public int typeId;
    private String typeDesc;
    /**
     * Rebuilds categories from a Parcel; unless PatchProxy reports a redirect, createFromParcel
     * simply delegates to the Parcel constructor.
     */
    public static final Creator<ReviewCategory> CREATOR = new Creator<ReviewCategory>() {
        public static ChangeQuickRedirect quickRedirect;

        public final ReviewCategory createFromParcel(Parcel source) {
            return PatchProxy.isSupport(new Object[]{source}, this, quickRedirect, false, 30190, new Class[]{Parcel.class}, ReviewCategory.class) ? (ReviewCategory) PatchProxy.accessDispatch(new Object[]{source}, this, quickRedirect, false, 30190, new Class[]{Parcel.class}, ReviewCategory.class) : new ReviewCategory(source);
        }

        public final ReviewCategory[] newArray(int size) {
            return new ReviewCategory[size];
        }
    };

    public ReviewCategory() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        // When PatchProxy.isSupport reports a redirect for this method, the call goes to
        // PatchProxy.accessDispatch instead of the field writes below.
        if (PatchProxy.isSupport(new Object[]{out, Integer.valueOf(flags)}, this, changeQuickRedirect, false, 30191, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{out, Integer.valueOf(flags)}, this, changeQuickRedirect, false, 30191, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
        } else {
            out.writeString(this.typeName);
            out.writeInt(this.typeId);
            out.writeString(this.typeDesc);
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; changing one side without the
     * other corrupts the restored values.
     */
    public ReviewCategory(Parcel in) {
        this.typeName = in.readString();
        this.typeId = in.readInt();
        this.typeDesc = in.readString();
    }
}
