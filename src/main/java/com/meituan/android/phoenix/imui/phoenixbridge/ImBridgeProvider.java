/*
 * Looks up the ImActivityHandler registered in BridgeStore, keyed by that interface's canonical
 * class name.
 */
package com.meituan.android.phoenix.imui.phoenixbridge;

import android.support.annotation.Nullable;

import com.meituan.android.phoenix.atom.bridge.BridgeStore;
import com.meituan.android.phoenix.atom.bridge.im.ImActivityHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ImBridgeProvider {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    public static ImActivityHandler getImBridge() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2232626)) {
            return (ImActivityHandler) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2232626);
        } else {
            // Casts whatever BridgeStore returns for that key. The result is annotated nullable,
            // so callers must be ready for null.
            return (ImActivityHandler) BridgeStore.getInstance().getValue(ImActivityHandler.class.getCanonicalName());
        }
    }
}
