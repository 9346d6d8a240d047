/*
 * Holds one picture category for a review (a numeric id, a name and a private description) and
 * carries it between Android components by Parcel or Java serialization. The static CREATOR
 * rebuilds an instance through the Parcel constructor, which must read the fields in the same
 * order writeToParcel writes them: name, id, description. The constructors, writeToParcel and the
 * creator's createFromParcel first ask PatchProxy.isSupport. When it reports a redirect,
 * accessDispatch runs and the method's own body is skipped.
 */
package com.meituan.phoenix.guest.review.imagepicker.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class ReviewCategory implements Parcelable, Serializable {

    /**
     * Assigned once, at the end of the static block; Android finds this public static field by
     * name when it unparcels the class.
     */
    public static final Creator<ReviewCategory> CREATOR;
    public static ChangeQuickRedirect changeQuickRedirect;
    public int typeId;
    public String typeName;
    private String typeDesc;

    static {
        Creator<ReviewCategory> creator = null;
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "133a8cf3810a863eba5eed642943490e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "133a8cf3810a863eba5eed642943490e", new Class[0], Void.TYPE);
        } else {
            // Only this else branch builds a creator; on the redirect branch CREATOR receives the
            // null set above.
            creator = new Creator() {
                public static ChangeQuickRedirect creatorChangeQuickRedirect;

                @Override
                public final ReviewCategory createFromParcel(Parcel parcel) {
                    return PatchProxy.isSupport(new Object[]{parcel}, this, creatorChangeQuickRedirect, false, "78f66db55ea979118e9d8cba8fd82863", 4611686018427387904L, new Class[]{Parcel.class}, ReviewCategory.class) ? (ReviewCategory)PatchProxy.accessDispatch(new Object[]{parcel}, this, creatorChangeQuickRedirect, false, "78f66db55ea979118e9d8cba8fd82863", new Class[]{Parcel.class}, ReviewCategory.class) : new ReviewCategory(parcel);
                }

                @Override
                public final ReviewCategory[] newArray(int size) {
                    // The new array holds only nulls; it is the caller that fills the slots.
                    return new ReviewCategory[size];
                }
            };
        }
        CREATOR = creator;
    }

    /**
     * Sets no field, so typeId starts at 0 and both strings at null.
     */
    public ReviewCategory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f2013873a9ce3a48e1af1d2e407dab15", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f2013873a9ce3a48e1af1d2e407dab15", new Class[0], Void.TYPE);
        }

    }

    public ReviewCategory(Parcel parcel) {
        if (PatchProxy.isSupport(new Object[]{parcel}, this, changeQuickRedirect, false, "98fb3fee372c7f894fd6d2b2c93afd6e", 4611686018427387904L, new Class[]{Parcel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{parcel}, this, changeQuickRedirect, false, "98fb3fee372c7f894fd6d2b2c93afd6e", new Class[]{Parcel.class}, Void.TYPE);
        } else {
            // The order must mirror writeToParcel exactly: reading the int before the first string
            // would take bytes written for the name as the id.
            this.typeName = parcel.readString();
            this.typeId = parcel.readInt();
            this.typeDesc = parcel.readString();
        }
    }

    @Override
    public int describeContents() {
        // 0 tells Android the parcel carries no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (PatchProxy.isSupport(new Object[]{parcel, flags}, this, changeQuickRedirect, false, "9c583605ae087730009459c09bc036ca", 4611686018427387904L, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{parcel, flags}, this, changeQuickRedirect, false, "9c583605ae087730009459c09bc036ca", new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
        } else {
            // Name, id, description: the same order the Parcel constructor reads them back.
            parcel.writeString(this.typeName);
            parcel.writeInt(this.typeId);
            parcel.writeString(this.typeDesc);
        }
    }
}
