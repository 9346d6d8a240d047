/*
 * Collects trace records and log markers from calling threads into productQueue and drains them on
 * one background thread named Trace-producer, which the constructor starts. Callers of trace, log
 * and setTaskType only offer records to the queue. handle runs on the worker: it stamps each
 * record with a sequence and a time, gathers plain trace records into traceLogList and hands each
 * batch to the Consumer. Any record with a positive task type closes the current batch, and type 4
 * also writes a local log that carries the last few buffered records. The worker loop ends once
 * TraceDelegate reports it is no longer running.
 */
package com.meituan.android.common.holmes.trace;

import android.os.Process;

import com.meituan.android.common.holmes.Holmes;
import com.meituan.android.common.holmes.bean.TraceLog;
import com.meituan.android.common.holmes.db.ProducerPool;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public class Producer {
    /**
     * 并发环境
     */
    private static AtomicLong INDEX_GENERATOR = new AtomicLong();
    /**
     * 消费者
     */
    private Consumer consumer;
    /**
     * 共享结果队列
     */
    private List<TraceLog> traceLogList = null;

    /**
     * Scratch list reused for each type-4 record: it is filled, passed to logLocal, then cleared.
     * It is created lazily on the first such record.
     */
    private List<TraceLog> logTempList = null;
    /**
     * 日志校验
     */
    private Checker checker = new Checker();
    /**
     * 带缓存的数据队列
     */
    private LinkedQueue<TraceLog> productQueue = new LinkedQueue<>(6000);
    /**
     * 日志堆栈的条数
     */
    private static final int LOG_ATTACH_COUNT = 5;

    /**
     * 构造函数,启动工作线程
     */
    public Producer() {
        traceLogList = new LinkedList<>();
        consumer = new Consumer();
        // Starts the worker thread, so the queue, checker and consumer must already exist; the
        // field initializers and the two lines above run first.
        make();
    }

    private void dispatch(Collection<TraceLog> list) {
        consumer.dispatch(list, null);
    }

    private void dispatch(Collection<TraceLog> list, TraceLog traceLog) {
        consumer.dispatch(list, traceLog);
    }

    /**
     * 分发数据
     *
     * @param traceLog
     */
    private void handle(TraceLog traceLog) {
        if (traceLog != null) {
            // A positive taskType marks a control record rather than a trace entry: flush requests
            // come from setTaskType and local logs from log. It ends the current batch.
            if (traceLog.taskType > 0) {
                if (traceLog.taskType == 4) {
                    if (logTempList == null) {
                        logTempList = new ArrayList<>();
                    }
                    int lastIndex = traceLogList.size();
                    String tag = traceLog.tag;
                    if (lastIndex > 0) {
                        TraceLog tempLog;
                        // Attach the last LOG_ATTACH_COUNT buffered records, retagged with the
                        // log's tag. With 8 buffered, indices 3 to 7 are taken; with 3 buffered,
                        // all three are. These same objects stay in traceLogList, so the
                        // dispatched batch also carries the new tag.
                        if (lastIndex > LOG_ATTACH_COUNT) {
                            for (int i = lastIndex - LOG_ATTACH_COUNT; i < lastIndex; i++) {
                                tempLog = traceLogList.get(i);
                                if (tempLog != null) {
                                    tempLog.tag = tag;
                                    logTempList.add(tempLog);
                                }
                            }
                        } else {
                            for (TraceLog temp : traceLogList) {
                                if (temp != null) {
                                    temp.tag = tag;
                                    logTempList.add(temp);
                                }
                            }
                        }
                    }
                    // The log record gets its sequence after the attached records were numbered,
                    // so it sorts last in logTempList.
                    traceLog.seq = INDEX_GENERATOR.incrementAndGet();
                    traceLog.time = System.currentTimeMillis();
                    logTempList.add(traceLog);
                    TraceDelegate.getInstance().logLocal(traceLog.tag, logTempList);
                    logTempList.clear();
                }
                // The batch and the marker go to the consumer together. A fresh list then replaces
                // the old one instead of clearing it, because the consumer now holds the old list.
                dispatch(traceLogList, traceLog);
                traceLogList = new LinkedList<>();
            } else {
                traceLog.seq = INDEX_GENERATOR.incrementAndGet();
                traceLog.time = System.currentTimeMillis();
                // Only trace entries go through the checker, and only when the strategy enables
                // it.
                if (Holmes.getStrategy().useChecker()) {
                    checker.add(traceLog);
                }
                traceLogList.add(traceLog);

                // Exceeding 600 entries, that is on the 601st, sends the batch without a marker
                // and starts a new list.
                if (traceLogList.size() > 600) {
                    dispatch(traceLogList);
                    traceLogList = new ArrayList<>(600);
                }
            }
        }
    }

    /**
     * 启动工作任务
     */
    private void make() {
        Thread loop = new Thread(new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                while (TraceDelegate.getInstance().isRun()) {
                    TraceLog taskUnit = null;
                    try {
                        // If take fails, taskUnit stays null and error(..., false) turns the run
                        // state off. Through TraceDelegate cleanup that also calls clear(), so the
                        // loop exits at its next check.
                        taskUnit = productQueue.take();
                    } catch (Throwable throwable) {
                        TraceDelegate.getInstance().error(throwable, false);
                    }
                    if (taskUnit != null) {
                        handle(taskUnit);
                    }
                }
            }
        });

        loop.setName("Trace-producer");
        loop.start();
    }

    /**
     * Stops the consumer and the checker and drops buffered entries; TraceDelegate cleanup reaches
     * this when the run state turns off.
     */
    public void clear() {
        if (consumer != null) {
            consumer.quit();
        }

        if (traceLogList != null) {
            traceLogList.clear();
        }

        if (checker != null) {
            checker.shutDown();
        }

        ProducerPool.getInstance().clear();
    }

    public Set<String> getBlackSet() {
        return checker != null ? checker.getBlackSet() : null;
    }

    /**
     * Builds a type-4 record and only queues it; the local write happens later on the worker, in
     * handle.
     */
    public boolean log(String tag, String msg, String versionName, Thread currentThread) {
        TraceLog traceLog = new TraceLog(msg, versionName, Process.myPid(), currentThread.getId(), currentThread.getName());
        traceLog.taskId = -1;
        traceLog.localLog = true;
        traceLog.taskType = 4;
        traceLog.tag = tag;
        return productQueue.offer(traceLog);
    }

    public boolean setTaskType(int type) {
        return setTaskType(-1, type);
    }

    public boolean setTaskType(int id, int type) {
        // Control records carry no message or thread info; only taskId and taskType matter to
        // handle.
        TraceLog traceLog = new TraceLog("", "", -1, -1L, "");
        traceLog.taskId = id;
        traceLog.taskType = type;
        return productQueue.offer(traceLog);
    }

    /**
     * trace 字符串入队列
     *
     * @param methodId 方法描述
     * @param thread   当前线程
     */
    public void trace(String methodId, Thread thread, String versionName) {
        if (TraceDelegate.getInstance().isRun()) {
            // Methods or threads the checker rejects are dropped before any record is fetched from
            // the pool.
            if (!checker.checkMethod(methodId) && !checker.checkThread(thread.getName())) {
                TraceLog traceInfo = ProducerPool.getInstance().fetchTraceLog(methodId, thread, versionName);
                // When the queue refuses the record it is not kept anywhere, and a message is
                // printed only in debug builds.
                boolean hasAdd = productQueue.offer(traceInfo);
                if (!hasAdd && Holmes.isDebug()) {
                    System.err.println("[holmes -- Producer] 丢数据了.............. ");
                }
            }
        }
    }
}
