/*
 * Launch task that initializes BabelManager with an anonymous BabelConfig. Its getters read the
 * channel, the uuid, the mthash meta value, the version name and a token each time they are
 * called. The token comes from getBabelToken, which picks one of two constant strings by build
 * type and flavor. Both UI-thread flags return true.
 */
package com.meituan.android.mgc.initiator.launch;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.android.base.AppBaseInfo;
import com.meituan.android.common.channel.ChannelReader;
import com.meituan.android.mgc.utils.bootup.task.AndroidLaunchTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.AppBuildConfig;

@Keep
public class BabelInitLaunchTask extends AndroidLaunchTask<String> {

    public static final String TAG = "BabelInitLaunchTask";
    public static ChangeQuickRedirect changeQuickRedirect;


    @Override
    public boolean callOnUiThread() {
        return true;
    }

    @Override
    public boolean waitOnUiThread() {
        return true;
    }

    @Nullable
    @Override
    public String execute(@NonNull Context context) throws Exception {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 12959988)) {
            return (String) com.meituan.robust.PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 12959988);
        }
        // Passes the application context. The anonymous config also captures the context parameter
        // and reads the mthash meta value through it on every getAppHash call.
        com.meituan.android.common.babel.BabelManager.init(context.getApplicationContext(), new com.meituan.android.common.babel.BabelConfig() {
            @Override
            public String getChannel() {
                return AppBaseInfo.channel;
            }

            @Override
            public String getUuid() {
                return AppBaseInfo.uuid;
            }

            @Override
            public String getAppHash() {
                return ChannelReader.getMETAInfo(context.getApplicationContext(), "mthash");
            }

            @Override
            public String getVersionName() {
                return AppBuildConfig.VERSION_NAME;
            }

            @Override
            public String getToken() {
                return getBabelToken();
            }

        });
        return BabelInitLaunchTask.class.getSimpleName();
    }

    private static boolean isTestEnvironment() {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 16268146)) {
            return (boolean) com.meituan.robust.PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 16268146);
        }
        // True for a debug build, or when FLAVOR equals any of the three listed names. For
        // example, a non-debug build with flavor qatest counts as test, while any other non-debug
        // flavor does not.
        return AppBuildConfig.DEBUG || "speedCompilation".equals(AppBuildConfig.FLAVOR) || "meituanInternal".equals(AppBuildConfig.FLAVOR) || "qatest".equals(AppBuildConfig.FLAVOR);
    }

    @NonNull
    public static String getBabelToken() {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 16354897)) {
            return (String) com.meituan.robust.PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 16354897);
        }
        // Test environments get the test token string and all others get the other constant, so
        // the result is never null.
        return isTestEnvironment() ? "YOUR_BABEL_TEST_TOKEN" : "YOUR_BABEL_TOKEN";
    }
}
