package com.meituan.android.paybase.asynctask;

// Stands in for the payment SDK's plain background task.
public abstract class SimpleAsyncTask<Params, Progress, Result> extends BaseAsyncTask<Params, Progress, Result> {
}
