/*
 * Runs the QQ login action of a JS bridge on top of QQBaseJSHandler. After the base class handles
 * a successful OAuth step, doOAuthSuccess builds an OAuth login task for the same activity,
 * attaches a LoginListener bound to this handler and an error handler that reports bind errors,
 * and starts it. handleUser takes a logged-in user, stores it in UserCenter, tells the JS side it
 * succeeded and reports to the oauth_login_binded monitor module. Each method first asks
 * PatchProxy whether it should take over the call, using the shared static changeQuickRedirect.
 */
package com.meituan.passport.jsbridge;

import android.support.v4.app.FragmentActivity;

import com.meituan.passport.ServiceFactory;
import com.meituan.passport.UserCenter;
import com.meituan.passport.clickaction.ClickActionBuilder;
import com.meituan.passport.converter.ErrorHandler;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.exception.skyeyemonitor.SkyeyeMonitor;
import com.meituan.passport.exception.skyeyemonitor.module.MonitorModule;
import com.meituan.passport.pojo.OAuthResult;
import com.meituan.passport.pojo.User;
import com.meituan.passport.pojo.request.OAuthLoginRequest;
import com.meituan.passport.service.LoginTask;
import com.meituan.passport.service.LoginType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public class QQLoginJSHandler extends QQBaseJSHandler {
    /**
     * Shared by every method here in its PatchProxy.isSupport check; the anonymous error handler
     * uses its own patchRedirect field instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public QQLoginJSHandler() {
    }

    @Override
    public void exec() {
        Object[] objArr = new Object[0];
        // When PatchProxy reports support for this method, accessDispatch runs in place of the
        // body below, so the superclass exec is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "eaa263383d9456d2a943d4069d81767d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "eaa263383d9456d2a943d4069d81767d");
        } else {
            super.exec();
        }
    }

    @Override
    public void doOAuthSuccess(FragmentActivity fragmentActivity, OAuthResult oAuthResult) {
        Object[] objArr = {fragmentActivity, oAuthResult};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b10b3ace7a475d5e82f02eeface11f54", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b10b3ace7a475d5e82f02eeface11f54");
            return;
        }
        // The base handling runs first, and the login task is only built and started after it
        // returns.
        super.doOAuthSuccess(fragmentActivity, oAuthResult);
        // The task is wired to the activity, the listener, the error handler and the request, and
        // start is called only after all of them are set.
        LoginTask loginTask = ServiceFactory.getInstance().createTask(LoginType.TYPE_OAUTH_LOGIN);
        loginTask.setActivity(fragmentActivity);
        loginTask.setListener(new LoginListener(this));
        // Every bind error is handled here, whatever its code, and the result is always true.
        loginTask.setErrorHandler(new ErrorHandler() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final boolean handleBindError(ApiException apiException, boolean z) {
                Object[] objArr = {apiException, Byte.valueOf(z ? (byte) 1 : 0)};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2cffd724d2b1935ce858135f571508c2", 4611686018427387904L)) {
                    return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2cffd724d2b1935ce858135f571508c2")).booleanValue();
                }
                // Errors with code 101144 are not reported to the monitor; any other code is
                // reported with the exception attached.
                if (apiException.code != 101144) {
                    ((MonitorModule) SkyeyeMonitor.getInstance().getModule("oauth_login_binded")).report(apiException);
                }
                return true;
            }
        });
        // The request is built from the OAuth result through ClickActionBuilder, so the data from
        // the QQ OAuth step becomes the login request.
        loginTask.setRequest(new OAuthLoginRequest(ClickActionBuilder.build(oAuthResult)));
        loginTask.start();
    }

    public void handleUser(User user) {
        Object[] objArr = {user};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c6fef1f4f4026fb0802c9040caaca356", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c6fef1f4f4026fb0802c9040caaca356");
        } else if (user != null && jsHost() != null && jsHost().getActivity() != null) {
            // Reached only when the user, the JS host and the host's activity are all non-null, so
            // the UserCenter lookup always gets a live activity.
            UserCenter instance = UserCenter.getInstance(jsHost().getActivity());
            if (user != null) {
                instance.saveUser(user, 300);
                // Sends a success status with the user's id back to the JS caller, then reports
                // success to the monitor with a null map.
                doJsStatusCallback("succeed, userid: ", user.id);
                ((MonitorModule) SkyeyeMonitor.getInstance().getModule("oauth_login_binded")).report((Map) null);
            }
        }
    }

    @Override
    public String getSignature() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ffced8310c1f68cc71c009d271c1bb63", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ffced8310c1f68cc71c009d271c1bb63");
        }
        // Returns a fixed constant string, the same on every call that is not patched.
        return "fYv2KiJ4fB94TWbMpr7W3Nhb0kOmlZWVWG+GFC2FJI1FASaHslAl3kv9R/1ba7AaAD9Z01OSaY65OBnr8SjQ8g==";
    }
}
