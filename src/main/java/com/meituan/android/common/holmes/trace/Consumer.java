/*
 * A background thread named "Trace-Consumer" takes batches of trace logs from a queue, inserts
 * each batch into the trace database, and then signals for some task types. dispatch enqueues a
 * batch and wakes the thread if it is waiting. quit empties the queue and wakes the thread so it
 * can check TraceDelegate's run state. The thread exits on the first pass where TraceDelegate
 * reports it is not running, and each Consumer starts its own thread in its constructor.
 */
package com.meituan.android.common.holmes.trace;

import android.os.Process;

import com.meituan.android.common.holmes.Holmes;
import com.meituan.android.common.holmes.bean.TraceLog;
import com.meituan.android.common.holmes.db.TraceDBManager;

import java.util.Collection;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class Consumer {

    private volatile ConcurrentLinkedQueue<ConsumerData> consumerQueue = new ConcurrentLinkedQueue<>();

    private final Object lock = new Object();

    /**
     * Set by the consumer before it waits; a producer only notifies when it flips the flag from
     * true to false, so dispatch needs no lock in the common case.
     */
    private AtomicBoolean isWaiting = new AtomicBoolean(false);

    /**
     * A batch plus its task type and id; both stay 0 when a batch is dispatched without a
     * traceLog, and 0 matches neither switch case.
     */
    public static class ConsumerData {
        private Collection<TraceLog> traceLogs;
        private int taskType;
        private int taskId;

        public ConsumerData(Collection<TraceLog> traceLogs) {
            this.traceLogs = traceLogs;
        }

        public int getTaskId() {
            return taskId;
        }

        public int getTaskType() {
            return taskType;
        }

        public Collection<TraceLog> getTraceLogs() {
            return traceLogs;
        }

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }

        public void setTaskType(int taskType) {
            this.taskType = taskType;
        }
    }

    public Consumer() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                while (true) {
                    if (consumerQueue.isEmpty()) {
                        synchronized (lock) {
                            try {
                                if (Holmes.isDebug()) {
                                    System.out.println("[holmes -- Consumer] 没活干了，休息一会 ^-^ ");
                                }
                                isWaiting.set(true);
                                // Checking again after isWaiting is set covers a batch that
                                // arrived between the first isEmpty and the flag: that producer
                                // saw the flag false and sent no notify, but this check sees its
                                // batch and skips the wait.
                                if (consumerQueue.isEmpty()) {
                                    lock.wait();
                                }
                            } catch (InterruptedException e) {
                                // An interrupt is only printed; the loop goes on.
                                e.printStackTrace();
                            }
                        }
                    }
                    // Checked after every wake-up, so a notify from quit after tracing stops ends
                    // the thread; while tracing runs, a wake-up with an empty queue just loops
                    // back.
                    if (!TraceDelegate.getInstance().isRun()) {
                        break;
                    }
                    ConsumerData consumerData = null;
                    if (null != (consumerData = consumerQueue.poll())) {
                        Collection<TraceLog> traceLogs = consumerData.getTraceLogs();
                        // 1. insert
                        TraceDBManager.getInstance().insert(traceLogs);
                        // Type 2 calls TraceDelegate's notifyCrashCountDownLatch and type 3 passes
                        // the batch's task id to TraceDBManager.notifyTask; other types need
                        // nothing more.
                        switch (consumerData.getTaskType()) {
                            case 2:
                                TraceDelegate.getInstance().notifyCrashCountDownLatch();
                                break;
                            case 3:
                                TraceDBManager.getInstance().notifyTask(consumerData.getTaskId());
                                break;
                        }
                    }
                }
            }
        }, "Trace-Consumer").start();
    }

    private void objNotify() {
        if (isWaiting.compareAndSet(true, false)) {
            synchronized (lock) {
                lock.notify();
                if (Holmes.isDebug()) {
                    System.out.println("[holmes -- Consumer] 别懒了，来活了....");
                }
            }
        }
    }

    public void dispatch(Collection<TraceLog> traceLogs, TraceLog traceLog) {
        ConsumerData consumerData = new ConsumerData(traceLogs);
        if (traceLog != null) {
            consumerData.setTaskType(traceLog.taskType);
            consumerData.setTaskId(traceLog.taskId);
        }
        consumerQueue.offer(consumerData);
        objNotify();
    }

    public void quit() {
        // Batches still queued are dropped without being inserted.
        consumerQueue.clear();
        objNotify();
    }
}
