/*
 * On vivo devices with the AsyncTaskSerialExecutorHook switch on, writes a new serial executor
 * into AsyncTask.SERIAL_EXECUTOR, then sets sDefaultExecutor to the value read back from that
 * field. The executor queues tasks in order and runs them one at a time on
 * AsyncTask.THREAD_POOL_EXECUTOR. When a task throws an Exception, it is logged and the queue
 * still moves to the next task. Any exception during the swap is caught and ignored.
 */
package com.meituan.phoenix.hook;

import android.app.Application;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.meituan.android.phoenix.atom.dynamicconfig.PhxDynamicCfgMgr;
import com.meituan.android.phoenix.atom.utils.PhoenixLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutorHook {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Clears the FINAL bit in the field's modifier bits so that a static final field can be
     * written, then writes newValue. The field must be static, since null is passed as the target.
     */
    public static void setStaticField(Field field, Object newValue) throws Exception {
        if (PatchProxy.isSupport(new Object[]{field, newValue}, null, changeQuickRedirect, 9464044)) {
            PatchProxy.accessDispatch(new Object[]{field, newValue}, null, changeQuickRedirect, 9464044);
            return;
        }

        field.setAccessible(true);
        // Android's java.lang.reflect.Field keeps its modifier bits in the private field
        // accessFlags. If that field is absent, this throws and hook's catch ends the swap.
        Field modifiersField = Field.class.getDeclaredField("accessFlags");
        modifiersField.setAccessible(true);
        modifiersField.setInt(field, field.getModifiers() & ~Modifier.FINAL);
        field.set(null, newValue);
        modifiersField.setInt(field, field.getModifiers() & Modifier.FINAL);
    }

    public static void hook(Application application) {
        if (PatchProxy.isSupport(new Object[]{application}, null, changeQuickRedirect, 9757503)) {
            PatchProxy.accessDispatch(new Object[]{application}, null, changeQuickRedirect, 9757503);
            return;
        }

        if (!isVivoDevice()) {
            return;
        }

        if (!PhxDynamicCfgMgr.getConfig().getSwitchValue("AsyncTaskSerialExecutorHook", false)) {
            return;
        }

        try {
            Log.d("SerialExecutorHook", "start");
            Field serialExecutorField = AsyncTask.class.getDeclaredField("SERIAL_EXECUTOR");
            setStaticField(serialExecutorField, new Executor() {
                // pendingTasks holds the wrapped tasks first in, first out. activeTask is the task
                // last handed to the pool, or null once the queue has drained.
                public final ArrayDeque<Runnable> pendingTasks = new ArrayDeque<Runnable>();
                public Runnable activeTask;

                public synchronized void scheduleNext() {
                    Log.d("SerialExecutorHook", "scheduleNext");
                    // poll returns null on an empty deque, which also resets activeTask to null so
                    // the next execute restarts the queue.
                    if ((activeTask = pendingTasks.poll()) != null) {
                        AsyncTask.THREAD_POOL_EXECUTOR.execute(activeTask);
                    }
                }

                @Override
                public synchronized void execute(final Runnable r) {
                    Log.d("SerialExecutorHook", "execute");
                    pendingTasks.offer(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                r.run();
                            } catch (Exception e) {
                                PhoenixLogger.logThrowable("AsyncTaskSerialExecutorHook", e);
                            } finally {
                                scheduleNext();
                            }
                        }
                    });
                    // For example, executing A while idle queues A, finds activeTask null and
                    // starts A. Executing B while A runs only queues B. When A finishes, its
                    // finally starts B, and when B finishes, poll returns null and the executor is
                    // idle again.
                    if (activeTask == null) {
                        scheduleNext();
                    }
                }
            });

            // AsyncTask.execute(Params...) runs on sDefaultExecutor, so that field is pointed at
            // the SERIAL_EXECUTOR value read after the write above.
            Field defaultExecutorField = AsyncTask.class.getDeclaredField("sDefaultExecutor");
            defaultExecutorField.setAccessible(true);
            defaultExecutorField.set(null, AsyncTask.SERIAL_EXECUTOR);
        } catch (Exception e) {
        }
    }

    public static boolean isVivoDevice() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 16194176)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 16194176);
        }
        // Exact, case-sensitive match on the manufacturer string.
        return "vivo".equals(Build.MANUFACTURER);
    }
}
