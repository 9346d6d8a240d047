/*
 * OkHttp 3 version of the candy dispatch. With PrivacyUtil enabled and an "mtgsig" header present,
 * the chain goes to a new Ok3CandyInterceptor; otherwise the request proceeds unchanged. Each of
 * the three branches reports to TrafficTimer under its own label ("cd-a", "cd-b", "cd-c"), passing
 * the start time taken on entry.
 */
package com.meituan.metrics.traffic.okhttp3;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.meituan.android.common.mtguard.wtscore.plugin.sign.interceptors.Ok3CandyInterceptor;
import com.meituan.metrics.traffic.report.TrafficTimer;
import com.meituan.privacy.PrivacyUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

@Keep
public class OkHttp3CandyInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        if (PatchProxy.isSupport(new Object[]{chain}, this, changeQuickRedirect, 9382160)) {
            return (Response) PatchProxy.accessDispatch(new Object[]{chain}, this, changeQuickRedirect, 9382160);
        }
        long startTime = System.currentTimeMillis();
        Request originalRequest = chain.request();
        if (!PrivacyUtil.isEnabled()) {
            // TrafficTimer is called before proceeding or delegating in every branch, so it never
            // gets the time spent in the rest of the chain.
            TrafficTimer.record(true, "cd-a", startTime);
            return chain.proceed(originalRequest);
        }
        if (originalRequest.header("mtgsig") != null) {
            TrafficTimer.record(true, "cd-b", startTime);
            Ok3CandyInterceptor interceptor = new Ok3CandyInterceptor();
            return interceptor.intercept(chain);
        } else {
            TrafficTimer.record(true, "cd-c", startTime);
            return chain.proceed(originalRequest);
        }
    }

}
