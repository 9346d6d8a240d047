/*
 * Entry activity used as a fallback route. It logs an error when reached with a miniappid URI and
 * finishes at once if the SDK is not initialized. Otherwise it rewrites its own intent toward the
 * mini-app route and starts it when an activity resolves it, and it finishes on every path.
 */
package com.meituan.doraemon.sdk.process;

import android.content.Intent;
import android.os.Bundle;

import com.meituan.doraemon.api.log.Logger;
import com.meituan.doraemon.api.router.RouterConstants;

public class MCTransferUI extends android.support.v7.app.AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getData() != null && getIntent().getData().getQueryParameter("miniappid") != null) {
            Logger.reportError("小程序启动", "入口拦截存在问题", "不该进入备份的MCTransferUI，uri=" + getIntent().getData());
        }
        if (!com.meituan.doraemon.sdk.DoraemonSdk.isInitialized()) {
            Logger.reportError("小程序启动", "灰度未完成或者不开启容器，直接跳转容器", "跳转失败");
            com.meituan.doraemon.api.monitor.MonitorReporter.create().addMetric("MCSDKNotInitialized", 1).send();
            com.meituan.doraemon.sdk.monitor.LaunchReporter.reportNotInitialized();
            finish();
            return;
        }
        Intent intent = getIntent();
        // resolveActivity is only checked after a successful rewrite; either failure reports a
        // route failure and launches nothing.
        if (com.meituan.doraemon.sdk.utils.IntentUtils.rewriteIntent(this, RouterConstants.MINI_APP_ROUTE, intent) && intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            com.meituan.doraemon.sdk.monitor.LaunchReporter.reportRouteFailed();
        }
        finish();
    }
}
