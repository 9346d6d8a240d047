/*
 * Exposes one mini-program API, startFacialRecognitionVerify, that starts a face-recognition check
 * through YodaConfirm and reports the outcome to the caller's IApiCallback. invoke checks that the
 * caller is an internal app and that requestCode is non-empty. It then registers a
 * network-environment plugin from the "env" field and builds auth-page UI options with
 * buildAuthPageParams. Finally it starts the confirmation, whose listener turns cancel, error or
 * success into exactly one callback call. Every method first offers its call to PatchProxy through
 * changeQuickRedirect and returns the dispatched result when PatchProxy takes it.
 */
package com.meituan.mmp.lib.api.yoda;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.android.yoda.BusinessUIConfig;
import com.meituan.android.yoda.YodaConfirm;
import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.android.yoda.plugins.NetEnvPlugin;
import com.meituan.android.yoda.plugins.PluginManager;
import com.meituan.mmp.lib.api.ActivityApi;
import com.meituan.mmp.lib.api.ApiException;
import com.meituan.mmp.main.IApiCallback;
import com.meituan.mmp.main.annotation.NeedDependency;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

@NeedDependency(PluginManager.class)
public class FaceRecognition extends ActivityApi {

    /**
     * Shared redirect hook that each method passes to PatchProxy; while PatchProxy does not take a
     * call, the method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String[] getApiNames() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14278519)) {
            return (String[]) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14278519);
        }
        // The only event name this class handles; it must match the case label in invoke, or the
        // event falls through to the superclass.
        return new String[]{"startFacialRecognitionVerify"};
    }

    @Override
    public void invoke(String event, JSONObject data, IApiCallback callback) throws ApiException {
        if (PatchProxy.isSupport(new Object[]{event, data, callback}, this, changeQuickRedirect, 720157)) {
            PatchProxy.accessDispatch(new Object[]{event, data, callback}, this, changeQuickRedirect, 720157);
            return;
        }
        switch (event) {
            case "startFacialRecognitionVerify":
                JSONObject o = new JSONObject();

                // The caller-origin check runs before any parameter is read, so a non-internal
                // caller gets errCode -1 even when requestCode is missing.
                if (!isInnerApp()) {
                    try {
                        o.put("errCode", -1);
                        o.put("errMsg", "非内部小程序调用");
                    } catch (JSONException ignore) {
                    }
                    callback.onFail(o);
                    break;
                }

                // optString yields "" for an absent key, so a missing requestCode and an empty one
                // both fail with errCode 10001.
                String requestCode = data.optString("requestCode");
                if (TextUtils.isEmpty(requestCode)) {
                    try {
                        o.put("errCode", 10001);
                        o.put("errMsg", "requestCode参数不能为空");
                    } catch (JSONException ignore) {
                    }
                    callback.onFail(o);
                    break;
                }
                // Without an "env" field the production mapping is used, which getNetEnv turns
                // into 1.
                String env = data.optString("env", "Prod");

                // Registered before YodaConfirm starts so the verifier can read the environment.
                // The anonymous plugin captures env and reports it each time getNetEnv is called.
                PluginManager.getInstance().register(new NetEnvPlugin() {
                    // Maps the requested environment name to the verifier's network environment code.
                    @Override
                    public int getNetEnv() {
                        switch (env) {
                            case "Prod":
                            // Matching is exact and case-sensitive, so an unknown value such as
                            // "prod" also maps to 1. As another example, "PPE" and "Beta" both
                            // give 4.
                            default:
                                return 1;
                            case "Beta":
                            case "PPE":
                                return 4;
                            case "Stage":
                                return 2;
                            case "Test":
                                return 5;
                            case "Dev":
                                return 3;
                        }
                    }
                });
                try {
                    // Built first because the navigation title it may contain is also applied
                    // separately to the UI config below.
                    JSONObject authPageParams = buildAuthPageParams(data);

                    String navigationBarTitle = authPageParams.optString("naviBarTitle");

                    // The activity is cast to FragmentActivity; if it is another type, the cast
                    // throws and the catch below reports a bare failure.
                    YodaConfirm yodaConfirm = YodaConfirm.getInstance((FragmentActivity) getActivity(),
                            new YodaResponseListener() {

                                @Override
                                public void onCancel(String requestCode) {
                                    // Cancellation reports errCode 90002 through onFail.
                                    JSONObject o = new JSONObject();
                                    try {
                                        o.put("errCode", 90002);
                                        o.put("errMsg", "用户取消验证");
                                    } catch (Exception ignore) {
                                    }
                                    callback.onFail(o);

                                }

                                @Override
                                public void onError(String requestCode, com.meituan.android.yoda.retrofit.Error error) {
                                    JSONObject o = new JSONObject();
                                    try {
                                        // The verifier's own error code and message are passed
                                        // through unchanged.
                                        o.put("errCode", error.code);
                                        o.put("errMsg", error.message);
                                    } catch (Exception ignore) {
                                    }
                                    callback.onFail(o);
                                }

                                @Override
                                public void onYodaResponse(String requestCode, String responseCode) {
                                    JSONObject o = new JSONObject();
                                    try {
                                        // Success is reported with errCode 0 plus the verifier's
                                        // responseCode, the only path that calls onSuccess.
                                        o.put("errCode", 0);
                                        o.put("responseCode", responseCode);
                                    } catch (Exception ignore) {
                                    }
                                    callback.onSuccess(o);
                                }
                            });

                    BusinessUIConfig config =
                            BusinessUIConfig.newInstance().withParams(authPageParams);

                    // The title is already among the params given to withParams; it is also set
                    // directly on the config when non-empty.
                    if (!navigationBarTitle.isEmpty()) {
                        config.setNaviBarTitle(navigationBarTitle);
                    }
                    yodaConfirm.registerBusinessUIConfig(config).startConfirm(requestCode);
                } catch (Exception e) {
                    // Any exception during setup or start produces onFail with no payload, unlike
                    // the coded failures above.
                    callback.onFail();
                    e.printStackTrace();
                }
                break;
            default:
                // Events other than startFacialRecognitionVerify are left to ActivityApi.
                super.invoke(event, data, callback);
                break;
        }
    }

    /**
     * Reads data._mt.authPageConfig and copies each non-empty string into a new object under the
     * key the verifier uses. For example, {"title":"","userAgreementUrl":"u"} yields
     * {"userProtocolUrl":"u"}.
     */
    public final JSONObject buildAuthPageParams(JSONObject data) {

        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 443654)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 443654);
        }

        JSONObject result = new JSONObject();
        try {
            // getJSONObject throws when "_mt" or "authPageConfig" is absent or not an object; the
            // catch then leaves result empty, so the caller still gets an object.
            JSONObject _mt = data.getJSONObject("_mt");
            if (_mt != null) {
                JSONObject authPageConfig = _mt.getJSONObject("authPageConfig");
                if (authPageConfig != null) {
                    String navigationBarTitle = authPageConfig.optString("navigationBarTitle");
                    String title = authPageConfig.optString("title");
                    String content = authPageConfig.optString("content");
                    String userAgreementUrlText = authPageConfig.optString("userAgreementUrlText");
                    String userAgreementUrl = authPageConfig.optString("userAgreementUrl");
                    String userAgreementBubbleText = authPageConfig.optString("userAgreementBubbleText");

                    // Empty fields are omitted. The navigation title and the user-agreement fields
                    // are renamed to naviBarTitle and userProtocol* keys.
                    if (!navigationBarTitle.isEmpty()) {
                        result.put("naviBarTitle", navigationBarTitle);
                    }

                    if (!title.isEmpty()) {
                        result.put("title", title);
                    }

                    if (!content.isEmpty()) {
                        result.put("content", content);
                    }

                    if (!userAgreementUrlText.isEmpty()) {
                        result.put("userProtocolUrlText", userAgreementUrlText);
                    }

                    if (!userAgreementUrl.isEmpty()) {
                        result.put("userProtocolUrl", userAgreementUrl);
                    }

                    if (!userAgreementBubbleText.isEmpty()) {
                        result.put("userProtocolBubbleText", userAgreementBubbleText);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

}
