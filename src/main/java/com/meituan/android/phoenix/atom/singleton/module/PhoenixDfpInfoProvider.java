/*
 * Answers DFPInfoProvider queries for device and app identity. Three of them are read live from
 * static AppInfo fields, and the rest return fixed strings or null. getInstance creates one shared
 * object lazily with double-checked locking. The public constructor still allows other instances,
 * which behave the same because the class holds no instance state. getInstance, source, business,
 * getMagicNumber and dpid run a PatchProxy check on their numeric id first. When that check
 * succeeds, the dispatched result replaces the normal return value.
 */
package com.meituan.android.phoenix.atom.singleton.module;

import com.meituan.android.base.AppInfo;
import com.meituan.android.common.dfingerprint.DFPInfoProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PhoenixDfpInfoProvider implements DFPInfoProvider {
    /**
     * volatile so a thread that sees a non-null value in the unlocked check also sees a fully
     * constructed object.
     */
    public static volatile PhoenixDfpInfoProvider instance;
    public static ChangeQuickRedirect changeQuickRedirect;

    public PhoenixDfpInfoProvider() {
    }

    public static PhoenixDfpInfoProvider getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PhoenixDfpInfoProvider.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 4901220)) {
            return (PhoenixDfpInfoProvider) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 4901220);
        }
        // The first, unlocked check lets calls after creation skip the monitor.
        if (instance == null) {
            synchronized (PhoenixDfpInfoProvider.class) {
                // Checked again under the lock, so two threads that both passed the first check
                // create only one instance.
                if (instance == null) {
                    instance = new PhoenixDfpInfoProvider();
                }
            }
        }
        return instance;
    }

    // DFPInfoProvider
    @Override
    public String getUUID() {
        // Read on each call rather than copied at construction, so later changes to AppInfo.uuid
        // are visible; a null field is returned as is.
        return AppInfo.uuid;
    }

    // DFPInfoProvider
    @Override
    public String getChannel() {
        return AppInfo.channel;
    }

    // DFPInfoProvider
    @Override
    public String getPushToken() {
        return AppInfo.pushToken;
    }

    // DFPInfoProvider
    @Override
    public String source() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PhoenixDfpInfoProvider.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10653672)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10653672);
        }
        // The same constant is returned by business() and dpid().
        return "DP";
    }

    // DFPInfoProvider
    @Override
    public String business() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PhoenixDfpInfoProvider.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14033621)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14033621);
        }
        return "DP";
    }

    // DFPInfoProvider
    @Override
    public String getMagicNumber() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PhoenixDfpInfoProvider.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1771913)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1771913);
        }
        return "479328129";
    }

    // DFPInfoProvider
    @Override
    public String dpid() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PhoenixDfpInfoProvider.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13183744)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13183744);
        }
        return "DP";
    }

    // DFPInfoProvider
    @Override
    public String optional() {
        // Returns null, not an empty string, so callers must handle the missing value.
        return null;
    }
}
