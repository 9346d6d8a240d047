package com.meituan.sankuai.map.unity.lib.modules.transit;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.sankuai.map.unity.lib.modules.route.model.TransitEtaResult;
import com.meituan.sankuai.map.unity.lib.modules.route.viewmodel.TransitViewModel;
import com.meituan.sankuai.map.unity.lib.network.response.APIResponse;

/**
 * Asks the live arrival times of a route's bus lines, and again each minute while the screen is in
 * front (stop when it leaves, resume when it comes back); each answer with a result goes to the
 * listener.
 */
public class TransitEtaManager {
    public static final long REFRESH_MS = 60_000L;
    public final TransitViewModel viewModel;
    public final Lifecycle lifecycle;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public String start;
    public String lines;
    public boolean stopped;
    final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            ask();
        }
    };

    public TransitEtaManager(TransitViewModel viewModel, Lifecycle lifecycle) {
        this.viewModel = viewModel;
        this.lifecycle = lifecycle;
    }

    public void register(LifecycleOwner owner, final TransitEtaListener listener) {
        viewModel.getEtaLiveData().observe(owner, new Observer<APIResponse<TransitEtaResult>>() {
            @Override
            public void onChanged(@Nullable APIResponse<TransitEtaResult> response) {
                if (response != null && response.result != null) {
                    listener.onEtaResult(response.result);
                }
            }
        });
    }

    /** The lines (none: nothing is asked) boarded on the way from the start. */
    public void requestEta(String start, String end, String lines) {
        this.start = start;
        this.lines = lines;
        stopped = false;
        ask();
    }

    void ask() {
        handler.removeCallbacks(refresh);
        if (stopped || TextUtils.isEmpty(lines)) {
            return;
        }
        viewModel.loadEta(start, lines, String.valueOf(System.currentTimeMillis()), lifecycle);
        handler.postDelayed(refresh, REFRESH_MS);
    }

    public void stop() {
        stopped = true;
        handler.removeCallbacks(refresh);
    }

    public void resume() {
        if (stopped) {
            stopped = false;
            ask();
        }
    }
}
