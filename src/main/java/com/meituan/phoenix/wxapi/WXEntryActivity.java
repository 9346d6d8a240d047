/*
 * Receives callbacks from the WeChat SDK. onCreate and onNewIntent hand each incoming intent to
 * the IWXAPI, which calls back onReq or onResp on this activity. Requests that carry an app-extend
 * message are routed to an in-app page through UriRouter, with MainActivity as the fallback.
 * Responses are reported as a package-local broadcast plus flags in SharedPreferences, and both
 * callbacks finish the activity.
 */
package com.meituan.phoenix.wxapi;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.android.phoenix.atom.router.UriRouter;
import com.meituan.phoenix.MainActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    /**
     * Before running its own body, each method asks PatchProxy whether a patch replaces it; if one
     * does, the call is dispatched there and the rest of the method is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 2348953)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 2348953);
            return;
        }
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // The api is created here and reused by onNewIntent, which depends on onCreate having run
        // first.
        this.api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        this.api.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, 11159932)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, 11159932);
            return;
        }
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest intent. If the SDK cannot handle that
        // intent, no callback will follow, so the activity closes.
        setIntent(intent);
        if (!this.api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        if (PatchProxy.isSupport(new Object[]{baseReq}, this, changeQuickRedirect, 3969569)) {
            PatchProxy.accessDispatch(new Object[]{baseReq}, this, changeQuickRedirect, 3969569);
            return;
        }
        try {
            // Any request that is not a ShowMessageFromWX.Req with a WXAppExtendObject payload
            // throws on these casts and lands in the catch, which opens MainActivity.
            String str = ((WXAppExtendObject) ((ShowMessageFromWX.Req) baseReq).message.mediaObject).extInfo;
            if (TextUtils.isEmpty(str)) {
                startMainActivity();
            } else if (!UriRouter.canHandleUri(this, str)) {
                startMainActivity();
            } else if (TextUtils.equals(Uri.parse(str).getQueryParameter("isGoBack"), "1")) {
                UriRouter.openUri(this, str);
            } else {
                UriRouter.openGuestPush(this, str);
            }
        } catch (Exception e) {
            startMainActivity();
        }
        // This runs on every path, including the catch, so the activity never stays on screen
        // after a request.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (PatchProxy.isSupport(new Object[]{baseResp}, this, changeQuickRedirect, 5260550)) {
            PatchProxy.accessDispatch(new Object[]{baseResp}, this, changeQuickRedirect, 5260550);
            return;
        }
        Intent intent = new Intent();
        intent.setAction("weixinshare");
        intent.putExtra("result", baseResp.errCode);
        // Restricting the broadcast to this app's own package keeps the result from reaching other
        // apps' receivers.
        intent.setPackage(getPackageName());
        if (baseResp instanceof SendAuth.Resp) {
            // Login responses also carry the auth code, so receivers get it alongside errCode.
            intent.putExtra("code", ((SendAuth.Resp) baseResp).code);
        }
        SharedPreferences sharedPreferences = getSharedPreferences("wxresp", 0);
        // Both flags are written before the broadcast is sent, through two separate asynchronous
        // apply calls on the private wxresp file.
        sharedPreferences.edit().putBoolean("wx_entry_resp", true).apply();
        sharedPreferences.edit().putBoolean("wx_entry_share", true).apply();
        sendBroadcast(intent);
        finish();
    }

    @Override
    public void setPortraitOrientation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5703938)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5703938);
        } else if (Build.VERSION.SDK_INT != 26) {
            // Orientation is left unlocked on API level 26.
            super.setPortraitOrientation();
        }
    }

    public final void startMainActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2301600)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2301600);
            return;
        }
        startActivity(new Intent(this, MainActivity.class));
    }
}
