/*
 * Turns per-key entity caches into PerfData batches and hands them to a SerializeManager.
 * startReport does this on a private single-thread executor, grouping every non-crash cache by its
 * URL key. startCrashStorage runs on the caller's thread and pairs the crash cache with the caches
 * that have a local count. Both convert each Entity with toJson into the batch's JSON array. After
 * release the executor is gone, so later startReport calls return without doing anything.
 */
package com.meituan.android.common.performance.report;

import com.meituan.android.common.performance.cache.ICache;
import com.meituan.android.common.performance.serialize.SerializeManager;
import com.meituan.android.common.performance.statistics.Entity;
import com.meituan.android.common.performance.utils.LogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 默认上报管理器
 */
public class ReportManagerDefault implements IReportManager {

    /**
     * Patch hook read by PatchProxy at the top of each method: while isSupport reports a patch,
     * the call goes to accessDispatch and the body below is skipped.
     */
    static public ChangeQuickRedirect changeQuickRedirect;

    /**
     * One worker thread, so submitted report tasks run one at a time in submission order; release
     * sets it to null.
     */
    private ExecutorService singlePool;
    private SerializeManager mSerializeManager;

    public ReportManagerDefault() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "42653f5b6b1a0e0321976aa0b811b2fe", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "42653f5b6b1a0e0321976aa0b811b2fe", new Class[0], Void.TYPE);
        } else {
            singlePool = Executors.newSingleThreadExecutor();
            mSerializeManager = new SerializeManager();
        }
    }

    /**
     * 释放上报管理器
     */
    @Override
    public void release() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3d4031b5ba721621abf71bad46e29739", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3d4031b5ba721621abf71bad46e29739", new Class[0], Void.TYPE);
            return;
        }
        // shutdown lets tasks already submitted finish but refuses new ones; nulling the field
        // afterwards makes startReport's guard return early instead of submitting.
        if(singlePool != null) {
            singlePool.shutdown();
        }
        singlePool = null;
        mSerializeManager.release();
    }

    /**
     * 上报crash数据
     */
    @Override
    public void startCrashReport() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "35296707d5c0934e7cc31fe70fbaf193", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "35296707d5c0934e7cc31fe70fbaf193", new Class[0], Void.TYPE);
            return;
        }
        // Delegates entirely to the serializer; no cache data is read here.
        mSerializeManager.startCrashReport();
    }

    /**
     * 持久化crash数据
     * @param cacheMap 需要持久化数据
     */
    @Override
    public void startCrashStorage(Map<String, ICache<Entity>> cacheMap) {
        if (PatchProxy.isSupport(new Object[]{cacheMap}, this, changeQuickRedirect, false, "ea1c152e10351693997c613bd3e80739", 6917529027641081856L, new Class[]{Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cacheMap}, this, changeQuickRedirect, false, "ea1c152e10351693997c613bd3e80739", new Class[]{Map.class}, Void.TYPE);
            return;
        }
        //需要序列化写入文件的数据
        PerfData crashData = null;
        //需要保存本次上报的不常上报的数据，防止下次重复
        ArrayList<PerfData> localPerfData = new ArrayList<>();

        // Runs on the calling thread, unlike startReport. A crash cache becomes crashData, and if
        // several are crash caches the last one iterated wins. Each non-crash cache with a
        // positive local count adds one batch to localPerfData; other caches are ignored.
        Set<String> keys = cacheMap.keySet();
        for (String key : keys) {
            ICache<Entity> tempCache = cacheMap.get(key);
            // The size check comes before the kind check, so an empty crash cache leaves crashData
            // null.
            if (tempCache.size() == 0) {
                continue;
            }
            PerfData perfData = null;
            if (tempCache.isCrashCache()) {
                //crash数据走初次直接写入文件的逻辑
                perfData = new PerfData();
                crashData = perfData;

            } else if (tempCache.getLocalCacheCount() > 0) {
                //本地缓存数据走本地缓存逻辑
                perfData = new PerfData();
                localPerfData.add(perfData);

            }
            // perfData stays null for a non-crash cache with no local count, so nothing is
            // converted for it.
            if (perfData != null) {
                perfData.mJsonKey = tempCache.getJsonKey();
                perfData.mLocalKey = tempCache.getLocalKey();
                perfData.mLocalCount = tempCache.getLocalCacheCount();

                ArrayList<Entity> entityCache = new ArrayList<>();
                // getAllData fills the supplied list; each entity is then serialized in order with
                // toJson and appended to the batch's array.
                tempCache.getAllData(entityCache);

                for (Entity entity : entityCache) {
                    JSONObject json = entity.toJson();
                    perfData.mData.put(json);
                }
            }
        }

        // Storage happens only when a non-empty crash cache was found; without one the local
        // batches built above are dropped. Example: caches {c: crash cache with 2 entities, x:
        // local count 3 holding 5 entities} give one crash batch of 2 JSON objects and one local
        // batch of 5.
        if (crashData != null) {
            LogUtil.d("PerformanceManager", "crash数据存储");
            mSerializeManager.startCrashSerialize(crashData, localPerfData);
        }
    }

    /**
     * 上报数据
     * @param cacheMap 需要上报的数据
     */
    @Override
    public void startReport(final Map<String, ICache<Entity>> cacheMap) {
        if (PatchProxy.isSupport(new Object[]{cacheMap}, this, changeQuickRedirect, false, "0f496fd887c2cf11cab30272e6ff9897", 6917529027641081856L, new Class[]{Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cacheMap}, this, changeQuickRedirect, false, "0f496fd887c2cf11cab30272e6ff9897", new Class[]{Map.class}, Void.TYPE);
            return;
        }
        // Returns silently once release has run. The task reads cacheMap when it runs, not at
        // submission, so it sees the map as it is at that time.
        if(singlePool == null || singlePool.isShutdown()){
            return;
        }
        singlePool.submit(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "45cfe9609701043cd9827980de405564", 6917529027641081856L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "45cfe9609701043cd9827980de405564", new Class[0], Void.TYPE);
                    return;
                }
                //需要序列化写入文件的数据
                Map<String, ArrayList<PerfData>> serializableReport = new HashMap<>();

                Set<String> keys = cacheMap.keySet();
                for (String key : keys) {
                    ICache<Entity> tempCache = cacheMap.get(key);
                    //crash数据不走正式上报流程
                    if (tempCache.isCrashCache()) {
                        continue;
                    }
                    if (tempCache.size() == 0) {
                        continue;
                    }
                    ArrayList<Entity> cache = new ArrayList<>();
                    tempCache.getAllData(cache);
                    // Both the reported size and the copied list must be non-empty for the cache
                    // to produce a batch.
                    if (cache.size() == 0) {
                        continue;
                    }
                    // Batches are grouped by URL key: caches with URL keys a, a and b give {a:
                    // [two batches], b: [one batch]}. Each cache gets its own batch; batches are
                    // never merged.
                    ArrayList<PerfData> tempPerfDataList = serializableReport.get(tempCache.getUrlKey());
                    if (tempPerfDataList == null) {
                        tempPerfDataList = new ArrayList<>();
                        serializableReport.put(tempCache.getUrlKey(), tempPerfDataList);
                    }
                    PerfData perfData = new PerfData();
                    perfData.mJsonKey = tempCache.getJsonKey();
                    perfData.mLocalKey = tempCache.getLocalKey();
                    perfData.mLocalCount = tempCache.getLocalCacheCount();
                    for (Entity entity : cache) {
                        JSONObject json = entity.toJson();
                        perfData.mData.put(json);
                    }

                    tempPerfDataList.add(perfData);
                }
                // If every cache was skipped, the serializer is not called.
                if (serializableReport.size() == 0) {
                    return;
                }
                // Runs on the executor thread, so serialization happens off the caller's thread.
                mSerializeManager.startSerialize(serializableReport);
            }
        });
    }
}
