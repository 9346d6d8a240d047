/*
 * Describes one selectable feed tag. The SerializedName annotations map the JSON keys tagId, name
 * and isSelected onto id, label and selected.
 */
package com.meituan.android.ugc.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.model.NoProguard;

@NoProguard
public class FeedTagModel {

    public static ChangeQuickRedirect changeQuickRedirect;
    public int count;

    public int position;

    @SerializedName("tagId")
    public int id;

    @SerializedName("name")
    public String label;

    @SerializedName("isSelected")
    public boolean selected;

    public boolean isPositive;

    /**
     * Unless a patch registered in changeQuickRedirect takes over the call, a new tag starts
     * positive and unselected.
     */
    public FeedTagModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12905458)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12905458);
            return;
        }
        this.isPositive = true;
        this.selected = false;
    }

    public int affection;
}
