/*
 * Base for startup tasks that wait for the tasks they depend on. Each instance holds a
 * CountDownLatch sized to the number of classes its getDependency returns; notifyDependencies
 * counts it down once per call and waitForDependency blocks until it reaches zero. Unless
 * createExecutor is overridden, every task shares one static executor of eight threads. The hooks
 * beforeRun, afterRun, beforeWait and onDependenciesDone do nothing here.
 */
package com.meituan.android.mgc.utils.bootup.task;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.android.mgc.utils.bootup.task.common.LaunchTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.Jarvis;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

@Keep
public abstract class AndroidLaunchTask<T> implements LaunchTask<T> {

    public static final int THREAD_POOL_SIZE = 8;

    public static final String THREAD_NAME_PREFIX = "mgc-launcher-schedule";

    /**
     * Created once when the class loads and shared by every task instance.
     */
    @NonNull
    public static final Executor launchExecutor =
            Jarvis.newScheduledThreadPool(THREAD_NAME_PREFIX, THREAD_POOL_SIZE);

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public CountDownLatch waitCountdown;

    public AndroidLaunchTask() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4597507)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4597507);
            return;
        }
        // getDependency runs inside this constructor, before a subclass's own field initializers,
        // so an override must build its list without subclass instance state. Example: three
        // dependency classes give a count of 3, needing three notifyDependencies calls; the
        // default empty list gives 0 and waiting returns at once.
        waitCountdown = new CountDownLatch(getDependency().size());
    }

    @Override
    public void beforeRun() {

    }

    @Override
    public abstract boolean callOnUiThread();

    @Nullable
    @Override
    public abstract T execute(@NonNull Context application) throws Exception;

    @Override
    public void afterRun() {

    }

    @Override
    public abstract boolean waitOnUiThread();

    @Override
    public void beforeWait() {

    }

    @Override
    @NonNull
    public List<Class<? extends LaunchTask<?>>> getDependency() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2553503)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2553503);
        }
        // A fresh empty list each call means no dependencies by default.
        return new ArrayList<>();
    }

    @Override
    public void onDependenciesDone(@NonNull LaunchTask<?> task, @Nullable Object result) {

    }

    @Override
    @NonNull
    public Executor createExecutor() {
        return launchExecutor;
    }

    @Override
    public void notifyDependencies() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5766769)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5766769);
            return;
        }
        // Counting down past zero has no effect, so extra notifications do not change the latch.
        waitCountdown.countDown();
    }

    @Override
    public void waitForDependency() throws Exception {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8325036)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8325036);
            return;
        }
        // Blocks the calling thread, and throws InterruptedException if it is interrupted while
        // waiting.
        waitCountdown.await();
    }

}
