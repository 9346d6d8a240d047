/*
 * Holds one ad entry as plain public fields for Gson, with nested entries in subList and a
 * creative payload of any type that getCreativeStr turns into JSON text.
 */
package com.dianping.ad.commonsdk.model.models.cross;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

@Keep
public class AdItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public AdLog adLog;
    public int adSource;
    public Object creative;
    public int displayId;
    public int displayType;
    public Object ext;
    public String poiId;
    public int slotId;
    public List<AdItem> subList;

    public AdItem() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1764933)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1764933);
        } else {
            // displayType defaults to 1 unless a patch redirect replaces the constructor.
            this.displayType = 1;
        }
    }

    /**
     * Serializes whatever object creative holds with a fresh Gson instance; a null creative yields
     * an empty string rather than the text null.
     */
    public String getCreativeStr() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7118518) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7118518) : this.creative != null ? new Gson().toJson(this.creative) : "";
    }
}
