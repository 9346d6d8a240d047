/*
 * Reuses trace log objects across threads. fetchTraceLog takes one from a lock-free queue and
 * overwrites its identity fields, or builds a new one when the queue is empty. recycle puts
 * objects back into the queue. An atomic counter stands in for the queue length, so the pool stops
 * accepting objects once the counter passes OBJECT_POOL_SIZE. A single instance is shared through
 * the holder class and is created on the first getInstance call.
 */
package com.meituan.android.common.holmes.db;

import com.meituan.android.common.holmes.bean.TraceLog;

import java.util.Collection;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class ProducerPool {

    public static final int OBJECT_POOL_SIZE = 1000;

    private ConcurrentLinkedQueue<TraceLog> freeList = new ConcurrentLinkedQueue<TraceLog>();

    /**
     * Kept as a separate counter because ConcurrentLinkedQueue.size() walks the whole queue on
     * every call.
     */
    private AtomicInteger size = new AtomicInteger(0);

    /**
     * Read once when the pool is created; every object the pool hands out carries this process id.
     */
    private int pid = android.os.Process.myPid();

    private TraceLog createObject(String methodNumber, Thread thread, String versionName) {
        return new TraceLog(methodNumber, versionName, pid, thread.getId(), thread.getName());
    }

    private static class SubHolder {

        private static final ProducerPool INSTANCE = new ProducerPool();
    }

    public static ProducerPool getInstance() {
        return SubHolder.INSTANCE;
    }

    public void clear() {
        freeList.clear();
    }

    public TraceLog fetchTraceLog(String methodNumber, Thread thread, String versionName) {
        TraceLog traceLog = freeList.poll();
        if (traceLog != null) {
            // The poll succeeded, so the counter drops by one before the object's fields are
            // overwritten for the new caller.
            size.decrementAndGet();
            traceLog.methodNumber = methodNumber;
            traceLog.threadName = thread.getName();
            traceLog.threadId = thread.getId();
            traceLog.processId = pid;
            traceLog.versionName = versionName;
        } else {
            traceLog = createObject(methodNumber, thread, versionName);
        }
        return traceLog;
    }

    public void recycle(TraceLog traceLog) {
        // The limit is checked before adding, so with the counter at exactly 1000 one more object
        // is still accepted, and the pool can reach 1001.
        if ((traceLog == null) || (size.get() > OBJECT_POOL_SIZE)) {
            return;
        }
        size.incrementAndGet();
        freeList.add(traceLog);
    }

    public void recycle(Collection<TraceLog> ts) {
        // A batch is accepted whole whenever the counter is at or below the limit; for example, at
        // 900 a 500-element collection lifts it to 1400. Null or empty input does nothing.
        if ((ts == null) || ts.isEmpty() || (size.get() > OBJECT_POOL_SIZE)) {
            return;
        }
        size.addAndGet(ts.size());
        freeList.addAll(ts);
    }
}
