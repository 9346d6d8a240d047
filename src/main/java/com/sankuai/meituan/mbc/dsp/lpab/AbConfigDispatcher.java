/*
 * Asks a decision service which landing page to open instead of the original one, and reports the
 * answer once through a ResultCallback. startLoad builds the service, wraps the call in a
 * LandingPageAbTask held in the shared pending list, and starts it with the connect timeout as a
 * main-thread deadline. The first of response, failure, timeout or cancel settles a task.
 * clearPending cancels every task still pending.
 */
package com.sankuai.meituan.mbc.dsp.lpab;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.sankuai.meituan.mbc.dsp.lpab.retrofit.LandingPageAbRequestEntity;
import com.sankuai.meituan.mbc.dsp.lpab.retrofit.LandingPageAbResultEntity;
import com.sankuai.meituan.mbc.dsp.lpab.retrofit.LandingPageAbService;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.Retrofit;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads landing-page A/B results; the config manager sets its connect timeout.
 * The decision backend is the DSP SDK's, which is not rebuilt: its host is a placeholder, so a
 * request there fails and the original landing page goes on.
 */
public class AbConfigDispatcher {
    public static final String BASE_URL = "https://dsp.example/";
    private static final AbConfigDispatcher INSTANCE = new AbConfigDispatcher();

    /**
     * Milliseconds; zero or less posts no deadline, so a task then waits on the network call
     * alone.
     */
    public int connectTimeout;
    public final List<LandingPageAbTask> pending = new ArrayList<>();

    public static AbConfigDispatcher getInstance() {
        return INSTANCE;
    }

    public static AbConfigDispatcher getDispatcher() {
        return INSTANCE;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    /**
     * 请求原落地页的决策结果；结果或失败经callback返回，超过连接超时时间未返回视为失败
     */
    public LandingPageAbTask startLoad(Activity activity, Uri landingPageUri, ResultCallback callback) {
        LandingPageAbRequestEntity request = new LandingPageAbRequestEntity();
        request.originalLpUrl = landingPageUri.toString();
        LandingPageAbService service = new Retrofit.Builder().baseUrl(BASE_URL)
                .callFactory(com.sankuai.meituan.retrofit2.callfactory.urlconnection.UrlConnectionCallFactory.create())
                .addConverterFactory(com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory.create())
                .build().create(LandingPageAbService.class);
        LandingPageAbTask task = new LandingPageAbTask(callback, service.decide(request));
        // Tasks settling on other threads remove themselves from this list, so every access locks
        // it.
        synchronized (pending) {
            pending.add(task);
        }
        task.start(connectTimeout);
        return task;
    }

    /**
     * 取消所有未完成的决策请求
     */
    public void clearPending() {
        List<LandingPageAbTask> tasks;
        synchronized (pending) {
            // Copying and clearing under the lock, then cancelling outside it, keeps the list from
            // changing while it is iterated. Cancelled tasks are marked finished, so their
            // callbacks never fire.
            tasks = new ArrayList<>(pending);
            pending.clear();
        }
        for (LandingPageAbTask task : tasks) {
            task.cancel();
        }
    }

    public interface ResultCallback {
        void onSuccess(@NonNull Uri uri);

        void onFailure();
    }

    /**
     * 一次决策请求：只回调一次
     */
    public static class LandingPageAbTask implements Callback<LandingPageAbResultEntity> {
        public final ResultCallback callback;
        public final Call<LandingPageAbResultEntity> call;
        public volatile Uri resultUri;
        public volatile boolean finished;
        public volatile boolean loadingDismissed;

        public LandingPageAbTask(ResultCallback callback, Call<LandingPageAbResultEntity> call) {
            this.callback = callback;
            this.call = call;
        }

        /**
         * With timeoutMillis 3000, a reply arriving after three seconds is ignored, because the
         * posted finish(null) has already reported failure on the main thread.
         */
        void start(int timeoutMillis) {
            call.enqueue(this);
            if (timeoutMillis > 0) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> finish(null), timeoutMillis);
            }
        }

        public Uri getResultUri() {
            return resultUri;
        }

        public void dismissLoading() {
            loadingDismissed = true;
        }

        /**
         * Marks the task finished so no later response, failure or timeout calls back, then
         * cancels the network call. The task stays in pending unless clearPending already removed
         * it.
         */
        public void cancel() {
            finished = true;
            call.cancel();
        }

        @Override
        public void onResponse(Call<LandingPageAbResultEntity> call, Response<LandingPageAbResultEntity> response) {
            // An unsuccessful response, a null body or an empty targetLp counts as failure;
            // otherwise targetLp is parsed as the result URI.
            LandingPageAbResultEntity result = response.isSuccessful() ? response.body() : null;
            finish(result == null || TextUtils.isEmpty(result.targetLp) ? null : Uri.parse(result.targetLp));
        }

        @Override
        public void onFailure(Call<LandingPageAbResultEntity> call, Throwable t) {
            finish(null);
        }

        /**
         * The check and set of finished run under the task's lock, so only the first caller
         * proceeds. The callback then runs outside any lock, on whichever thread settled the task.
         */
        private void finish(Uri result) {
            synchronized (this) {
                if (finished) {
                    return;
                }
                finished = true;
                resultUri = result;
            }
            synchronized (INSTANCE.pending) {
                INSTANCE.pending.remove(this);
            }
            if (result != null) {
                callback.onSuccess(result);
            } else {
                callback.onFailure();
            }
        }
    }
}
