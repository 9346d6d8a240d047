package com.meituan.android.paybase.asynctask;

// Stands in for the payment SDK's background task; execute runs it on the thread pool.
public abstract class PayAsyncTask<Params, Progress, Result> extends BaseAsyncTask<Params, Progress, Result> {
}
