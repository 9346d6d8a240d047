package com.meituan.mmp.lib.api.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.mmp.lib.HeraActivity;
import com.meituan.mmp.lib.MmpActivityContract;
import com.meituan.mmp.lib.RouterCenterActivity;
import com.meituan.mmp.lib.api.ActivityApi;
import com.meituan.mmp.lib.trace.TraceLogger;
import com.meituan.mmp.main.IApiCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiOpenLink extends ActivityApi {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void invoke(String event, JSONObject param, final IApiCallback callback) {
        // When PatchProxy reports a redirect for this method, the call is handed to accessDispatch
        // and the body below is skipped.
        if (PatchProxy.isSupport(new Object[]{event, param, callback}, this, changeQuickRedirect, 12921803)) {
            PatchProxy.accessDispatch(new Object[]{event, param, callback}, this, changeQuickRedirect, 12921803);
            return;
        }
        // optString yields an empty string when "url" is absent, so a missing or empty url goes
        // straight to the failure response at the end.
        final String url = param.optString("url");
        TraceLogger.info("openLink " + url);
        JSONObject response = new JSONObject();
        if (!TextUtils.isEmpty(url)) {
            // This intent stays unrestricted; only the weixin branch launches it, so an external
            // handler can be chosen there.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            Activity context = getActivity();
            final MmpActivityContract mmpWebView = getActivityContract();
            TraceLogger.info("openLink activity " + context);
            // With no PackageManager the own-app lookup is skipped and only the weixin check
            // remains.
            PackageManager manager = getContext().getPackageManager();
            ResolveInfo activity = null;
            if (null != manager) {
                // The copy is limited to this app's package, so only the host app's own activities
                // can match it, and it is the intent that gets launched.
                Intent local = new Intent(intent);
                local.setPackage(getContext().getPackageName());//先匹配自己app的
                try {
                    // 对于 RuntimeException 报错，上报一下他的 RuntimeException 的e
                    activity = manager.resolveActivity(local, PackageManager.MATCH_DEFAULT_ONLY);
                } catch (RuntimeException e) {
                    TraceLogger.error("openLink fail resolveActivity RuntimeException1 ", e);
                }
                // If the default-category lookup found nothing or threw, it is retried with no
                // flags, which also matches activities that lack the default category.
                if (null == activity || null == activity.activityInfo) {
                    try {
                        // 对于 RuntimeException 报错，上报一下他的 RuntimeException 的e
                        activity = manager.resolveActivity(local, 0);
                    } catch (RuntimeException e) {
                        TraceLogger.error("openLink fail resolveActivity RuntimeException2 ", e);
                    }
                }
                // Both the ResolveInfo and its activityInfo must be present; activityInfo.name is
                // needed below to load the target class.
                if (null != activity && null != activity.activityInfo) {
                    // find activity.
                    if (mmpWebView != null) {
                        // The contract is notified before the launch so it sees the link even if
                        // the start fails later.
                        mmpWebView.onOpenLink(url);
                    }

                    //检查是否为内部应用, 如果为内部应用, 透传extraData字段.
                    if (isInnerApp() && param.has("extraData")) {
                        // The target class is loaded by the resolved activity name, and extras are
                        // added only for HeraActivity, RouterCenterActivity or their subclasses.
                        try {
                            Class targetClass = Class.forName(activity.activityInfo.name);
                            if (HeraActivity.class.isAssignableFrom(targetClass) || RouterCenterActivity.class.isAssignableFrom(targetClass)) {
                                JSONObject ext = new JSONObject();
                                local.putExtra("startFromMinProgram", true);
                                local.putExtra("srcAppId", getAppId());
                                // The value is wrapped under a single key and sent as a string, so
                                // {"a":1} becomes the extra {"extraData":{"a":1}}.
                                ext.put("extraData", param.opt("extraData"));
                                local.putExtra("extraData", ext.toString());
                            }
                        } catch (ClassNotFoundException | JSONException e) {
                            // A missing class or JSON error only skips the extras; the launch
                            // still proceeds.
                            e.printStackTrace();
                        }
                    }

                    // 98: openLink request code
                    context.startActivityForResult(local, 98);
                    try {
                        response.put("errMsg", "openLink:ok");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Success is reported right after the launch request, not after the target
                    // returns a result for code 98.
                    callback.onSuccess(response);
                    TraceLogger.info("openLink success ");
                    // Returning here keeps the weixin branch and the failure response from also
                    // running.
                    return;
                }
            }
            // Reached when nothing in the own package resolved or there was no PackageManager; any
            // other scheme falls through to failure.
            if (url.startsWith("weixin://")) {
                if (mmpWebView != null) {
                    mmpWebView.onOpenLink(url);
                }
                context.startActivityForResult(intent, 98);
                try {
                    response.put("errMsg", "openLink:ok");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.onSuccess(response);
                TraceLogger.info("openLink weixin success ");
                return;
            }
        }
        // Reached for an empty url or an unresolved non-weixin link.
        try {
            response.put("errMsg", "openLink:fail");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.onFail(response);
        TraceLogger.info("openLink fail ");
    }

    @Override
    public String[] getNames() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8712372)) {
            return (String[]) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8712372);
        }
        // The function is registered under this single name.
        return new String[] {"openLink"};
    }
}
