/*
 * Receives the landing-page decision for a DspActivity. Success and failure both dismiss the
 * task's loading view and resume the launch on the UI thread through continueLanding, with the
 * decided Uri or the original one.
 */
package com.sankuai.meituan.mbc.dsp;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.sankuai.meituan.mbc.dsp.lpab.AbConfigDispatcher;

public class LandingPageAbCallback implements AbConfigDispatcher.ResultCallback {
    private final DspActivity activity;
    private final String targetPageParam;
    private final Uri originalUri;

    public LandingPageAbCallback(final DspActivity activity, final String targetPageParam, final Uri originalUri) {
        this.activity = activity;
        this.targetPageParam = targetPageParam;
        this.originalUri = originalUri;
    }

    @Override
    public void onSuccess(@NonNull final Uri uri) {
        activity.landingPageTask.dismissLoading();

        final Uri finalUri;
        // 结果链接中没有指定是否为目标页时，沿用原链接中的值
        if (uri.isHierarchical() && (TextUtils.isEmpty(uri.getQueryParameter("_isTargetPage")))) {
            // 将是否是目标页的标记加入到链接中
            finalUri = uri.buildUpon().appendQueryParameter("_isTargetPage", targetPageParam).build();
        } else {
            finalUri = uri;
        }
        // continueLanding touches the activity's intent and starts activities, so it is posted to
        // the UI thread.
        activity.runOnUiThread(() -> {
            LandingPageAbCallback.this.activity.continueLanding(finalUri);
        });
    }

    @Override
    public void onFailure() {
        activity.landingPageTask.dismissLoading();
        activity.runOnUiThread(() -> {
            // Continuing with the original Uri still sets the landing-page marker, so routeIntent
            // does not start another decision.
            LandingPageAbCallback.this.activity.continueLanding(originalUri);
        });
    }
}
