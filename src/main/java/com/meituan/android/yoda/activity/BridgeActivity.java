/*
 * Runs a Yoda confirmation launched through a URI and publishes the outcome as a JSON object
 * through JsHandlerFactory. onCreate reads requestCode, action and env from the intent data,
 * installs a net-env plugin that returns env, registers BridgePlugin, initializes PluginManager
 * and starts the confirmation. Each listener callback adds code and message to one shared result
 * (0 success, 1 cancel, 2 error), publishes it, then closes the activity 500 ms later through a
 * main-thread handler. If setup throws, the result gets code 2 and the activity finishes at once.
 */
package com.meituan.android.yoda.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.dianping.titans.js.JsHandlerFactory;
import com.meituan.android.yoda.YodaConfirm;
import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.android.yoda.plugins.NetEnvPlugin;
import com.meituan.android.yoda.plugins.PluginManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class BridgeActivity extends AppCompatActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in onCreate on the main looper; finishDelayed reads it, so it must run only after
     * onCreate.
     */
    private Handler handler;

    public BridgeActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "62522f91ff4141120d8d96dc7da1cbe6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "62522f91ff4141120d8d96dc7da1cbe6", new Class[0], Void.TYPE);
        } else {
            this.handler = null;
        }
    }

    /**
     * Has no body beyond the patch check, so it changes nothing unless a patch takes over.
     */
    public static void reset() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "59f4f6d6bffae2296954f38b5b8fe67a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "59f4f6d6bffae2296954f38b5b8fe67a", new Class[0], Void.TYPE);
        }
    }

    /**
     * Posts finish on the handler with a fixed 500 ms wait, letting the callback return before the
     * activity closes.
     */
    public static void finishDelayed(BridgeActivity bridgeActivity, long delay) {
        if (PatchProxy.isSupport(new Object[]{new Long(500L)}, bridgeActivity, changeQuickRedirect, false, "30750e7fee8df9ef88c2bc5cc232ac44", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(500L)}, bridgeActivity, changeQuickRedirect, false, "30750e7fee8df9ef88c2bc5cc232ac44", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            bridgeActivity.handler.postDelayed(bridgeActivity::finish, 500L);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        // Default network environment used when env is missing, unparsable or 0.
        int env = 1;
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "91e8489f5d851bdc730493e99eb267b7", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "91e8489f5d851bdc730493e99eb267b7", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        String requestCode;
        String action = "";
        int parsedEnv;
        // With no data, requestCode becomes empty and env 1, so nothing is started below.
        Uri data = getIntent().getData();
        this.handler = new Handler(Looper.getMainLooper());
        // One object shared by all callbacks; action and requestCode set here appear in every
        // published outcome.
        final JSONObject result = new JSONObject();
        if (data != null) {
            requestCode = data.getQueryParameter("requestCode");
            action = data.getQueryParameter("action");
            try {
                // A missing env makes parseInt throw, as does text like "abc", so both fall back
                // to 1; "3" gives 3.
                parsedEnv = Integer.parseInt(data.getQueryParameter("env"));
            } catch (Exception e) {
                e.printStackTrace();
                parsedEnv = 1;
            }
        } else {
            requestCode = "";
            parsedEnv = 1;
        }
        // an env of 0 keeps the default of 1
        if (parsedEnv != 0) {
            // Negative values pass through unchanged, so "-1" gives an env of -1.
            env = parsedEnv;
        }
        // An empty or missing action is published as "yoda_default_callback".
        String callbackAction = TextUtils.isEmpty(action) ? "yoda_default_callback" : action;
        try {
            result.put("action", callbackAction);
            result.put("requestCode", requestCode);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        // With an empty requestCode nothing is started or published and the activity is not
        // finished here.
        if (!TextUtils.isEmpty(requestCode)) {
            try {
                // env is reassigned above, so the anonymous plugin needs this unchanging copy to
                // capture.
                final int netEnv = env;
                PluginManager.getInstance().setNetEnvPlugin(new NetEnvPlugin() {
                    @Override
                    public final int getNetEnv() {
                        return netEnv;
                    }
                });
                PluginManager.getInstance().registerPlugin(BridgePlugin.getInstance());
                // init runs only after both plugins are set and registered.
                PluginManager.getInstance().init();
                YodaConfirm.getInstance(this, new YodaResponseListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onCancel(String callbackRequestCode) {
                        if (PatchProxy.isSupport(new Object[]{callbackRequestCode}, this, changeQuickRedirect, false, "d80e0751ea60934c5307f426f842c3cf", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{callbackRequestCode}, this, changeQuickRedirect, false, "d80e0751ea60934c5307f426f842c3cf", new Class[]{String.class}, Void.TYPE);
                            return;
                        }
                        try {
                            // Code 1 marks a cancel; no responseCode is added.
                            result.put("code", 1);
                            result.put("message", "cancel");
                            JsHandlerFactory.publish(result);
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                        BridgeActivity.finishDelayed(BridgeActivity.this, 500L);
                    }

                    @Override
                    public final void onError(String callbackRequestCode, com.meituan.android.yoda.retrofit.Error error) {
                        if (PatchProxy.isSupport(new Object[]{callbackRequestCode, error}, this, changeQuickRedirect, false, "ad4d830a1b934d5e1bb9f9edf95b1412", 4611686018427387904L, new Class[]{String.class, com.meituan.android.yoda.retrofit.Error.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{callbackRequestCode, error}, this, changeQuickRedirect, false, "ad4d830a1b934d5e1bb9f9edf95b1412", new Class[]{String.class, com.meituan.android.yoda.retrofit.Error.class}, Void.TYPE);
                            return;
                        }
                        try {
                            // Code 2 marks an error and carries the error's own code and message.
                            result.put("code", 2);
                            result.put("errorCode", error.code);
                            result.put("message", error.message);
                            JsHandlerFactory.publish(result);
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                        BridgeActivity.finishDelayed(BridgeActivity.this, 500L);
                    }

                    @Override
                    public final void onYodaResponse(String callbackRequestCode, String responseCode) {
                        if (PatchProxy.isSupport(new Object[]{callbackRequestCode, responseCode}, this, changeQuickRedirect, false, "ca4f9dd4914c9500839c779d5920dc98", 4611686018427387904L, new Class[]{String.class, String.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{callbackRequestCode, responseCode}, this, changeQuickRedirect, false, "ca4f9dd4914c9500839c779d5920dc98", new Class[]{String.class, String.class}, Void.TYPE);
                            return;
                        }
                        try {
                            // Code 0 marks success, and only this path adds responseCode.
                            result.put("responseCode", responseCode);
                            result.put("code", 0);
                            result.put("message", "success");
                            JsHandlerFactory.publish(result);
                        } catch (JSONException e3) {
                            e3.printStackTrace();
                        }
                        BridgeActivity.finishDelayed(BridgeActivity.this, 500L);
                    }
                }).startConfirm(requestCode);
            } catch (Exception e3) {
                // Any exception from plugin setup or startConfirm lands here: code 2 with message
                // "exception" and no errorCode, then an immediate finish instead of the delayed
                // one.
                e3.printStackTrace();
                try {
                    result.put("code", 2);
                    result.put("message", "exception");
                    JsHandlerFactory.publish(result);
                } catch (JSONException e4) {
                    e4.printStackTrace();
                }
                finish();
            }
        }
    }
}
