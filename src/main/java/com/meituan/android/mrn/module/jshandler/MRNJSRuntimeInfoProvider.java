/*
 * Collects the JS runtime thread id, memory and bundle details of every MRN instance and passes
 * them as a list to the callback's a method. When the config flag is off or there are no
 * instances, an empty list is passed at once on the caller's thread. Otherwise each instance with
 * a live React context queues a read on its own JS queue thread, adding one entry to a shared
 * thread-safe list. Every instance, whether read, skipped or failed, bumps a shared counter
 * through checkCompletion. The call that brings the counter to the instance count posts delivery
 * of the list to a single-thread executor.
 */
package com.meituan.android.mrn.module.jshandler;

import com.facebook.common.logging.FLog;
import com.facebook.react.bridge.JSInstance;
import com.facebook.react.bridge.ReactContext;
import com.meituan.android.mrn.config.MRNConfig;
import com.meituan.android.mrn.engine.MRNEngineManager;
import com.meituan.android.mrn.engine.MRNInstance;
import com.meituan.metrics.JSRuntimeInfo;
import com.meituan.metrics.JSRuntimeInfoProvider;
import com.sankuai.android.jarvis.Jarvis;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 监控jsInstance info
 */
public class MRNJSRuntimeInfoProvider implements JSRuntimeInfoProvider {

    /**
     * Single-thread executor that receives each non-empty round's final callback, so results are
     * delivered off the JS threads.
     */
    public static final ExecutorService executor = Jarvis.newSingleThreadScheduledExecutor("mrn-js-info-executor");

    @Override
    public void a(a callback) {
        if (callback == null) return;

        // When disabled, no instance is touched and the empty list is delivered synchronously.
        if (!MRNConfig.getInstance().isJSRuntimeInfoEnabled()) {
            callback.a(Collections.emptyList());
            return;
        }

        final Collection<MRNInstance> instances = MRNEngineManager.getInstance().getAllInstances();

        // run only queues work and returns; the callback usually fires later from the executor.
        InfoCollectTask collectTask = new InfoCollectTask(callback, instances);
        collectTask.run();
    }

    public static class InfoCollectTask {
        public a callback;
        public Collection<MRNInstance> instances;
        /**
         * Copy-on-write because entries are added concurrently from several JS queue threads; this
         * same list object is later handed to the callback.
         */
        public List<JSRuntimeInfo> infos = new CopyOnWriteArrayList<>();
        /**
         * Counts finished instances, successful or not, for comparison with instances.size().
         */
        public AtomicInteger finishedCount;

        public InfoCollectTask(a callback, Collection<MRNInstance> instances) {
            this.callback = callback;
            this.instances = instances;
            finishedCount = new AtomicInteger(0);
        }

        public void run() {
            if (callback == null) return;

            // With nothing to count, checkCompletion would never fire, so the empty result is
            // reported here.
            if (instances == null || instances.isEmpty()) {
                callback.a(Collections.emptyList());
                return;
            }

            // 获取每个 instance 的 memory usage, 运行在 JS Thread 中
            FLog.b("MRNJSRuntimeInfoProvider"
                    , "getInfos total size: ", instances.size());
            for (MRNInstance mrnInstance : instances) {
                // Unusable instances still count as finished, otherwise the total would never be
                // reached and the callback never sent.
                if (mrnInstance == null || mrnInstance.getReactInstanceManager() == null ||
                        mrnInstance.getReactInstanceManager().getCurrentReactContext() == null) {
                    FLog.a("MRNJSRuntimeInfoProvider"
                            , "JSRuntimeInfoCollectTask#run mrnInstance is null");
                    checkCompletion();
                    continue;
                }

                final ReactContext context = mrnInstance.getReactInstanceManager().getCurrentReactContext();
                // The queued task holds the context only weakly; if it is cleared before the task
                // runs, the instance counts as finished with no entry.
                WeakReference<ReactContext> weak = new WeakReference<>(context);
                context.runOnJSQueueThread(() -> collectRuntimeInfo(weak, mrnInstance));
            }
        }

        private void collectRuntimeInfo(WeakReference<ReactContext> weakContext, MRNInstance instance) {
            try {
                ReactContext context = weakContext.get();
                if (context == null || context.getCatalystInstance() == null) {
                    FLog.a("MRNJSRuntimeInfoProvider",
                            "JSRuntimeInfoCollectTask#run context is null");
                    checkCompletion();
                    return;
                }

                JSInstance jsInstance = context.getCatalystInstance();
                // Runs on the JS queue thread, so this records that thread's id.
                long threadID = android.os.Process.myTid();
                // Bytes to kilobytes, rounded: 1536 bytes gives 1.5, which rounds to 2.
                long memoryKb = Math.round((double) jsInstance.getMemoryUsage() / 1024);
                String bundleName = instance.bundleName;
                String bundleVersion = instance.bundle != null ?
                        String.valueOf(instance.bundle.getVersion()) : "";
                final JSRuntimeInfo info = new JSRuntimeInfo(threadID, memoryKb, "mrn", bundleName, bundleVersion);
                infos.add(info);
                checkCompletion();
            } catch (Exception e) {
                FLog.i("MRNJSRuntimeInfoProvider", "collect js runtime info error", e);
                checkCompletion();
            }
        }

        /**
         * 检查是否全部实例都收集完 runtimeInfo，全部完成后，在单线程 executor 中回调
         */
        public final void checkCompletion() {
            // The atomic increment gives each caller a distinct count; with 3 instances only the
            // call that reaches 3 posts delivery.
            if (instances != null && instances.size() == finishedCount.incrementAndGet()) {
                getExecutor().execute(this::deliverResult);
            }
        }

        private void deliverResult() {
            FLog.b("MRNJSRuntimeInfoProvider"
                    , "JSRuntimeInfoCollectTask#callback: result: ", infos);
            callback.a(infos);
        }
    }

    public static ExecutorService getExecutor() {
        return executor;
    }
}
