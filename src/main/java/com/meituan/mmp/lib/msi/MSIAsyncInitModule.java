/*
 * Sets up the MSI environment when init runs, unless a patch redirect takes the call. It registers
 * an app-info provider that answers with a fixed app ID and group, the current user ID, a UUID and
 * the channel. It then registers a network implementation chosen by a config value and a factory
 * that builds MmpLocationService handlers, and logs how many milliseconds the setup took.
 */
package com.meituan.mmp.lib.msi;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.android.base.AppBaseInfo;
import com.meituan.android.base.common.util.net.UuidInfo;
import com.meituan.android.singleton.UuidSingleton;
import com.meituan.android.singleton.ConfigCenter;
import com.meituan.mmp.lib.api.location.MmpLocationService;
import com.meituan.msi.MsiEnvironment;
import com.meituan.msi.api.network.MsiNetworkApi;
import com.meituan.msi.init.MsiModuleInit;
import com.meituan.msi.location.LocationHandler;
import com.meituan.msi.location.LocationProviderFactory;
import com.meituan.msi.log.MsiLog;
import com.meituan.msi.provider.AppInfoProvider;
import com.meituan.msi.provider.MsiContextProvider;
import com.meituan.msi.util.MsiUtils;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MSIAsyncInitModule implements MsiModuleInit {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void init(final Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = MSIAsyncInitModule.changeQuickRedirect;
        // Hot-patch dispatch
        if (PatchProxy.isSupport(args, this, redirect, 2509239)) {
            PatchProxy.accessDispatch(args, this, redirect, 2509239);
            // When a patch handles the call, none of the setup below runs and no timing is logged.
            return;
        }
        MsiLog.log("msi_init start ");
        // Wall-clock start time, used to compute the cost logged at the end.
        long start = System.currentTimeMillis();
        MsiEnvironment.init(context, new AppInfoProvider() {
            @Override
            public String getAppID() {
                return "10120";
            }

            @Override
            public String getUserId() {
                // The user is read on every call, so later logins and logouts show up; with no
                // user the ID is an empty string.
                User user = UserCenter.getInstance(context).getUser();
                return user != null ? "" + user.id : "";
            }

            @Override
            public String getUUID() {
                // The singleton is consulted only when the cached uuid is null or empty; if the
                // singleton is also null, that null or empty cached value is returned.
                if (TextUtils.isEmpty(AppBaseInfo.uuid)) {
                    UuidInfo uuidInfo = UuidSingleton.getInstance();
                    if (uuidInfo != null){
                        return uuidInfo.getUUID();
                    }
                }
                return AppBaseInfo.uuid;
            }

            @Override
            public String getGroup() {
                return "group";
            }


            @Override
            public String getChannel() {
                return AppBaseInfo.channel;
            }
        });

        // Passes the config value stored under defaultnvnetwork together with an anonymous
        // MsiNetworkApi that overrides nothing.
        MsiUtils.registerNetwork(ConfigCenter.get("defaultnvnetwork"), new MsiNetworkApi() {
        });

        MsiEnvironment.registerLocationProviderFactory(new LocationProviderFactory() {
            @Nullable
            @Override
            public LocationHandler createLocationHandler(Activity activity, @NonNull MsiContextProvider contextProvider) {
                // A new handler is built for each request, tied to the given activity and context
                // provider.
                return new MmpLocationService(activity, contextProvider);
            }
        });

        long cost = System.currentTimeMillis() - start;
        MsiLog.log("msi_init cost: " + cost + "ms");
    }

}
