package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the Weibo SDK's share handler. There is no Weibo app: a result comes only as an
 * intent carrying "_weibo_resp_errcode" (0 success, 1 cancel, 2 failure), handed to the callback.
 */
public class WbShareHandler {
    public WbShareHandler(Activity activity) {
    }

    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (intent == null || callback == null || !intent.hasExtra("_weibo_resp_errcode")) {
            return;
        }
        switch (intent.getIntExtra("_weibo_resp_errcode", -1)) {
            case 0:
                callback.onWbShareSuccess();
                break;
            case 1:
                callback.onWbShareCancel();
                break;
            default:
                callback.onWbShareFail();
                break;
        }
    }
}
