/*
 * Hosts a PhoenixWebFragment in a full screen and forwards activity-result, back and permission
 * callbacks to it. When the class loads, it registers two JS handler names with JsHandlerFactory.
 * While the screen is alive, it listens for the "phx:com.meituan.phoenix.action.knb" broadcast. It
 * parses the JSON in that broadcast's "data" extra and reposts it as Messenger events according to
 * its "type". Each method first asks PatchProxy whether a patch exists for its id; if so, the
 * patch runs and the body is skipped.
 */
package com.meituan.phoenix.construction.knb;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.dianping.titans.js.JsHandlerFactory;
import com.meituan.android.clipboard.ClipboardHelper;
import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.android.phoenix.atom.messenger.Messenger;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.atom.utils.DeviceUtils;
import com.meituan.android.phoenix.atom.utils.ParseUtils;
import com.meituan.phoenix.R;
import com.meituan.phoenix.construction.knb.jshandler.RequestJSHandler;
import com.meituan.phoenix.construction.knb.jshandler.StatisticsJsHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class KNBWebViewActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until onCreate, which either creates it or recovers the restored instance; the
     * forwarding methods check for null before using it.
     */
    public PhoenixWebFragment webFragment;

    /**
     * Created in the constructor, registered in onCreate and unregistered in onDestroy, so its
     * lifetime matches the activity's.
     */
    public BroadcastReceiver knbReceiver;

    static {
        registerJsHandlers();
    }

    public KNBWebViewActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7384919)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7384919);
            return;
        }
        // Ignores null intents, other actions and a missing "data" extra; malformed JSON is
        // printed and dropped without reaching handleMessengerEvent.
        knbReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    if (TextUtils.equals(intent.getAction(), "phx:com.meituan.phoenix.action.knb")) {
                        try {
                            String data = intent.getStringExtra("data");
                            if (data != null) {
                                KNBWebViewActivity.handleBroadcast(KNBWebViewActivity.this, new JSONObject(data));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        };
    }

    public static void registerJsHandlers() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 4336714)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 4336714);
            return;
        }
        JsHandlerFactory.registerJsHandler("phx.request", RequestJSHandler.class);
        JsHandlerFactory.registerJsHandler("lxlog", StatisticsJsHandler.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every exit path, including the patched one, calls afterOnActivityResult() after this beforeOnActivityResult().
        com.meituan.android.privacy.aop.ActivityAop.beforeOnActivityResult();
        Object[] objArr = {Integer.valueOf(requestCode), Integer.valueOf(resultCode), data};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13782182)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13782182);
            com.meituan.android.privacy.aop.ActivityAop.afterOnActivityResult();
            return;
        }
        // The base class sees the result first, then the fragment gets the same arguments.
        super.onActivityResult(requestCode, resultCode, data);
        if (this.webFragment != null) {
            this.webFragment.onActivityResult(requestCode, resultCode, data);
        }
        com.meituan.android.privacy.aop.ActivityAop.afterOnActivityResult();
    }

    @Override
    public void onBackPressed() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3256404)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3256404);
        } else if (this.webFragment != null) {
            this.webFragment.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3986655)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3986655);
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout must contain R.id.content, because the fragment is placed in and found by
        // that id.
        setContentView(R.layout.activity_webview);
        // Only a fresh start creates the fragment; after recreation the fragment manager has
        // already restored it, and creating another would stack a duplicate.
        if (savedInstanceState == null) {
            this.webFragment = (PhoenixWebFragment) Fragment.instantiate(this, PhoenixWebFragment.class.getName(), buildFragmentArguments());
            getSupportFragmentManager().beginTransaction().replace(R.id.content, this.webFragment).commit();
        } else {
            this.webFragment = (PhoenixWebFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("phx:com.meituan.phoenix.action.knb");
        // Registered after the fragment is in place, so a broadcast handled right away can act on
        // a fully set-up screen.
        DeviceUtils.registerReceiverSafely(this, this.knbReceiver, filter);
        AnalyticsHelper.disableAutoTracking(this);
        ClipboardHelper.init(this);
    }

    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14697106)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14697106);
            return;
        }
        super.onDestroy();
        // Guards the unregister call in case the receiver was never created.
        if (this.knbReceiver != null) {
            DeviceUtils.unregisterReceiverSafely(this, this.knbReceiver);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Object[] objArr = {Integer.valueOf(requestCode), permissions, grantResults};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14564566)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14564566);
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (this.webFragment != null) {
            this.webFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Overridden with an empty body, so the base class's behaviour for this call does not run on
     * this screen.
     */
    @Override
    public void setPortraitOrientation() {
    }

    @Override
    public void finish() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10328586)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10328586);
            return;
        }
        super.finish();
    }

    /**
     * Builds the fragment's arguments from the launching intent: all extras are copied first, and
     * then the data URI, if any, is processed into the same bundle.
     */
    public Bundle buildFragmentArguments() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3995096)) {
            return (Bundle) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3995096);
        }
        Bundle bundle = new Bundle();
        Bundle itExtra = getIntent().getExtras();
        if (itExtra != null) {
            try {
                bundle.putAll(itExtra);
            } catch (Exception e) {
            }
        }
        Uri uri = getIntent().getData();
        if (uri != null) {
            // Runs after the extras copy, so it works on a bundle that already holds them.
            KnbUrlProcessor.processUrl(this, uri, bundle);
        }
        return bundle;
    }

    public final void handleMessengerEvent(JSONObject messengerObj) {
        Object[] objArr = {messengerObj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3126466)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3126466);
            return;
        }
        // A missing or non-numeric "type" becomes -1 and falls to the default, as does any type
        // not listed, such as 3.
        switch (messengerObj.optInt("type", -1)) {
            case 0:
                Messenger.getInstance().post("USERtoken_refresh_user_info");
                return;
            case 1:
                // optLong gives 0 when the id is missing or unparsable, so any result of zero or
                // less falls back to parsing the raw string with ParseUtils.
                long orderIdLong = messengerObj.optLong("orderId");
                if (orderIdLong <= 0) {
                    orderIdLong = ParseUtils.parseLong(PhoenixAtom.peekInstance().getContext(), messengerObj.optString("orderId"));
                }
                Messenger.getInstance().post(orderIdLong, "ORDERTOKEN_GUEST_ORDER_CANCEL");
                return;
            case 2:
                long orderIdLong2 = messengerObj.optLong("orderId");
                if (orderIdLong2 <= 0) {
                    orderIdLong2 = ParseUtils.parseLong(PhoenixAtom.peekInstance().getContext(), messengerObj.optString("orderId"));
                }
                Messenger.getInstance().post(orderIdLong2, "ORDERTOKEN_HOST_ORDER_CANCEL");
                return;
            case 4:
                // Posts the whole message re-serialised as a string, not just selected fields.
                Messenger.getInstance().post(messengerObj.toString(), "USERTOKEN_UPDATE_VERIFY_INFO");
                return;
            case 5:
                Messenger.getInstance().post(messengerObj.toString(), "USERTOKEN_USER_VERIFY_XBXY");
                return;
            case 100:
                // A missing "isAuthorized" key is read as false.
                Messenger.getInstance().post(messengerObj.optBoolean("isAuthorized"), "USERtoken_qq_auth_status_info");
                return;
            default:
                return;
        }
    }

    /**
     * Static bridge used by the receiver so it can reach the instance method through the enclosing
     * activity.
     */
    public static void handleBroadcast(KNBWebViewActivity activity, JSONObject messengerObj) {
        activity.handleMessengerEvent(messengerObj);
    }
}
