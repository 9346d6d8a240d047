/*
 * Keeps a map of experiment info, keyed by each entry's key, that is refilled from a network
 * config request and fetched again about once an hour on a single-thread scheduled executor.
 * requestRefresh cancels any pending run. It then either fetches at once and schedules the next
 * run an hour later, or schedules a run for whatever remains of the hour since the last successful
 * refresh. Each scheduled run fetches and then schedules itself again, so the cycle continues
 * until cancelRefresh. The public methods lock the instance, and the response callback takes the
 * same lock while it replaces the map.
 */
package com.dianping.gcmrn.prerender.sspr;

import com.dianping.dataservice.mapi.CacheType;
import com.dianping.dataservice.mapi.DefaultMApiRequest;
import com.dianping.dataservice.mapi.MApiRequestListener;
import com.dianping.gcmrn.appmodel.PrerenderGcbupgRequest;
import com.dianping.gcmrn.model.ExpBiInfoDTO;
import com.dianping.gcmrn.model.PrerenderGcbupgConfigData;
import com.dianping.gcmrn.ssr.tools.ScreenUtils;
import com.dianping.gcmrn.tools.AppInfo;
import com.dianping.model.SimpleMsg;
import com.sankuai.android.jarvis.Jarvis;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class SsprConfigScheduler {
    public volatile ScheduledExecutorService scheduler;
    /**
     * Handle to the latest pending run; it is overwritten on each schedule call, and only
     * requestRefresh and cancelRefresh cancel it.
     */
    public volatile ScheduledFuture<?> scheduledRefresh;
    /**
     * Runs on the scheduler thread. It fetches with the hourly scene code and then queues itself
     * again one hour later, which keeps the periodic refresh going.
     */
    public Runnable refreshTask = new Runnable(){

        @Override
        public void run() {
            SsprConfigScheduler.this.fetchConfig(false);
            SsprConfigScheduler.this.scheduleRefresh(3600000L);
        }
    };
    public Map<String, ExpBiInfoDTO> expInfoByKey = new ConcurrentHashMap<String, ExpBiInfoDTO>();
    /**
     * Set only when a response arrives. Its start value of -1 makes the first requestRefresh fetch
     * at once, because now minus -1 is far beyond an hour.
     */
    public volatile long lastRefreshTime = -1L;
    /**
     * Set only by a fetch with exit true, when the request is built. The push manager reads it as
     * a fallback start time.
     */
    public volatile long lastFetchTime = -1L;
    public MApiRequestListener<PrerenderGcbupgConfigData> configCallback = new MApiRequestListener<PrerenderGcbupgConfigData>(){

        @Override
        public void onFinished(DefaultMApiRequest<PrerenderGcbupgConfigData> f2, PrerenderGcbupgConfigData data) {
            // The map is cleared and refilled under the instance lock, so the synchronized
            // getExpInfo never sees a half-built map. When two entries share a key, the later one
            // wins.
            synchronized (SsprConfigScheduler.this) {
                SsprConfigScheduler.this.expInfoByKey.clear();
                for (ExpBiInfoDTO bi : data.expBiInfoDTOs) {
                    SsprConfigScheduler.this.expInfoByKey.put(bi.key, bi);
                }
                SsprConfigScheduler.this.lastRefreshTime = System.currentTimeMillis();
            }
        }

        // A failure keeps the old map and lastRefreshTime, so a later requestRefresh still fetches
        // at once if an hour has passed.
        @Override
        public void onFailed(DefaultMApiRequest<PrerenderGcbupgConfigData> f2, SimpleMsg err) {
        }
    };

    public SsprConfigScheduler() {
        this.scheduler = Jarvis.newSingleThreadScheduledExecutor("gc_init");
    }

    public final synchronized void fetchConfig(boolean exit) {
        PrerenderGcbupgRequest rq = new PrerenderGcbupgRequest();
        // With exit true, the request uses the startup scene and also carries bundle, context and
        // device info. With false, it sends only the hourly scene code.
        rq.sceneCode = exit ? "mt_startup" : "douhu_data";
        if (exit) {
            rq.bundleInfo = ScreenUtils.getBundleInfo("rn_gcbu_mrnjoyhome");
            rq.context = ScreenUtils.getContextInfo();
            rq.deviceInfo = ScreenUtils.getDeviceInfo(AppInfo.getApplication());
            this.lastFetchTime = System.currentTimeMillis();
        }
        rq.cacheType = CacheType.DISABLED;
        // The response or error reaches configCallback, which alone updates the map and
        // lastRefreshTime.
        AppInfo.getMapiService(AppInfo.getApplication()).exec(rq.build(), this.configCallback);
    }

    public final synchronized void scheduleRefresh(long delay) {
        this.scheduledRefresh = this.scheduler.schedule(this.refreshTask, delay, TimeUnit.MILLISECONDS);
    }

    public synchronized void requestRefresh(boolean exit) {
        if (this.scheduledRefresh != null) {
            // cancel(true) also interrupts a refresh task that is already running.
            this.scheduledRefresh.cancel(true);
        }
        // fetch right away only if the last refresh is at least an hour old
        long delayToRefresh = System.currentTimeMillis() - this.lastRefreshTime;
        if (delayToRefresh >= 3600000L) {
            this.fetchConfig(exit);
            this.scheduleRefresh(3600000L);
        } else {
            // Example: with the last refresh 20 minutes ago, delayToRefresh is 1,200,000, so the
            // next run is scheduled 2,400,000 ms (40 minutes) from now.
            this.scheduleRefresh(3600000L - delayToRefresh);
        }
    }

    public synchronized void cancelRefresh() {
        if (this.scheduledRefresh != null) {
            this.scheduledRefresh.cancel(true);
        }
    }

    public static SsprConfigScheduler getInstance() {
        return InstanceHolder.getInstance();
    }

    public synchronized long getLastFetchTime() {
        return this.lastFetchTime;
    }

    public synchronized ExpBiInfoDTO getExpInfo(String key) {
        return this.expInfoByKey.get(key);
    }

    /**
     * The singleton is created when this holder class is first used, which happens on the first
     * getInstance call.
     */
    public static final class InstanceHolder {
        public static SsprConfigScheduler INSTANCE = new SsprConfigScheduler();

        public static SsprConfigScheduler getInstance() {
            return INSTANCE;
        }
    }
}
