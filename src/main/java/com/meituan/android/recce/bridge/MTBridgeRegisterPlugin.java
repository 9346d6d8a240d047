/*
 * Declares a plugin that accepts any container, reports a fixed name and version, and contributes
 * one bridge API object, a new RaptorBridgeApi under the key "recce.raptor", with no view
 * managers. Each method that starts with PatchProxy.isSupport checks the shared static
 * changeQuickRedirect first and, when that check passes, returns the result of accessDispatch
 * instead of running its own body.
 */
package com.meituan.android.recce.bridge;

import com.meituan.android.recce.context.RecceContext;
import com.meituan.android.recce.plugin.RecceBasePlugin;
import com.meituan.android.recce.views.base.viewmanager.RecceViewManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MTBridgeRegisterPlugin extends RecceBasePlugin {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean canSupportContainer(String mrnContainer) {
        // The argument is ignored, so every container name, null included, is accepted.
        return true;
    }

    @Override
    public String getPluginName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4834162)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4834162);
        }
        return "MTBridgeRegisterPlugin";
    }

    @Override
    public String getPluginVersion() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7969206)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7969206);
        }
        return "0.1.0";
    }

    @Override
    public String[] getSupportedContainers() {
        // Returns an empty array rather than null, so callers that loop over it see no entries.
        return new String[0];
    }

    @Override
    public Map<String, BridgeApi> getCustomApis() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5980627)) {
            return (Map<String, BridgeApi>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5980627);
        }
        // Each unpatched call builds a new map and a new RaptorBridgeApi, so separate calls never
        // share the same instance.
        Map<String, BridgeApi> map = new HashMap<>();
        map.put("recce.raptor", new RaptorBridgeApi());
        return map;
    }

    @Override
    public List<RecceViewManager> getViewManagers(RecceContext recceContext) {
        if (PatchProxy.isSupport(new Object[]{recceContext}, this, changeQuickRedirect, 11705524)) {
            return (List<RecceViewManager>) PatchProxy.accessDispatch(new Object[]{recceContext}, this, changeQuickRedirect, 11705524);
        }
        // Collections.emptyList is immutable; a caller that tries to add view managers to it gets
        // UnsupportedOperationException.
        return Collections.emptyList();
    }
}
