/*
 * Registers the general Recce bridge APIs: init builds a RecceBridgeApis provider and passes it to
 * BridgeRegistry.register. The provider's getCustomApis returns a new map from 13 API names, such
 * as "env", "KNB", "setStorage", "Request", "MSI" and "openPage", to the classes that implement
 * them. The plugin accepts any container and reports a fixed name and version. Each method that
 * checks PatchProxy against the static changeQuickRedirect returns the dispatched result instead
 * of its own when that check passes.
 */
package com.meituan.android.recce.common.bridge;

import android.content.Context;
import android.util.Log;

import com.meituan.android.recce.bridge.BridgeApi;
import com.meituan.android.recce.bridge.BridgeRegistry;
import com.meituan.android.recce.bridge.CustomApiProvider;
import com.meituan.android.recce.common.bridge.env.EnvApi;
import com.meituan.android.recce.common.bridge.eventCenter.PublishApi;
import com.meituan.android.recce.common.bridge.knb.KnbApi;
import com.meituan.android.recce.common.bridge.msi.MsiApi;
import com.meituan.android.recce.common.bridge.request.RecceGeneralNetworkRequestApi;
import com.meituan.android.recce.common.bridge.storage.ClearStorageApi;
import com.meituan.android.recce.common.bridge.storage.GetStorageApi;
import com.meituan.android.recce.common.bridge.storage.RemoveStorageApi;
import com.meituan.android.recce.common.bridge.storage.SetStorageApi;
import com.meituan.android.recce.plugin.RecceBasePlugin;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class RecceBridgePlugin extends RecceBasePlugin {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean canSupportContainer(String container) {
        // Accepts every container name because the argument is unused.
        return true;
    }

    @Override
    public String getPluginName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1879404)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1879404);
        }

        return "RecceBridgePlugin";
    }

    @Override
    public String getPluginVersion() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15663801)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15663801);
        }
        return "1.30.0.16";
    }

    @Override
    public String[] getSupportedContainers() {
        // Returns an empty array rather than null.
        return new String[0];
    }

    @Override
    public void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 1963905)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 1963905);
            return;
        }

        // Skipped when the PatchProxy branch returns early; otherwise each init call registers a
        // new provider instance.
        RecceBridgePlugin.RecceBridgeApis bridgeApis = new RecceBridgePlugin.RecceBridgeApis();
        BridgeRegistry.register(bridgeApis);
    }

    /**
     * Maps names to classes, not instances, and builds a new map on each call.
     */
    public static class RecceBridgeApis implements CustomApiProvider {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Map<String, Class<? extends BridgeApi>> getCustomApis() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3958499)) {
                return (Map<String, Class<? extends BridgeApi>>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3958499);
            }
            // HashMap keys are case-sensitive, so "KNB", "Request" and "MSI" must be spelled in
            // upper case exactly as here. Unlike ParallelBridgeApis there is no try/catch, so a
            // failing put propagates to the caller.
            Map<String, Class<? extends BridgeApi>> apis = new HashMap<>();
            apis.put("env", EnvApi.class);
            apis.put("KNB", KnbApi.class);
            apis.put("notifyError", NotifyErrorApi.class);
            apis.put("canIUse", CanIUseApi.class);
            // 发布通知
            apis.put("publish", PublishApi.class);
            // 存字段
            apis.put("setStorage", SetStorageApi.class);
            // 取字段
            apis.put("getStorage", GetStorageApi.class);
            // 清空字段
            apis.put("clearStorage", ClearStorageApi.class);
            // 删除某个key
            apis.put("removeStorage", RemoveStorageApi.class);
            // 请求数据
            apis.put("Request", RecceGeneralNetworkRequestApi.class);
            // 请求MSI
            apis.put("MSI", MsiApi.class);

            // OpenPageApi and ClosePageApi, like NotifyErrorApi and CanIUseApi, are referenced
            // without an import because they sit in this same package.
            apis.put("openPage", OpenPageApi.class);
            apis.put("closePage", ClosePageApi.class);

            // Logs 13 once every put has run.
            Log.i("Recce-Android", "bridgeMap size = " + apis.size());
            return apis;
        }
    }
}
