/*
 * Supplies the React Native view name "MRNTitansWebView" and builds each view as a new
 * MRNTitansWebViewWrapper; all other manager behaviour comes from MRNTitansWebViewManager.
 */
package com.meituan.android.mrn.component.mrnwebview;

import android.support.annotation.NonNull;

import com.facebook.react.uimanager.ThemedReactContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MRNNewTitansWebViewManager extends MRNTitansWebViewManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getName() {
        // If PatchProxy reports a redirect for this method, the dispatched result is returned and
        // the literal name is never reached.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1408570)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1408570);
        }
        return "MRNTitansWebView";
    }

    @Override
    @NonNull
    public MRNTitansWebViewWrapper createViewInstance(@NonNull ThemedReactContext view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 8159508)) {
            return (MRNTitansWebViewWrapper) PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 8159508);
        }
        // Logs each creation at info level under the wrapper's tag.
        com.facebook.common.logging.FLog.i("MRNTitansWebViewWrapper", "createViewInstance MRNTitansWebView");
        return new MRNTitansWebViewWrapper(view);
    }
}
