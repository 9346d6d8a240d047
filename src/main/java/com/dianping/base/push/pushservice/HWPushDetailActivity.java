/*
 * Acts as a short-lived trampoline for push notification taps: onCreate reads the incoming
 * intent's action, works out what to open, reports the click, launches the target inside this app
 * and then finishes. Two of the action branches build or take a dpmtpush URI whose detail query
 * parameter holds JSON with url, groupid, pushmsgid and pushchannel. That JSON becomes a VIEW
 * intent plus a click report sent on PushExecutor. The CLICK_NOTIFICATION branch opens its url
 * extra directly and reports through reportPushClick, while the xiaomipush branch hands the whole
 * intent to the static transitHandler.
 */
package com.dianping.base.push.pushservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.dianping.base.push.pushservice.util.IntentUtils;
import com.dianping.base.push.pushservice.util.PushExecutor;
import com.dianping.base.push.pushservice.xiaomi.XiaomiTransitHandler;
import com.dianping.xiaomipush.XiaomiMessageRedirectImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class HWPushDetailActivity extends Activity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static and shared by every instance; if it is still null when a xiaomipush tap arrives, that
     * branch only finishes.
     */
    public static XiaomiTransitHandler transitHandler;

    /**
     * Debug-logs every extra as key, value and the value's class name, printing "null" for a null
     * value; a null bundle logs nothing.
     */
    public final void logExtras(Bundle extras) {
        Object[] objArr = {extras};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a patch is registered for this method, PatchProxy runs it instead and the body
        // below is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11576706)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11576706);
        } else if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                Log.d(HWPushDetailActivity.class.getSimpleName(), String.format("%s %s (%s)", key, String.valueOf(value), value == null ? "null" : value.getClass().getName()));
            }
        }
    }

    /**
     * Builds a click report from the push JSON and sends it to PushTracker on the calling thread.
     * Only groupid, pushmsgid and pushchannel are copied, with defaults "", "" and 1. If msgJson
     * cannot be parsed, the exception is logged and the report is still sent with the fields put
     * before the failure.
     */
    public final void reportPushClick(Context context, int event, String msgJson) {
        Object[] objArr = {context, Integer.valueOf(event), msgJson};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5637050)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5637050);
            return;
        }
        JSONObject json = new JSONObject();
        try {
            JSONObject jsonObject = new JSONObject(msgJson);
            json.put("groupid", jsonObject.optString("groupid", ""));
            json.put("pushmsgid", jsonObject.optString("pushmsgid", ""));
            json.put("type", jsonObject.optInt("pushchannel", 1));
        } catch (Exception e) {
            Log.e(HWPushDetailActivity.class.getSimpleName(), e.toString());
        }
        String jsonMsg = PushMessageBuilder.buildEventMessage(context.getApplicationContext(), event, json);
        PushTracker.getInstance(context.getApplicationContext()).report(jsonMsg);
    }

    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        Uri uri;
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 668248)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 668248);
            return;
        }
        super.onCreate(savedInstanceState);
        // Set only by the detail-JSON path below; every other branch either returns early or
        // leaves it null.
        Intent intentToOpen = null;
        try {
            Intent intentIn = getIntent();
            String action = intentIn.getAction();
            Log.d(HWPushDetailActivity.class.getSimpleName(), action);
            // A null action throws here; the outer catch logs it and control falls through to
            // finish().
            if (action.equals("dpmtpush.action.oppopush")) {
                Bundle extras = intentIn.getExtras();
                logExtras(extras);
                // A missing detail extra throws here and is handled the same way. The decoded
                // value is rewrapped as the detail query parameter of a dpmtpush URI, so it shares
                // the parsing below with the data-URI branch.
                String data = extras.get("detail").toString();
                uri = new Uri.Builder().scheme("dpmtpush").appendPath("push").appendQueryParameter("detail", Uri.decode(data)).build();
                PushTracker.getInstance(getApplicationContext()).trackEvent("b_group_vk6crmzi_mv", uri.toString());
            } else if ("dpmtpush.action.xiaomipush".equals(action)) {
                try {
                    if (transitHandler == null) {
                        // Reading a static field initializes XiaomiMessageRedirectImpl.
                        ChangeQuickRedirect redirectImplRedirect = XiaomiMessageRedirectImpl.changeQuickRedirect;
                    }
                    XiaomiTransitHandler handler = transitHandler;
                    if (handler != null) {
                        handler.handleTransitJump(this, intentIn);
                    }
                } catch (Throwable th) {
                    PushLogger.logError("HWPushDetailActivity", th.toString());
                }
                // finish() runs whether the handler was absent, succeeded or threw.
                finish();
                return;
            } else if (action.equals("com.dianping.dpmtpush.CLICK_NOTIFICATION")) {
                String url = intentIn.getStringExtra("url");
                if (!TextUtils.isEmpty(url)) {
                    Intent i = new Intent("android.intent.action.VIEW");
                    i.setData(Uri.parse(url));
                    // The url is opened only if some activity can resolve it, and finish() follows
                    // either way; an empty url just logs and finishes.
                    if (IntentUtils.isIntentAvailable(this, i)) {
                        try {
                            // Event 201 is reported before launch. setPackage keeps the VIEW
                            // intent inside this app, and fromPushMsg marks it as opened from a
                            // push.
                            reportPushClick(this, 201, intentIn.getStringExtra("jsonMsg"));
                            i.setPackage(getPackageName());
                            i.putExtra("fromPushMsg", true);
                            startActivity(i);
                        } catch (Throwable th2) {
                            PushLogger.logError("HWPushDetailActivity", th2.toString());
                        }
                    }
                    finish();
                    return;
                }
                PushLogger.logMessage("HWPushDetailActivity", "com.dianping.dpmtpush.CLICK_NOTIFICATION is null");
                finish();
                return;
            } else {
                // Fallback for any other action: the intent's own data URI is used, and a missing
                // one throws into the outer catch.
                uri = intentIn.getData();
                PushTracker.getInstance(getApplicationContext()).trackEvent("b_group_vk6crmzi_mv", uri.toString());
            }
            Log.i(HWPushDetailActivity.class.getSimpleName(), uri.toString());
            final String str = uri.getQueryParameter("detail");
            // Without a detail parameter nothing is opened, and a separate tracking event is
            // recorded instead.
            if (!TextUtils.isEmpty(str)) {
                final JSONObject json = new JSONObject();
                Intent detailIntent = null;
                try {
                    JSONObject detailJson = new JSONObject(str);
                    // Accepts both a flat payload and one wrapped once, e.g.
                    // {"detail":{"url":"x"}} unwraps to {"url":"x"}.
                    if (detailJson.has("detail")) {
                        detailJson = detailJson.getJSONObject("detail");
                    }
                    // getString throws when url is absent. That leaves detailIntent null, so
                    // nothing opens, but the click report below is still sent with an empty json.
                    String url2 = detailJson.getString("url");
                    if (TextUtils.isEmpty(url2)) {
                        // An empty url falls back to the configured default.
                        url2 = PushConfig.instance.getDefaultUrl();
                    }
                    detailIntent = new Intent("android.intent.action.VIEW", Uri.parse(url2));
                    detailIntent.setPackage(getPackageName());
                    json.put("groupid", detailJson.optString("groupid", ""));
                    json.put("pushmsgid", detailJson.optString("pushmsgid", ""));
                    // pushchannel defaults to 4 here, unlike 1 in reportPushClick.
                    json.put("type", detailJson.optInt("pushchannel", 4));
                } catch (Exception e) {
                    Log.e(HWPushDetailActivity.class.getSimpleName(), e.toString());
                }
                // The report is built and sent on PushExecutor with the application context, so
                // the task needs nothing from this activity, which finishes right away.
                final Context appContext = getApplicationContext();
                final String pushUri = uri.toString();
                PushExecutor.getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        String msg = PushMessageBuilder.buildEventMessageWithUri(appContext, 201, json, pushUri);
                        PushTracker.getInstance(appContext).report(msg);
                    }
                });
                intentToOpen = detailIntent;
            } else {
                PushTracker.getInstance(getApplicationContext()).trackEvent("b_group_877diobi_mv", "");
            }
        } catch (Throwable th3) {
            PushLogger.logError("HWPushDetailActivity", th3.toString());
        }
        // The intent is opened only if it resolves, and a start failure is only logged; every
        // unpatched path that reaches here then finishes.
        if (intentToOpen != null && IntentUtils.isIntentAvailable(this, intentToOpen)) {
            try {
                startActivity(intentToOpen);
            } catch (Throwable th4) {
                PushLogger.logError("HWPushDetailActivity", th4.toString());
            }
        }
        finish();
    }
}
