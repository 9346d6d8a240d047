/*
 * Holds a panel's texts (title, subtitle, description, hint), an enabled flag and a priority, and
 * carries them between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel are a pair that must handle the same six values in the same order. Both first ask
 * the Robust PatchProxy whether a patch replaces them and, if so, run that patch and skip their
 * own body.
 */
package com.sankuai.android.share.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PanelTextConfig implements Parcelable {
    /**
     * The Parcel framework calls this to rebuild instances; it hands the parcel straight to the
     * Parcel constructor.
     */
    public static final Creator<PanelTextConfig> CREATOR = new Creator<PanelTextConfig>() {
        @Override
        public PanelTextConfig createFromParcel(Parcel source) {
            return new PanelTextConfig(source);
        }

        @Override
        public PanelTextConfig[] newArray(int size) {
            return new PanelTextConfig[size];
        }
    };
    /**
     * Slot through which the Robust patch system supplies replacement code for this class's
     * patchable methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String description;
    /**
     * transient only affects Java serialization; writeToParcel still writes this flag as one byte.
     */
    public transient boolean enabled;
    public String hint;
    public transient int priority;
    public String subtitle;
    public String title;

    public PanelTextConfig(Parcel in) {
        Object[] objArr = new Object[]{in};
        ChangeQuickRedirect changeQuickRedirect = PanelTextConfig.changeQuickRedirect;
        // When a patch is registered for this constructor, it runs instead and none of the field
        // reads below happen.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13195373)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13195373);
            return;
        }
        this.priority = 0;
        // Read order is title, subtitle, description, enabled byte, hint, priority, mirroring
        // writeToParcel. Swapping any two would shift every later value onto the wrong field.
        this.title = in.readString();
        this.subtitle = in.readString();
        this.description = in.readString();
        // Any non-zero byte reads as true, so the 1 written for true comes back true and 0 comes
        // back false.
        this.enabled = in.readByte() != (byte) 0;
        this.hint = in.readString();
        this.priority = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDescription() {
        return this.description;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getHint() {
        return this.hint;
    }

    public int getPriority() {
        return this.priority;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Object[] objArr = new Object[]{dest, Integer.valueOf(flags)};
        ChangeQuickRedirect changeQuickRedirect = PanelTextConfig.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14640345)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14640345);
            return;
        }
        // The write order must stay in step with the Parcel constructor; adding a field means
        // appending it at the same position in both.
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.description);
        dest.writeByte((byte) (this.enabled ? 1 : 0));
        dest.writeString(this.hint);
        dest.writeInt(this.priority);
    }
}
