/*
 * Receives WeChat payment callbacks. onCreate and onNewIntent pass each intent to the IWXAPI,
 * which calls onResp on this activity. Each response is handed to WeixinPayHelper, then a
 * broadcast is sent and the activity finishes; requests are ignored.
 */
package com.meituan.phoenix.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.meituan.android.cashier.WeixinPayHelper;
import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    public IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 4421712)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 4421712);
            return;
        }
        super.onCreate(savedInstanceState);
        // The api is created here and reused by onNewIntent, and handleIntent dispatches to onResp
        // on this activity.
        this.api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        this.api.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, 8209139)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, 8209139);
            return;
        }
        super.onNewIntent(intent);
        setIntent(intent);
        // If the SDK rejects the new intent, no callback follows, so the activity is closed here.
        if (!this.api.handleIntent(intent, this)) {
            finish();
        }
    }

    /**
     * Requests from WeChat are not acted on by this activity.
     */
    @Override // com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
    public void onReq(BaseReq baseReq) {
    }

    @Override // com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
    public void onResp(BaseResp baseResp) {
        if (PatchProxy.isSupport(new Object[]{baseResp}, this, changeQuickRedirect, 5864114)) {
            PatchProxy.accessDispatch(new Object[]{baseResp}, this, changeQuickRedirect, 5864114);
            return;
        }
        Intent intent = new Intent();
        // Only type 26 responses give the intent an action and an extra_code holding errCode. For
        // every other type, the broadcast intent carries neither.
        if (baseResp.getType() == 26) {
            intent.setAction("com.meituan.android.paymentchannel.ACTION_WEIXIN_SCORE_PAY");
            intent.putExtra("extra_code", baseResp.errCode);
        }
        // The helper receives every response type, and it does so before the broadcast is sent and
        // the activity finishes.
        WeixinPayHelper.handleWeixinResponse(getApplicationContext(), baseResp);
        sendBroadcast(intent);
        finish();
    }
}
