package com.meituan.android.phoenix.atom.mrn.nativemodule.syncbridge;

import android.content.Context;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.base.BaseConfig;
import com.meituan.android.phoenix.atom.common.AppInitializer;
import com.meituan.android.phoenix.atom.singleton.AppSingleton;
import com.meituan.android.phoenix.atom.utils.EnvUtils;
import com.meituan.android.phoenix.atom.utils.SharedPrefUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Sync bridge exposing the current environment, channel and host values from EnvUtils and
 * BaseConfig.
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
        // "env" is present only for inner-test builds; other callers get the map without it.
        if (EnvUtils.isInnerTest()) {
            // The stored env is read before initEnv runs, and 0 is used when nothing was saved.
            int env = SharedPrefUtils.getIntWithDefault(context, "phx_sp_key_cur_env", 0);
            if (AppInitializer.isInternalBuild()) {
                // Re-initialising here means the host fields read below reflect EnvUtils after
                // initEnv.
                EnvUtils.initEnv(AppSingleton.getInstance().getAppContext());
            }
            data.putInt("env", env);
        }
        data.putString("apiHost", EnvUtils.apiHost);
        data.putString("swimlane", EnvUtils.swimlane);
        data.putString("channel", BaseConfig.channel);
        data.putString("mContext", EnvUtils.mContext);

        // Sent as 1 or 0 and present in every build, unlike "env".
        data.putInt("isInnerTest", EnvUtils.isInnerTest() ? 1 : 0);
        data.putString("h5ChannelHost", EnvUtils.h5ChannelHost);
        data.putString("h5ActivityHost", EnvUtils.h5ActivityHost);
        data.putString("h5PhxHost", EnvUtils.h5PhxHost);
        data.putString("h5AwpHost", EnvUtils.h5AwpHost);
        data.putString("h5MinsuHost", EnvUtils.h5MinsuHost);
        data.putString("h5MinsuHostV2", EnvUtils.h5MinsuHostV2);
        result.putMap("data", data);
        result.putString("message", "success");
        result.putInt("code", 0);
        return result;
    }
}
