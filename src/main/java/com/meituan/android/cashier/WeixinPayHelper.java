package com.meituan.android.cashier;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Hands WeChat's answer to a payment (from the app's WeChat pay entry screen) on to the cashier, as
 * a broadcast inside the app with WeChat's answer code (0: paid).
 */
public final class WeixinPayHelper {
    public static final String ACTION_WEIXIN_PAY_RESULT = "com.meituan.android.cashier.ACTION_WEIXIN_PAY_RESULT";

    private WeixinPayHelper() {
    }

    public static void handleWeixinResponse(Context context, BaseResp resp) {
        Intent intent = new Intent(ACTION_WEIXIN_PAY_RESULT);
        intent.setPackage(context.getPackageName());
        intent.putExtra("errCode", resp.errCode);
        intent.putExtra("errStr", resp.errStr);
        context.sendBroadcast(intent);
    }
}
