/*
 * A blocking queue of Runnables that hands out download tasks by priority rather than by arrival
 * order. Every offered item goes into the inherited queue. A DownloadTask whose callback priority
 * matches LOW, NORMAL or HIGH is also put into the matching sub-queue. The poll and take methods
 * check the high, then normal, then low sub-queue. On a hit, they remove one item from the
 * inherited queue and return the sub-queue's head, so the inherited queue still shrinks by one for
 * each item handed out. Items in no sub-queue come out in arrival order once all sub-queues are
 * empty.
 */
package com.sankuai.statictunnel.download;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.statictunnel.LogAndMonitor.Logger;
import com.sankuai.statictunnel.download.DownloadTask2.PriorityLevel;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class PriorityTaskQueue extends LinkedBlockingQueue<Runnable> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Sub-queues keyed by DownloadTask2 priority; every item placed in one is also held in the
     * inherited queue.
     */
    public LinkedBlockingQueue<Runnable> lowQueue;
    public LinkedBlockingQueue<Runnable> normalQueue;
    public LinkedBlockingQueue<Runnable> highQueue;

    public PriorityTaskQueue() {
        Object[] o = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(o, this, redirect, 16710075)) {
            PatchProxy.accessDispatch(o, this, redirect, 16710075);
        } else {
            this.lowQueue = new LinkedBlockingQueue<>();
            this.normalQueue = new LinkedBlockingQueue<>();
            this.highQueue = new LinkedBlockingQueue<>();
        }
    }

    /**
     * Returns true only when the inherited offer and whichever sub-queue offer ran both succeed.
     */
    @Override
    public boolean offer(Runnable runnable) {
        Object[] o = new Object[]{runnable};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(o, this, redirect, 5673824)) {
            return (Boolean)PatchProxy.accessDispatch(o, this, redirect, 5673824);
        } else {
            // Each flag stays true unless its sub-queue offer runs and fails, so an item with no
            // sub-queue is judged by the inherited offer alone.
            boolean s1 = true;
            boolean s3 = true;
            boolean s4 = true;
            // Tasks go into their priority sub-queue as well as this queue; retrieval drains both.
            if (runnable instanceof DownloadTask) {
                DownloadTask task = (DownloadTask)runnable;
                // A priority equal to none of the three levels puts the task only in the inherited
                // queue, where it is served once all sub-queues are empty.
                if (task.getCallback().priority == PriorityLevel.LOW.getValue()) {
                    Logger.logTagged("STPriorityBlockingQueue", "offer low...");
                    s3 = this.lowQueue.offer(runnable);
                } else if (task.getCallback().priority == PriorityLevel.NORMAL.getValue()) {
                    Logger.logTagged("STPriorityBlockingQueue", "offer normal...");
                    s4 = this.normalQueue.offer(runnable);
                } else if (task.getCallback().priority == PriorityLevel.HIGH.getValue()) {
                    Logger.logTagged("STPriorityBlockingQueue", "offer high...");
                    s1 = this.highQueue.offer(runnable);
                }
            }
            return !super.offer(runnable) || !s1 || !s4 || !s3 ? false : true;
        }
    }

    /**
     * Synchronized so that the empty checks and the paired removals below form one step against
     * other poll and take calls on this queue.
     */
    @Override
    public synchronized Runnable poll(long timeout, TimeUnit unit) throws InterruptedException {
        Object[] o = new Object[]{timeout, unit};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(o, this, redirect, 9561111)) {
            return (Runnable)PatchProxy.accessDispatch(o, this, redirect, 9561111);
        } else {
            if (!this.highQueue.isEmpty()) {
                Logger.logTagged("STPriorityBlockingQueue", "poll high...");
                // The element removed from the inherited queue is discarded; only its size
                // dropping by one alongside the sub-queue matters here.
                super.poll(timeout, unit);
                return (Runnable)this.highQueue.poll(timeout, unit);
            } else if (!this.normalQueue.isEmpty()) {
                Logger.logTagged("STPriorityBlockingQueue", "poll normal...");
                super.poll(timeout, unit);
                return (Runnable)this.normalQueue.poll(timeout, unit);
            } else if (!this.lowQueue.isEmpty()) {
                Logger.logTagged("STPriorityBlockingQueue", "poll low...");
                super.poll(timeout, unit);
                return (Runnable)this.lowQueue.poll(timeout, unit);
            } else {
                // With every sub-queue empty, this waits up to the timeout on the inherited queue,
                // and the result may be null if the time runs out; the removals then clear the
                // item from any sub-queue that holds it.
                Runnable r = (Runnable)super.poll(timeout, unit);
                this.highQueue.remove(r);
                this.normalQueue.remove(r);
                this.lowQueue.remove(r);
                return r;
            }
        }
    }

    /**
     * Uses the same high, normal, low order as poll, but blocks with no timeout.
     */
    @Override
    public synchronized Runnable take() throws InterruptedException {
        Object[] o = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(o, this, redirect, 2241575)) {
            return (Runnable)PatchProxy.accessDispatch(o, this, redirect, 2241575);
        } else {
            if (!this.highQueue.isEmpty()) {
                Logger.logTagged("STPriorityBlockingQueue", "take high...");
                super.take();
                return (Runnable)this.highQueue.take();
            } else if (!this.normalQueue.isEmpty()) {
                Logger.logTagged("STPriorityBlockingQueue", "take normal...");
                super.take();
                return (Runnable)this.normalQueue.take();
            } else if (!this.lowQueue.isEmpty()) {
                Logger.logTagged("STPriorityBlockingQueue", "take low...");
                super.take();
                return (Runnable)this.lowQueue.take();
            } else {
                // Blocks until an item reaches the inherited queue when all sub-queues were empty
                // at the check.
                Runnable r = (Runnable)super.take();
                this.highQueue.remove(r);
                this.normalQueue.remove(r);
                this.lowQueue.remove(r);
                return r;
            }
        }
    }
}
