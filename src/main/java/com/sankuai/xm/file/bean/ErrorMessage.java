/*
 * Holds a single message string that Gson fills from the JSON key message and that Android parcels
 * as one string; other response beans extend it so each carries that message. FileInfo calls
 * writeToParcel and the Parcel constructor here before its own fields, so message is the leading
 * string in its parcels.
 */
package com.sankuai.xm.file.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ErrorMessage implements Parcelable {
    public static ChangeQuickRedirect patchRedirect;
    @SerializedName("message")
    public String message = "";

    public void writeToParcel(Parcel parcel, int i) {
        // If PatchProxy.isSupport reports a Robust patch registered in patchRedirect, the call is
        // dispatched to it and the local write is skipped.
        if (PatchProxy.isSupport(new Object[]{parcel, new Integer(i)}, this, patchRedirect, false, 2021, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{parcel, new Integer(i)}, this, patchRedirect, false, 2021, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        parcel.writeString(this.message);
    }

    public int describeContents() {
        return 0;
    }

    public ErrorMessage() {
    }

    public static final Creator<ErrorMessage> CREATOR = new Creator<ErrorMessage>() {
        public static ChangeQuickRedirect patchRedirect;

        public ErrorMessage[] newArray(int i) {
            return new ErrorMessage[i];
        }

        public ErrorMessage createFromParcel(Parcel parcel) {
            if (PatchProxy.isSupport(new Object[]{parcel}, this, patchRedirect, false, 2020, new Class[]{Parcel.class}, ErrorMessage.class)) {
                return (ErrorMessage) PatchProxy.accessDispatch(new Object[]{parcel}, this, patchRedirect, false, 2020, new Class[]{Parcel.class}, ErrorMessage.class);
            }
            return new ErrorMessage(parcel);
        }
    };

    /**
     * Reads back exactly what writeToParcel wrote, so a null message comes back as null rather
     * than the empty default.
     */
    public ErrorMessage(Parcel parcel) {
        this.message = parcel.readString();
    }
}
