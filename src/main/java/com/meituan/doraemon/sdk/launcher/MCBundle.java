/*
 * Describes a bundle as plain public fields: a BundleConfig with names, ids and versions, which
 * may point to a BundleInfo with biz, entry, component and directory. toString turns these into a
 * one-line summary. @Keep stops code shrinking from removing or renaming these classes.
 */
package com.meituan.doraemon.sdk.launcher;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class MCBundle {
    public static ChangeQuickRedirect changeQuickRedirect;
    public BundleConfig bundleConfig;

    @Keep
    public static class BundleConfig {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String minContainerVersion;
        public String name;
        public String miniAppId;
        public String timestamp;
        public String bundleType;
        public String type;
        public String version;
        public BundleInfo bundleInfo;
    }

    @Keep
    public static class BundleInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String biz;
        public String entry;
        public String component;
        public String directory;
    }

    @Override
    public String toString() {
        // When a patch redirect is registered for this method, its string is returned instead.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14127512)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14127512);
        }
        // Without a config, this falls back to Object's default class-and-hash string.
        if (bundleConfig != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("id:");
            sb.append(bundleConfig.miniAppId);
            sb.append(" name:");
            sb.append(bundleConfig.name);
            sb.append(" version:");
            // Null fields print as "null"; for example id "a1", name "demo", version "1.0" and no
            // bundleInfo give "id:a1 name:demo version:1.0".
            sb.append(bundleConfig.version);
            // Info fields are appended only when bundleInfo is set, directly after the version
            // text, and directory is left out.
            if (bundleConfig.bundleInfo != null) {
                sb.append("biz:");
                sb.append(bundleConfig.bundleInfo.biz);
                sb.append(" entry:");
                sb.append(bundleConfig.bundleInfo.entry);
                sb.append(" component:");
                sb.append(bundleConfig.bundleInfo.component);
            }
            return sb.toString();
        }
        return super.toString();
    }
}
