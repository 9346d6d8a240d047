/*
 * Receives prerender data pushed over a Pike channel, stores it in the prerender cache and times
 * each delivery. setPikeEnabled starts the receiver on the default channel and asks the config
 * scheduler for a refresh. stopReceiver stops and drops the client and cancels the scheduled
 * refresh. Each message payload is gunzipped and parsed as a JSON array. Each element of that
 * array is put into the cache and then reported to a speed monitor.
 */
package com.dianping.gcmrn.prerender.sspr;

import android.text.TextUtils;

import com.dianping.gcmrn.monitor.SpeedMonitor;
import com.dianping.gcmrn.prerender.cache.PreRenderCache;
import com.dianping.gcmrn.prerender.cache.model.CacheItem;
import com.dianping.gcmrn.prerender.cache.model.OperationCacheItem;
import com.dianping.gcmrn.tools.AppInfo;
import com.dianping.gcmrn.tools.IoUtils;
import com.dianping.sdk.pike.PikeClient;
import com.dianping.sdk.pike.PikeConfig;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.common.utils.NumberUtils;

import java.nio.charset.Charset;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SsprPushManager {
    public PikeClient pikeClient;
    public boolean initialized;

    public SsprPushManager() {
        this.initialized = false;
    }

    public static SsprPushManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * enabled is passed on as the scheduler's exit flag, so true triggers a startup-scene fetch.
     * If a client already exists, starting the receiver does nothing.
     */
    public synchronized void setPikeEnabled(boolean enabled) {
        this.startReceiver("backendforapp-safa");
        SsprConfigScheduler.getInstance().requestRefresh(enabled);
    }

    public synchronized void stopReceiver() {
        if (this.pikeClient != null) {
            this.pikeClient.stop();
            // Clearing the field lets a later startReceiver build a fresh client.
            this.pikeClient = null;
        }
        SsprConfigScheduler.getInstance().cancelRefresh();
    }

    /**
     * A client is built only when none exists. While one is running, a different channel argument
     * has no effect.
     */
    public final void startReceiver(String channelId) {
        if (TextUtils.isEmpty(channelId)) {
            channelId = "backendforapp-safa";
        }
        if (this.pikeClient == null) {
            // Messages are delivered on the client's own single-thread executor, not on the
            // caller's thread.
            PikeConfig config = new PikeConfig.Builder().setChannel(channelId).setExecutor(Jarvis.newSingleThreadExecutor("gc_sspr_receiver")).setDeviceId(AppInfo.getOneId()).build();
            this.pikeClient = PikeClient.newClient(AppInfo.getApplication(), config);
            this.pikeClient.setMessageListener(new com.dianping.sdk.pike.message.MessageListener(){

                @Override
                public void onMessagesReceived(List<com.dianping.sdk.pike.message.PikeMessage> messageList) {
                    try {
                        if (messageList != null) {
                            // A null list falls through without work, and an empty list returns
                            // early.
                            if (messageList.isEmpty()) {
                                return;
                            }
                            for (com.dianping.sdk.pike.message.PikeMessage message : messageList) {
                                byte[] decodeResult;
                                // Skips null messages, missing payloads, and payloads whose gunzip
                                // returns null. The assignment inside the condition stores the
                                // decoded bytes for the lines below.
                                if (message == null || message.getPayload() == null || (decodeResult = IoUtils.gunzip(message.getPayload())) == null) continue;
                                // The bytes are decoded with the platform default charset.
                                String jsonContent = new String(decodeResult, Charset.defaultCharset());
                                // A parse error, or a failure on any element, abandons the rest of
                                // that message's array. Elements already cached stay cached, and
                                // the loop moves on to the next message.
                                try {
                                    JSONArray dataModels = new JSONArray(jsonContent);
                                    for (int i = 0; i < dataModels.length(); ++i) {
                                        JSONObject model = dataModels.getJSONObject(i);
                                        CacheItem cacheItem = PreRenderCache.getInstance().putCache(model);
                                        // reportPikeSpeed copes with a null cache item.
                                        SsprPushManager.this.reportPikeSpeed(model, cacheItem);
                                    }
                                }
                                catch (Exception e) {}
                            }
                        }
                    }
                    catch (Exception e) {
                    }
                }
            });
            this.pikeClient.start();
        }
    }

    /**
     * Reports how long a pushed item took to arrive. The start time is taken from gcssprTimestamp,
     * and a missing or unparsable value gives -1. Example: a timestamp 1,500 ms before now records
     * a pike_gzip step of 1500.
     */
    public final void reportPikeSpeed(JSONObject jsonObject, CacheItem cacheItem) {
        long startTime = NumberUtils.parseLong(jsonObject.optString("gcssprTimestamp"), -1L);
        // Operation items, which include page items, fall back to the time of the last startup
        // fetch. If the start time is still not positive, nothing is reported.
        if (startTime <= 0L && cacheItem instanceof OperationCacheItem) {
            startTime = SsprConfigScheduler.getInstance().getLastFetchTime();
        }
        if (startTime > 0L) {
            SpeedMonitor speedMonitor = new SpeedMonitor("gc_sspr_pike_speed");
            String type = jsonObject.optString("type");
            if (!TextUtils.isEmpty(type)) {
                speedMonitor.putTag("type", type);
            }
            String source = jsonObject.optString("source");
            if (!TextUtils.isEmpty(source)) {
                speedMonitor.putTag("source", source);
            }
            if (cacheItem != null && cacheItem.extras != null) {
                speedMonitor.addTags(cacheItem.extras);
            }
            // Measures from the start time to now, which covers the push, gunzip, parse and cache
            // insert.
            speedMonitor.addStep("pike_gzip", System.currentTimeMillis() - startTime);
            speedMonitor.onFinish();
        }
    }

    public static final class InstanceHolder {
        public static SsprPushManager INSTANCE = new SsprPushManager();

        public static SsprPushManager getInstance() {
            return INSTANCE;
        }
    }
}
