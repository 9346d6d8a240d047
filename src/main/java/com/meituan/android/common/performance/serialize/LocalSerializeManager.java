/*
 * Runs serialization of a map of PerfData lists on one background thread. startSerialize queues a
 * task that calls localSerialize with the given map, and release shuts the executor down. Once
 * released, the instance drops each later startSerialize call, so release should come last.
 */
package com.meituan.android.common.performance.serialize;

import com.meituan.android.common.performance.report.PerfData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LocalSerializeManager {

    private static final String LOG_TAG = "LocalSerializeManager";

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A single-thread executor, so queued tasks run one after another in the order they were
     * submitted. It is null after release, or when a patch handled the constructor.
     */
    private ExecutorService singlePool;

    public LocalSerializeManager() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "21eb94ab5320d6745903b5a95aea92a4", 6917529027641081856L, new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "21eb94ab5320d6745903b5a95aea92a4", new Class[]{}, Void.TYPE);
        } else {
            singlePool = Executors.newSingleThreadExecutor();
        }
    }

    private void localSerialize(Map<String, ArrayList<PerfData>> datas) {
    }

    public void release() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "1186a843d5d23eb79cd93a8db22e4885", 6917529027641081856L, new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "1186a843d5d23eb79cd93a8db22e4885", new Class[]{}, Void.TYPE);
        } else {
            if (singlePool != null) {
                // shutdown lets tasks already queued finish but accepts no new ones, and it does
                // not wait for them.
                singlePool.shutdown();
            }
            // Clearing the field makes the null check in startSerialize reject later calls instead
            // of submitting to a stopped executor.
            singlePool = null;
        }
    }

    public void startSerialize(final Map<String, ArrayList<PerfData>> data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "411c06ea3f6e68466de87df1687fbb05", 6917529027641081856L, new Class[]{Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "411c06ea3f6e68466de87df1687fbb05", new Class[]{Map.class}, Void.TYPE);
            return;
        }
        // Returns quietly when there is no usable executor, so the data is neither serialized nor
        // reported as dropped.
        if (singlePool == null || singlePool.isShutdown()) {
            return;
        }
        singlePool.submit(new Runnable() {
            // The anonymous task carries its own ChangeQuickRedirect field, so its run can be
            // patched apart from startSerialize.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3928e5e4140b55fac0003b2cd0dcf9b7", 6917529027641081856L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3928e5e4140b55fac0003b2cd0dcf9b7", new Class[0], Void.TYPE);
                } else {
                    localSerialize(data);
                }
            }
        });
    }
}
