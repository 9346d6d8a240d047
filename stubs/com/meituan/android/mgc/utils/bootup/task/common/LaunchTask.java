// Stand-in for the bootup library's task contract (the container's launch tasks implement it
// through AndroidLaunchTask): run on a thread or the main thread after the tasks it depends on.
package com.meituan.android.mgc.utils.bootup.task.common;

import android.content.Context;

import java.util.List;
import java.util.concurrent.Executor;

public interface LaunchTask<T> {
    void beforeRun();

    boolean callOnUiThread();

    T execute(Context application) throws Exception;

    void afterRun();

    boolean waitOnUiThread();

    void beforeWait();

    List<Class<? extends LaunchTask<?>>> getDependency();

    void onDependenciesDone(LaunchTask<?> task, Object result);

    Executor createExecutor();

    void notifyDependencies();

    void waitForDependency() throws Exception;
}
