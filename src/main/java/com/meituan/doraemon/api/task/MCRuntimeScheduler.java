/*
 * Routes runnable tasks to one of three places: the main thread through MainThreadPoster, a worker
 * pool held in a ThreadScheduler, or inline on the caller's thread. schedule reads the mode from
 * the task's config and picks the path, and the run methods can also be called on their own. Every
 * method first checks for a registered patch redirect and, when one exists, hands the call to it
 * and skips its own body.
 */
package com.meituan.doraemon.api.task;

import android.support.annotation.NonNull;

import com.meituan.doraemon.api.thread.MainThreadPoster;
import com.meituan.doraemon.api.thread.ThreadScheduler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MCRuntimeScheduler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created once per instance in the constructor; only the worker path and pause/resume use it.
     */
    public ThreadScheduler threadScheduler;

    public MCRuntimeScheduler() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3787241)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3787241);
            return;
        }
        threadScheduler = new ThreadScheduler();
    }

    /**
     * Builds a new scheduler on each call, so two callers get separate ThreadScheduler objects and
     * pausing one does not pause the other.
     */
    public static MCRuntimeScheduler getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 4693723)) {
            return (MCRuntimeScheduler) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 4693723);
        }
        return new MCRuntimeScheduler();
    }

    /**
     * The task itself is the Runnable passed on, so its config must be non-null when this is
     * called.
     */
    public void schedule(@NonNull ScheduleTask scheduleTask) {
        if (PatchProxy.isSupport(new Object[]{scheduleTask}, this, changeQuickRedirect, 652762)) {
            PatchProxy.accessDispatch(new Object[]{scheduleTask}, this, changeQuickRedirect, 652762);
            return;
        }
        // 1: main thread, 2: worker thread, anything else: run on the calling thread
        switch (scheduleTask.config.getScheduleMode()) {
            case 1:
                runOnMainThread(scheduleTask);
                break;
            case 2:
                runOnWorker(scheduleTask);
                break;
            default:
                runDirectly(scheduleTask);
                break;
        }
    }

    /**
     * 线程调度器状态相关操作
     */
    public void pause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 950210)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 950210);
            return;
        }
        // Main-thread and direct runs never go through threadScheduler, so pausing here does not
        // hold them back.
        threadScheduler.pause();
    }

    public void resume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5908259)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5908259);
            return;
        }
        threadScheduler.resume();
    }

    public final void runOnWorker(@NonNull Runnable task) {
        if (PatchProxy.isSupport(new Object[]{task}, this, changeQuickRedirect, 16416169)) {
            PatchProxy.accessDispatch(new Object[]{task}, this, changeQuickRedirect, 16416169);
            return;
        }
        threadScheduler.execute(task);
    }

    public final void runDirectly(@NonNull Runnable task) {
        if (PatchProxy.isSupport(new Object[]{task}, this, changeQuickRedirect, 8522147)) {
            PatchProxy.accessDispatch(new Object[]{task}, this, changeQuickRedirect, 8522147);
            return;
        }
        // Runs synchronously, so any exception from the task reaches the caller of schedule.
        task.run();
    }

    public final void runOnMainThread(@NonNull Runnable task) {
        if (PatchProxy.isSupport(new Object[]{task}, this, changeQuickRedirect, 7489294)) {
            PatchProxy.accessDispatch(new Object[]{task}, this, changeQuickRedirect, 7489294);
            return;
        }
        MainThreadPoster.post(task);
    }

    /**
     * With source retention the marker is dropped at compile time and cannot be read by
     * reflection.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ScheduleMode {
    }
}
