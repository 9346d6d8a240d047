/*
 * Hands JS a snapshot of the build environment. On internal builds it adds the stored env number
 * and first re-runs DebugUtils.initEnv. It then copies the API host, swimlane, channel, mContext
 * and H5 host values from DebugUtils' static fields and AppInfo.channel. Every returned map
 * carries message "success" and code 0; nothing is caught, so an exception propagates to the
 * caller.
 */
package com.meituan.android.phoenix.atom.mrn.nativemodule.syncbridge;

import android.content.Context;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.base.AppInfo;
import com.meituan.android.phoenix.atom.common.AppInitializer;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Sync bridge exposing the current environment, channel and host values from DebugUtils and
 * AppInfo.
 */
public class EnvInfoBridge extends SyncBridgeBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public EnvInfoBridge(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13907219)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13907219);
        }
    }

    @Override
    public WritableMap execute() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13702734)) {
            return (WritableMap) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13702734);
        }

        WritableMap result = Arguments.createMap();
        WritableMap data = Arguments.createMap();
        if (AppInitializer.isInternalBuild()) {
            // The env number comes from storage key phx_sp_key_cur_env and defaults to 0 when
            // unset. It is read before initEnv runs and is sent only on internal builds, so other
            // builds get no env field.
            int env = PhxStorageUtils.getIntWithDefault(context, "phx_sp_key_cur_env", 0);
            if (AppInitializer.isInternalBuild()) {
                // Re-initialising here means the host fields read below reflect DebugUtils after
                // initEnv.
                DebugUtils.initEnv(PhoenixAtom.peekInstance().getContext());
            }
            data.putInt("env", env);
        }
        // On non-internal builds initEnv is not called here, so these static fields hold whatever
        // earlier code set.
        data.putString("apiHost", DebugUtils.apiHost);
        data.putString("swimlane", DebugUtils.swimlane);
        data.putString("channel", AppInfo.channel);
        data.putString("mContext", DebugUtils.mContext);

        // isInnerTest is 1 on internal builds and 0 otherwise, which matches whether the env field
        // is present.
        data.putInt("isInnerTest", AppInitializer.isInternalBuild() ? 1 : 0);
        data.putString("h5ChannelHost", DebugUtils.h5ChannelHost);
        data.putString("h5ActivityHost", DebugUtils.h5ActivityHost);
        data.putString("h5PhxHost", DebugUtils.h5PhxHost);
        data.putString("h5AwpHost", DebugUtils.h5AwpHost);
        data.putString("h5MinsuHost", DebugUtils.h5MinsuHost);
        data.putString("h5MinsuHostV2", DebugUtils.h5MinsuHostV2);
        result.putMap("data", data);
        result.putString("message", "success");
        result.putInt("code", 0);
        return result;
    }
}
