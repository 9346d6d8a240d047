/*
 * Holds editor content as a text plus an ordered list of typed items, and lets that content be
 * passed through Android Parcels and checked for sameness. ItemData pairs a string value with an
 * EditItemType and defines when two items match. RichEditModel writes its items list before its
 * text, and the Parcel constructor reads them back in that same order. compareTo serves as an
 * equality test: its body returns 0 when both models are judged the same and 1 otherwise.
 */
package com.dianping.pioneer.widgets.editor;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * Editable content made of a text and a list of typed items.
 */
public class RichEditModel implements Parcelable, Comparable<RichEditModel> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * One typed entry of the content; its value and its type are written to a Parcel and read
     * back, in that order.
     */
    public static class ItemData implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String value;
        public EditItemType type;

        @Override
        public boolean equals(Object obj) {
            // If PatchProxy reports a registered redirect for this call, the redirect's result is
            // returned and the body below is skipped; the same guard opens the other patched
            // methods here.
            if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, 11255989)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, 11255989);
            }
            if (this == obj) {
                return true;
            }
            if (obj instanceof ItemData) {
                ItemData that = (ItemData) obj;
                // Items match only when they have the same type and equal non-empty strings, so an
                // item whose value is null or empty equals nothing but itself. For example, two
                // items of one type that both hold "" are unequal.
                return that.type == type && !TextUtils.isEmpty(value) && that.value != null && value.compareTo(that.value) == 0;
            }
            return false;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, 11175097)) {
                PatchProxy.accessDispatch(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, 11175097);
                return;
            }
            // This value-then-type order must match the Parcel constructor, which reads the fields
            // back by position.
            dest.writeString(value);
            dest.writeParcelable(type, flags);
        }

        public static final Parcelable.Creator<ItemData> CREATOR = new Parcelable.Creator<ItemData>() {
            public ItemData createFromParcel(Parcel source) {
                return new ItemData(source);
            }

            public ItemData[] newArray(int size) {
                return new ItemData[size];
            }
        };

        public ItemData(Parcel in) {
            if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, 9193926)) {
                PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, 9193926);
                return;
            }
            value = in.readString();
            type = (EditItemType) in.readParcelable(EditItemType.class.getClassLoader());
        }

        public ItemData() {
        }
    }

    public static final Parcelable.Creator<RichEditModel> CREATOR = new Parcelable.Creator<RichEditModel>() {
        @Override
        public RichEditModel createFromParcel(Parcel source) {
            return new RichEditModel(source);
        }

        @Override
        public RichEditModel[] newArray(int size) {
            return new RichEditModel[size];
        }
    };

    public List<ItemData> items;
    public String text;

    public RichEditModel() {
    }

    /**
     * True when text is non-empty, or when items is non-null and has at least one entry; items
     * with empty values still count as content.
     */
    public boolean hasContent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1978862)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1978862);
        }
        if (!TextUtils.isEmpty(text)) {
            return true;
        } else {
            return items != null && !items.isEmpty();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, 16405323)) {
            PatchProxy.accessDispatch(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, 16405323);
            return;
        }
        // Items go first and text second, and RichEditModel(Parcel) must read them in exactly this
        // order.
        dest.writeList(items);
        dest.writeString(text);
    }

    public RichEditModel(Parcel in) {
        if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, 14898866)) {
            PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, 14898866);
            return;
        }
        // A fresh list is created before readList fills it, so items is never null after
        // unparceling.
        this.items = new ArrayList<>();
        in.readList(this.items, ItemData.class.getClassLoader());
        this.text = in.readString();
    }

    @Override
    public int compareTo(@NonNull RichEditModel o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, 12843412)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, 12843412);
        }
        if (this == o) {
            return 0;
        }
        if (!(o instanceof RichEditModel)) {
            return 1;
        }
        // Two models without content compare as equal; an empty model compared with one that has
        // content gives 1.
        if (!hasContent()) {
            return o.hasContent() ? 1 : 0;
        }
        // Texts match when both are null or empty, so null and "" are treated alike, or when this
        // text is non-empty and equal to the other's. For example, null against "" passes this
        // check, while "a" against "b" returns 1.
        if ((TextUtils.isEmpty(this.text) && TextUtils.isEmpty(o.text)) || (!TextUtils.isEmpty(this.text) && this.text.equals(o.text))) {
            RichEditModel that = o;
            // Both lists null means equal; one null list, or lists of different sizes, means
            // unequal.
            if (this.items == null && that.items == null) {
                return 0;
            }
            if (this.items == null || that.items == null || this.items.size() != that.items.size()) {
                return 1;
            }
            boolean itemsEqual = true;
            // Items are compared pairwise by position using ItemData.equals, so the same items in
            // a different order are unequal; a null item in this list ends the loop as a mismatch.
            for (int idx = 0, size = this.items.size(); idx < size; ++idx) {
                ItemData me = this.items.get(idx);
                ItemData other = that.items.get(idx);
                if (me == null || !me.equals(other)) {
                    itemsEqual = false;
                    break;
                }
            }
            return itemsEqual ? 0 : 1;
        } else {
            return 1;
        }
    }
}
