/*
 * Decides whether the sampling configuration is due for a refresh and, if so, fetches it over HTTP
 * and stores the result. init compares the last stored fetch time with the current time. It calls
 * downloadSamplings when no time is stored or more than a day has passed. The download runs
 * asynchronously through Retrofit. On a response it records the fetch time, saves the report user
 * ids as JSON and pushes them into Sampling, and saves the service-worker switch.
 */
package com.sankuai.meituan.android.knb.sampling;

import android.content.Context;
import android.text.TextUtils;

import com.dianping.titans.utils.SharedConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.callfactory.urlconnection.UrlConnectionCallFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;

import java.util.List;

public final class SamplingTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String KEY_TIME_STANDBY = "sampling_start_time";
    private final long ONE_DAY_TIME = 86400;
    private final String URL = "http://sampling.example/config";
    private Retrofit mRetrofit;

    SamplingTask() {
    }

    final void init(final Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 15222, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 15222, new Class[]{Context.class}, Void.TYPE);
        } else if (context != null) {
            boolean z = false;
            // The time is written only in onResponse, so until a first response arrives, every
            // init downloads again.
            String sharedValue = SharedConfig.getSharedValue(context, "sampling_start_time");
            if (TextUtils.isEmpty(sharedValue)) {
                z = true;
            } else {
                // An unparseable value leaves j at 0, and any j of 0 or below never triggers a
                // download.
                long j = 0;
                try {
                    j = Long.parseLong(sharedValue);
                } catch (Exception unused) {
                }
                // stored start time is in milliseconds, ONE_DAY_TIME in seconds
                if (j > 0 && System.currentTimeMillis() - j > ONE_DAY_TIME * 1000) {
                    // For example, a start time of 1,000 ms and a current time of 86,401,001 ms
                    // differ by 86,400,001, just over 86,400,000, so the download runs.
                    z = true;
                }
            }
            if (z) {
                downloadSamplings(context);
            }
        }
    }

    private void downloadSamplings(final Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 15223, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 15223, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // The client is built lazily and kept per instance, but Sampling.init creates a new
        // SamplingTask on each call, so each init builds its own.
        if (this.mRetrofit == null) {
            this.mRetrofit = new Retrofit.Builder().baseUrl("http://base.example").callFactory(UrlConnectionCallFactory.create()).addConverterFactory(GsonConverterFactory.create()).build();
        }
        this.mRetrofit.create(SamplingService.class).getSamplings("http://sampling.example/config").enqueue(new Callback<SamplingData>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Failures leave the stored start time unchanged, so the next init tries again.
            public void onFailure(Call<SamplingData> call, Throwable th) {
            }

            public void onResponse(Call<SamplingData> call, Response<SamplingData> response) {
                if (PatchProxy.isSupport(new Object[]{call, response}, this, changeQuickRedirect, false, 15224, new Class[]{Call.class, Response.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{call, response}, this, changeQuickRedirect, false, 15224, new Class[]{Call.class, Response.class}, Void.TYPE);
                    return;
                }
                // The time is saved before the body is checked, so even a response without a body
                // postpones the next download by a day.
                SharedConfig.putSharedValue(context.getApplicationContext(), "sampling_start_time", String.valueOf(System.currentTimeMillis()));
                if (response != null && response.body() != null) {
                    SamplingData body = response.body();
                    // The user list is persisted for the next Sampling.init and also applied at
                    // once through updateSamplingUsers.
                    if (!(body.report == null || body.report.users == null)) {
                        SharedConfig.putSharedValue(context, "key_report_users", new Gson().toJson(body.report.users, new TypeToken<List<Long>>() {
                        }.getType()));
                        Sampling.updateSamplingUsers(body.report.users);
                    }
                    if (body.deploy != null && body.deploy.serviceWorker != null) {
                        SharedConfig.putSharedValue(context, Sampling.KEY_SERVICE_WORKER_SWITCHER, String.valueOf(body.deploy.serviceWorker.android));
                    }
                }
            }
        });
    }
}
