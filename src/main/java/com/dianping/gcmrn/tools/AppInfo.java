/*
 * Gathers identity and environment values for the host app: user id and token, device UUID, a
 * OneId, the Application, a debug flag, a network client and a few fixed strings. addUserInfo
 * merges the user, UUID and OneId values into a caller's JSONObject by calling getOneId, which in
 * turn needs getApplication. Each method except getCityType first offers its call to the
 * PatchProxy redirect held in changeQuickRedirect.
 */
package com.dianping.gcmrn.tools;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.dianping.dataservice.mapi.MApiClient;
import com.meituan.android.common.unionid.oneid.OneIdHandler;
import com.meituan.android.singleton.AccountSingleton;
import com.meituan.android.singleton.UUIDProviderSingleton;
import com.meituan.android.singleton.UserCenterSingleton;
import com.meituan.passport.UserCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Mutates the given object in place; a JSONException from put propagates to the caller.
     */
    public static void addUserInfo(JSONObject jsonObject) throws JSONException {
        Object[] args = {jsonObject};
        ChangeQuickRedirect redirect = AppInfo.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 524893)) {
            PatchProxy.accessDispatch(args, null, redirect, 524893);
            return;
        }

        UserCenter uc = UserCenterSingleton.getInstance();
        // A logged-in user adds userId as a string plus token; otherwise userId is "-1" and no
        // token key is written.
        if (uc != null && uc.getUser() != null) {
            jsonObject.put("userId", String.valueOf(uc.getUser().id));
            jsonObject.put("token", uc.getUser().token);
        } else {
            jsonObject.put("userId", String.valueOf(-1));
        }
        com.meituan.android.base.common.util.net.UUIDProvider uuidInfo = UUIDProviderSingleton.getInstance();
        // uuid and unionId both receive the same UUID; both keys are left out if no provider
        // instance exists.
        if (uuidInfo != null) {
            jsonObject.put("uuid", uuidInfo.getUUID());
            jsonObject.put("unionId", uuidInfo.getUUID());
        }
        // Any exception while looking up the OneId is dropped, so the keys already written stay in
        // place; unionIdV2 is added only for a non-empty value.
        try {
            String oneId = getOneId();
            if (!TextUtils.isEmpty(oneId)) {
                jsonObject.put("unionIdV2", oneId);
            }
        } catch (Exception ignore) {
        }
    }

    public static String getUuid() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = AppInfo.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 9651322)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, 9651322);
        }
        com.meituan.android.base.common.util.net.UUIDProvider uuidInfo = UUIDProviderSingleton.getInstance();
        // Null when no UUID provider instance is available.
        return uuidInfo != null ? uuidInfo.getUUID() : null;

    }

    public static String getOneId() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = AppInfo.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 13420452)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, 13420452);
        }
        // Returns getLocalOneId from the OneIdHandler instance obtained with the Application from
        // getApplication.
        return OneIdHandler.getInstance(getApplication()).getLocalOneId();
    }

    public static String getUserToken() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = AppInfo.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 6488076)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, 6488076);
        }
        return AccountSingleton.getInstance().getToken();
    }

    /**
     * Constant, with no patch check; LocationUtils2.getLocation compares it with 1 to choose which
     * city id key to read.
     */
    public static int getCityType() {
        return 64;
    }

    public static Application getApplication() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = AppInfo.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 14734844)) {
            return (Application) PatchProxy.accessDispatch(args, null, redirect, 14734844);
        }
        // Delegates to ApplicationProvider; getOneId depends on the value returned here.
        return com.meituan.android.singleton.ApplicationProvider.getApplication();
    }

    public static String getDevPanelUrl() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = AppInfo.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 13456015)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, 13456015);
        }
        return "iaphx://router.example/mrn?mrn_biz=gcbu&mrn_entry=mrn-gc-dev-panel&mrn_component=dev-panel&version=1";
    }


    public static String getChannelName() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = AppInfo.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 15077290)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, 15077290);
        }
        return "phoenix_android";
    }

    /**
     * True when AppBuildConfig.DEBUG is set or the channel is one of test, epNoDebug or ep.
     */
    public static boolean isDebugMode() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = AppInfo.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 15162379)) {
            return (Boolean) PatchProxy.accessDispatch(args, null, redirect, 15162379);
        }
        // The literals come first so that a null value of com.meituan.android.base.AppInfo.channel gives false
        // instead of throwing. The comparison ignores case.
        return com.sankuai.meituan.AppBuildConfig.DEBUG || "test".equalsIgnoreCase(com.meituan.android.base.AppInfo.channel) || "epNoDebug".equalsIgnoreCase(com.meituan.android.base.AppInfo.channel) || "ep".equalsIgnoreCase(com.meituan.android.base.AppInfo.channel);
    }


    public static MApiClient getMapiService(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = AppInfo.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 11531430)) {
            return (MApiClient) PatchProxy.accessDispatch(args, null, redirect, 11531430);
        }
        // Each call asks NetworkServiceProvider for the instance tied to the given context and
        // returns its MApiClient.
        return com.sankuai.network.NetworkServiceProvider.getInstance(context).getMApiService();
    }
}
