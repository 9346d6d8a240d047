// Stand-in for the bootup library's launch provider: created when its process starts, it runs the
// launch tasks that its meta-data names (value "mgc.bootup"), with the settings of the config
// provider named there (value "mgc.bootup.config"). Tasks run after the tasks they depend on, each
// on its own executor or, when it asks, on the main thread; the main thread waits, up to the
// configured timeout, for the tasks that ask it to.
package com.meituan.android.mgc.utils.bootup.provider;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import com.meituan.android.mgc.utils.bootup.entity.LaunchConfig;
import com.meituan.android.mgc.utils.bootup.entity.LaunchTaskInfo;
import com.meituan.android.mgc.utils.bootup.task.common.LaunchTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class BootupProvider extends ContentProvider {
    public static final String META_TASK = "mgc.bootup";
    public static final String META_CONFIG = "mgc.bootup.config";

    @Override
    public boolean onCreate() {
        Context context = getContext();
        Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        try {
            ProviderInfo info = context.getPackageManager().getProviderInfo(
                    new ComponentName(context, getClass()), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta == null) {
                return true;
            }
            LaunchConfig config = null;
            List<Class<?>> taskClasses = new ArrayList<>();
            for (String key : meta.keySet()) {
                Object value = meta.get(key);
                if (META_CONFIG.equals(value)) {
                    config = ((LaunchConfigProvider) Class.forName(key).newInstance()).getConfig(application);
                } else if (META_TASK.equals(value)) {
                    taskClasses.add(Class.forName(key));
                }
            }
            launch(application, taskClasses, config != null ? config : LaunchConfig.builder().build());
        } catch (Exception e) {
            Log.e("BootupProvider", "launch failed", e);
        }
        return true;
    }

    /** Runs the tasks and waits for those that ask the main thread to. */
    public static void launch(final Context application, List<Class<?>> taskClasses, final LaunchConfig config)
            throws ReflectiveOperationException {
        final long start = SystemClock.elapsedRealtime();
        final Map<Class<?>, LaunchTask<?>> tasks = new LinkedHashMap<>();
        for (Class<?> type : taskClasses) {
            add(tasks, type);
        }
        final Map<Class<?>, List<LaunchTask<?>>> dependents = new LinkedHashMap<>();
        int waiting = 0;
        for (LaunchTask<?> task : tasks.values()) {
            for (Class<?> dependency : task.getDependency()) {
                List<LaunchTask<?>> list = dependents.get(dependency);
                if (list == null) {
                    list = new ArrayList<>();
                    dependents.put(dependency, list);
                }
                list.add(task);
            }
            if (!task.callOnUiThread() && task.waitOnUiThread()) {
                waiting++;
            }
        }
        final CountDownLatch mainWait = new CountDownLatch(waiting);
        final AtomicInteger left = new AtomicInteger(tasks.size());
        final List<LaunchTaskInfo> finished = Collections.synchronizedList(new ArrayList<LaunchTaskInfo>());
        List<Runnable> onMain = new ArrayList<>();
        for (final LaunchTask<?> task : sorted(tasks)) {
            Runnable run = new Runnable() {
                @Override
                public void run() {
                    Object result = null;
                    boolean failed = false;
                    long begin = SystemClock.elapsedRealtime();
                    try {
                        task.beforeWait();
                        task.waitForDependency();
                        task.beforeRun();
                        result = task.execute(application);
                        task.afterRun();
                    } catch (Throwable e) {
                        failed = true;
                        if (config.taskErrorListener != null) {
                            config.taskErrorListener.onTaskError(task, e);
                        }
                    }
                    finished.add(new LaunchTaskInfo(task.getClass().getName(), result,
                            SystemClock.elapsedRealtime() - begin, failed));
                    List<LaunchTask<?>> next = dependents.get(task.getClass());
                    if (next != null) {
                        for (LaunchTask<?> dependent : next) {
                            dependent.onDependenciesDone(task, result);
                            dependent.notifyDependencies();
                        }
                    }
                    if (!task.callOnUiThread() && task.waitOnUiThread()) {
                        mainWait.countDown();
                    }
                    if (left.decrementAndGet() == 0 && config.launchFinishListener != null) {
                        config.launchFinishListener.onLaunchFinish(SystemClock.elapsedRealtime() - start,
                                new ArrayList<>(finished));
                    }
                }
            };
            if (task.callOnUiThread()) {
                onMain.add(run);
            } else {
                task.createExecutor().execute(run);
            }
        }
        for (Runnable run : onMain) {
            run.run();
        }
        try {
            if (!mainWait.await(config.timeout, TimeUnit.MILLISECONDS) && config.timeoutListener != null) {
                config.timeoutListener.onTimeout();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static void add(Map<Class<?>, LaunchTask<?>> tasks, Class<?> type) throws ReflectiveOperationException {
        if (tasks.containsKey(type)) {
            return;
        }
        LaunchTask<?> task = (LaunchTask<?>) type.getDeclaredConstructor().newInstance();
        tasks.put(type, task);
        for (Class<?> dependency : task.getDependency()) {
            add(tasks, dependency);
        }
    }

    /** The tasks with each after those it depends on. */
    private static List<LaunchTask<?>> sorted(Map<Class<?>, LaunchTask<?>> tasks) {
        List<LaunchTask<?>> order = new ArrayList<>();
        List<Class<?>> done = new ArrayList<>();
        while (order.size() < tasks.size()) {
            boolean progress = false;
            for (Map.Entry<Class<?>, LaunchTask<?>> entry : tasks.entrySet()) {
                if (!done.contains(entry.getKey()) && done.containsAll(entry.getValue().getDependency())) {
                    done.add(entry.getKey());
                    order.add(entry.getValue());
                    progress = true;
                }
            }
            if (!progress) {
                throw new IllegalStateException("launch tasks depend on each other in a cycle");
            }
        }
        return order;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
