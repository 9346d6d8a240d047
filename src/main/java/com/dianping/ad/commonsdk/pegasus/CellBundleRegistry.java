/*
 * Process-wide registry of script bundles keyed by bundle name, reachable either by a raw name or
 * by a cell type turned into the fixed path that getBundleName builds. setBundles installs a
 * private copy of a map, and the getters and checks read it. clear empties the map and drops it.
 * Until setBundles runs, or after clear, every lookup gives an empty string or false. Each call is
 * first offered to PatchProxy, which may handle it instead.
 */
package com.dianping.ad.commonsdk.pegasus;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class CellBundleRegistry {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static CellBundleRegistry instance;
    public Map<String, String> bundles;
    private CellBundleRegistry() {

    }

    /**
     * Created on first use; the second null check inside the class lock stops two threads that
     * both saw null from building two instances.
     */
    public static CellBundleRegistry getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 6609985)) {
            return (CellBundleRegistry) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 6609985);
        }
        if (instance == null) {
            synchronized (CellBundleRegistry.class) {
                if (instance == null) {
                    instance = new CellBundleRegistry();
                }
            }
        }
        return instance;
    }

    public void clear() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14995023)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14995023);
            return;
        }
        if (null != bundles) {
            bundles.clear();
            bundles = null;
        }
    }

    /**
     * Uses the same key as getBundleName(cellType); returns "" when nothing is installed and null
     * when the key is missing.
     */
    public String getBundle(String cellType) {
        if (PatchProxy.isSupport(new Object[]{cellType}, this, changeQuickRedirect, 9109680)) {
            return (String) PatchProxy.accessDispatch(new Object[]{cellType}, this, changeQuickRedirect, 9109680);
        }
        if (null == bundles) {
            return "";
        } else {
            return bundles.get("picasso-ad-pegasus/pegasus_ad_cell_" + cellType + "-bundle.js");
        }
    }

    /**
     * Looks up an exact name, such as one from getBundleName, with the same empty-string and null
     * results as getBundle.
     */
    public String getRawBundle(String bundleName) {
        if (PatchProxy.isSupport(new Object[]{bundleName}, this, changeQuickRedirect, 12047625)) {
            return (String) PatchProxy.accessDispatch(new Object[]{bundleName}, this, changeQuickRedirect, 12047625);
        }
        if (null == bundles) {
            return "";
        } else {
            return bundles.get(bundleName);
        }
    }

    public String getBundleName(String cellType) {
        if (PatchProxy.isSupport(new Object[]{cellType}, this, changeQuickRedirect, 9057009)) {
            return (String) PatchProxy.accessDispatch(new Object[]{cellType}, this, changeQuickRedirect, 9057009);
        }
        return "picasso-ad-pegasus/pegasus_ad_cell_" + cellType + "-bundle.js";
    }

    public void setBundles(HashMap<String, String> map) {
        if (PatchProxy.isSupport(new Object[]{map}, this, changeQuickRedirect, 7802282)) {
            PatchProxy.accessDispatch(new Object[]{map}, this, changeQuickRedirect, 7802282);
            return;
        }
        // Because of the copy, later edits to the caller's map do not reach the registry; a null
        // map makes the HashMap constructor throw NullPointerException.
        bundles = new HashMap<>(map);
    }

    /**
     * A key mapped to null or "" counts as not loaded, so having the key is not enough.
     */
    public boolean isBundleLoaded(String bundleName) {
        if (PatchProxy.isSupport(new Object[]{bundleName}, this, changeQuickRedirect, 1397129)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{bundleName}, this, changeQuickRedirect, 1397129);
        }
        if (null == bundles) {
            return false;
        }

        if (!bundles.containsKey(bundleName)) {
            return false;
        }

        return !TextUtils.isEmpty(bundles.get(bundleName));
    }

    public boolean hasBundle(String cellType) {
        if (PatchProxy.isSupport(new Object[]{cellType}, this, changeQuickRedirect, 16715889)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{cellType}, this, changeQuickRedirect, 16715889);
        }

        if (null == bundles) {
            return false;
        } else {
            // Gives the same answer as isBundleLoaded(getBundleName(cellType)).
            return !TextUtils.isEmpty(bundles.get("picasso-ad-pegasus/pegasus_ad_cell_" + cellType + "-bundle.js"));
        }
    }
}
