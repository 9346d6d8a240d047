/*
 * Registers the parallel-container bridge APIs: init builds a ParallelBridgeApis provider and
 * hands it to BridgeRegistry.register. The provider's getCustomApis returns a new map from the
 * names "networkRequest", "lx" and "raptor" to implementing classes rather than instances. The
 * plugin accepts any container and reports a fixed name and version. Like the other methods here,
 * init first checks PatchProxy against the static changeQuickRedirect and, when that check passes,
 * dispatches there and returns without registering anything.
 */
package com.meituan.android.recce.bridge.parallel;

import android.content.Context;
import android.util.Log;

import com.meituan.android.recce.bridge.BridgeApi;
import com.meituan.android.recce.bridge.BridgeRegistry;
import com.meituan.android.recce.bridge.CustomApiProvider;
import com.meituan.android.recce.bridge.parallel.networkrequest.ParallelNetworkRequestApi;
import com.meituan.android.recce.plugin.RecceBasePlugin;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

/*
 * 并行容器Plug-in。
*/
public class RecceParallelBridgePlugin extends RecceBasePlugin {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean canSupportContainer(String s) {
        // Ignores its argument, so every container name is accepted.
        return true;
    }

    @Override
    public String getPluginName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8275266)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8275266);
        }
        return  "RecceParallelBridgePlugin";
    }

    @Override
    public String getPluginVersion() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6283487)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6283487);
        }
        return "1.30.0.16";
    }

    @Override
    public String[] getSupportedContainers() {
        return new String[0];
    }

    @Override
    public void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 3978517)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 3978517);
            return;
        }

        // Registration happens only in init and is skipped whenever the PatchProxy branch above
        // returns; each call to init registers a new provider object.
        RecceParallelBridgePlugin.ParallelBridgeApis bridgeApis = new RecceParallelBridgePlugin.ParallelBridgeApis();
        BridgeRegistry.register(bridgeApis);
    }

    /**
     * Maps names to classes, not instances, and each getCustomApis call returns a new HashMap.
     */
    public static class ParallelBridgeApis implements CustomApiProvider {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Map<String, Class<? extends BridgeApi>> getCustomApis() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9743642)) {
                return (Map<String, Class<? extends BridgeApi>>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9743642);
            }
            Map<String, Class<? extends BridgeApi>> apis = new HashMap<>();
            // Any Throwable raised while filling the map, for example a class that cannot be
            // loaded, is swallowed and the caller gets only the entries put before it. If loading
            // the "lx" class failed, the map would hold only "networkRequest" and the log line
            // would be skipped.
            try {
                apis.put("networkRequest", ParallelNetworkRequestApi.class);
                apis.put("lx", ParallelLxApi.class);
                apis.put("raptor", ParallelRaptorApi.class);

                // Logs 3 when all puts succeed.
                Log.i("Recce-Android", "bridgeMap size = " + apis.size());
            } catch (Throwable t) {
            }
            return apis;
        }
    }

}
