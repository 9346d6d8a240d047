/*
 * Runs one job on LocateThreadPool and delivers its outcome on FakeMainThread: execute queues a
 * runnable that calls doInBackground, then posts either onPostExecute with the result or onError
 * with what was thrown, so none of the three hooks runs on the caller's thread.
 */
package com.meituan.android.common.locate.util;

/**
 * A job for the location module's worker threads (LocateThreadPool): its result is handed to
 * onPostExecute on FakeMainThread, or what it threw to onError.
 */
public abstract class BackgroundTask<Params, Result> {

    public abstract Result doInBackground(Params... params);

    public abstract void onPostExecute(Result result);

    public abstract void onError(Throwable throwable);

    @SafeVarargs
    public final void execute(final Params... params) {
        LocateThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                // Any Throwable, Errors included, is caught and posted, so the worker keeps
                // running; with two workers, outcomes of separate tasks reach FakeMainThread in
                // the order they finish, not the order execute was called.
                try {
                    final Result result = doInBackground(params);
                    FakeMainThread.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            onPostExecute(result);
                        }
                    });
                } catch (final Throwable throwable) {
                    FakeMainThread.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            onError(throwable);
                        }
                    });
                }
            }
        });
    }
}
