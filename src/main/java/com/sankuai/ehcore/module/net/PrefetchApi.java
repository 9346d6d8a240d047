package com.sankuai.ehcore.module.net;

import android.os.Handler;
import android.os.Looper;

import com.sankuai.ehcore.tools.EHReport;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * An API that an EH page asks for before its script does: one request, whose answer (a JSON object,
 * or {"errMsg": ...} when it failed) the page takes once through the eh.prefetchApi bridge.
 * Listeners that wait for an answer in flight hear it on the main thread.
 */
public class PrefetchApi {

    public enum PrefetchStatus {
        /** No prefetch was made. */
        NONE,
        /** Made; its answer is in flight or ready. */
        REQUESTED,
        /** The answer was handed out. */
        CONSUMED
    }

    public interface PrefetchListener {
        void onReady();
    }

    public static class PrefetchResult {
        public PrefetchStatus status = PrefetchStatus.NONE;
        public String url;
        public boolean pending;
        public JSONObject response = new JSONObject();
    }

    private final PrefetchResult result = new PrefetchResult();
    private final List<PrefetchListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public PrefetchResult getResult() {
        return result;
    }

    public void setStatus(PrefetchStatus status) {
        result.status = status;
    }

    public void addListener(PrefetchListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    /** Asks for the (normalized) URL with the default params. */
    public void request(String url) {
        result.url = url;
        result.pending = true;
        result.status = PrefetchStatus.REQUESTED;
        NetClientHolder.getInstance().getService()
                .callDynamic(url, NetClientHolder.getDefaultParams())
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            finish(new JSONObject(response.body().string()));
                        } catch (JSONException | RuntimeException e) {
                            finish(error("bad response"));
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        EHReport.reportThrowable(t);
                        finish(error(String.valueOf(t.getMessage())));
                    }
                });
    }

    private static JSONObject error(String message) {
        JSONObject error = new JSONObject();
        try {
            error.put("errMsg", message);
        } catch (JSONException e) {
            // A put with a literal key does not fail.
        }
        return error;
    }

    private void finish(final JSONObject response) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                result.response = response;
                result.pending = false;
                List<PrefetchListener> waiting;
                synchronized (listeners) {
                    waiting = new ArrayList<>(listeners);
                    listeners.clear();
                }
                for (PrefetchListener listener : waiting) {
                    listener.onReady();
                }
            }
        });
    }
}
