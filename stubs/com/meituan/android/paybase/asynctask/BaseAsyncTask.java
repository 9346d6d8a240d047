package com.meituan.android.paybase.asynctask;

import android.os.AsyncTask;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.concurrent.Executor;

// Stands in for the payment SDK's background task base: Android's AsyncTask, on its thread pool.
public abstract class BaseAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    public static ChangeQuickRedirect sPatchRedirect;
    public static final Executor sDefaultExecutor = AsyncTask.THREAD_POOL_EXECUTOR;
}
