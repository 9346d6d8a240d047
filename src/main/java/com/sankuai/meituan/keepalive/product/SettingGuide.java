/*
 * One entry in the settings-guide list. A handlerName routes a click to a callback, and a target
 * names the screen to open. The entry can travel through Parcel via CREATOR and through Java
 * serialization via its base class.
 */
package com.sankuai.meituan.keepalive.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SettingGuide extends SerializableBase<SettingGuide> implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String id;

    public String title;

    public String summary;

    public String handlerName;

    public String target;

    /**
     * The no-argument constructor leaves every field null, for code that fills the public fields
     * directly.
     */
    public SettingGuide() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, flags}, this, changeQuickRedirect, 13665680)) {
            PatchProxy.accessDispatch(new Object[]{dest, flags}, this, changeQuickRedirect, 13665680);
            return;
        }
        // Write order is id, title, handlerName, target, summary. It must match the read order in
        // the Parcel constructor exactly, or the fields swap values.
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.handlerName);
        dest.writeString(this.target);
        dest.writeString(this.summary);
    }

    /**
     * Reads strings in the same order writeToParcel wrote them.
     */
    public SettingGuide(Parcel in) {
        if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, 10936407)) {
            PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, 10936407);
            return;
        }
        this.id = in.readString();
        this.title = in.readString();
        this.handlerName = in.readString();
        this.target = in.readString();
        this.summary = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild SettingGuide objects and arrays from a
     * Parcel.
     */
    public static final Creator<SettingGuide> CREATOR = new Creator<SettingGuide>() {
        @Override
        public SettingGuide createFromParcel(Parcel source) {
            return new SettingGuide(source);
        }

        @Override
        public SettingGuide[] newArray(int size) {
            return new SettingGuide[size];
        }
    };
}
