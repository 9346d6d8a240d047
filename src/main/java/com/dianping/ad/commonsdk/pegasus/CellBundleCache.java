/*
 * Lazily created, process-wide holder of a map from bundle names to bundle contents, keyed by a
 * fixed path built from a cell type. The class itself only reads and clears the map; it gets
 * filled by direct assignment to the public field. getBundle, hasBundle and clear all tolerate the
 * map being null. Each method first lets PatchProxy take over the call and returns its result if
 * it does.
 */
package com.dianping.ad.commonsdk.pegasus;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public class CellBundleCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static CellBundleCache instance;
    /**
     * Bundle name to bundle content; null until assigned, and null again after clear.
     */
    public Map<String, String> bundles;
    private CellBundleCache() {

    }

    public static CellBundleCache getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 13100533)) {
            return (CellBundleCache) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 13100533);
        }
        if (instance == null) {
            synchronized (CellBundleCache.class) {
                if (instance == null) {
                    instance = new CellBundleCache();
                }
            }
        }
        return instance;
    }

    /**
     * The map is emptied before the reference is dropped, so anything still holding the old map
     * also sees it empty.
     */
    public void clear() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7246378)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7246378);
            return;
        }
        if (null != bundles) {
            bundles.clear();
            bundles=null;
        }
    }

    public String getBundle(String cellType) {
        if (PatchProxy.isSupport(new Object[]{cellType}, this, changeQuickRedirect, 11685359)) {
            return (String) PatchProxy.accessDispatch(new Object[]{cellType}, this, changeQuickRedirect, 11685359);
        }
        // With no map the result is an empty string, but with a map and an unknown cell type
        // Map.get yields null, so callers must handle both results.
        if (null == bundles) {
            return "";
        } else {
            return bundles.get("picasso-ad-pegasus/pegasus_ad_cell_" + cellType + "-bundle.js");
        }
    }

    public boolean hasBundle(String cellType) {
        if (PatchProxy.isSupport(new Object[]{cellType}, this, changeQuickRedirect, 15700327)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{cellType}, this, changeQuickRedirect, 15700327);
        }

        if (null == bundles) {
            return false;
        } else {
            // A null value and an empty string both count as no bundle.
            return !TextUtils.isEmpty(bundles.get("picasso-ad-pegasus/pegasus_ad_cell_" + cellType + "-bundle.js"));
        }

    }


    public String getBundleName(String cellType) {
        if (PatchProxy.isSupport(new Object[]{cellType}, this, changeQuickRedirect, 1528585)) {
            return (String) PatchProxy.accessDispatch(new Object[]{cellType}, this, changeQuickRedirect, 1528585);
        }

        // For cell type "feed" this gives "picasso-ad-pegasus/pegasus_ad_cell_feed-bundle.js", the
        // same key that getBundle and hasBundle look up.
        return "picasso-ad-pegasus/pegasus_ad_cell_" + cellType + "-bundle.js";
    }
}
