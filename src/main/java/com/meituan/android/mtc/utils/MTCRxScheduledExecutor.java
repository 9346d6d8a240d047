/*
 * Runs a Supplier on either the main thread or an RxJava IO thread and delivers the outcome back
 * on the Android main thread. executeRunnable wraps a Runnable in a Supplier and calls
 * executeAsync, which calls executeOn with the IO scheduler. executeOn builds a one-shot
 * Observable that emits the supplier's value wrapped in Result and then completes. A value goes to
 * ResultCallback, a thrown exception goes to ErrorCallback as an ErrorInfo, and either callback
 * may be null. No state is shared between calls.
 */
package com.meituan.android.mtc.utils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.android.mtc.callback.ErrorInfo;
import com.meituan.android.mtc.log.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * RxJava 异步处理
 *
 */
public class MTCRxScheduledExecutor {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Computes the value on the worker thread; it may return null, and that null still reaches
     * onSuccess.
     */
    public interface Supplier<T> {
        /**
         * 获取结果
         */
        T get();
    }

    /**
     * Int flags accepted by executeOn; only UI selects the main thread, and IO or any other int
     * selects Schedulers.io().
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RunOnScheduler {
        int UI = 0;
        int IO = 1;
    }

    public interface ResultCallback<T> {

        /**
         * 结果
         */
        void onSuccess(T result);
    }

    public interface ErrorCallback {

        /**
         * 异常
         */
        void onError(@NonNull ErrorInfo throwable);
    }

    /**
     * Box for the supplier's value, so a null result still travels through onNext inside a
     * non-null Result.
     */
    public static class Result {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Object value;

        public Result(Object value) {
            if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, 16104970)) {
                PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, 16104970);
                return;
            }
            this.value = value;
        }

        public Object getValue() {
            return value;
        }
    }

    /**
     * 在指定线程执行 supplier，结果和异常回调到主线程
     *
     * @param supplier       异步操作
     * @param resultCallback 完成
     * @param errorCallback  异常
     * @param scheduler      执行线程
     * @param <T>            结果类型
     */
    public static <T> void executeOn(@Nullable final Supplier<T> supplier,
                                     @Nullable final ResultCallback<T> resultCallback,
                                     @Nullable final ErrorCallback errorCallback,
                                     @RunOnScheduler int scheduler) {
        if (PatchProxy.isSupport(new Object[]{supplier, resultCallback, errorCallback, scheduler}, null, changeQuickRedirect, 7742092)) {
            PatchProxy.accessDispatch(new Object[]{supplier, resultCallback, errorCallback, scheduler}, null, changeQuickRedirect, 7742092);
            return;
        }
        // For example, scheduler 0 runs the supplier on the main thread, while 1, or an unexpected
        // 5, runs it on Schedulers.io().
        Scheduler workScheduler = scheduler == RunOnScheduler.UI ? AndroidSchedulers.mainThread() : Schedulers.io();
        Observable.create((Observable.OnSubscribe<Result>) subscriber -> {
            // 异步操作
            T result = null;
            // A null supplier is not treated as an error: the stream emits Result(null) and
            // onSuccess receives null.
            if (supplier != null) {
                result = supplier.get();
            }
            // Emits exactly one value followed by completion. An exception from get() skips both,
            // and RxJava routes it to onError instead.
            subscriber.onNext(new Result(result));
            subscriber.onCompleted();
        })
                .subscribeOn(workScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Result>() {
                    @Override
                    public void onCompleted() {
                        // 完成
                        Logger2.info("MGCRxScheduledExecutor", "MGCRxScheduledExecutor.execute onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Runs on the main thread; ErrorInfo carries only the message, which may
                        // be null, and the Throwable itself is not passed on.
                        Logger2.error("MGCRxScheduledExecutor", "MGCRxScheduledExecutor.execute onError: " + e.getMessage());
                        if (errorCallback != null) {
                            errorCallback.onError(new ErrorInfo(e.getMessage()));
                        }
                    }

                    @Override
                    public void onNext(Result result) {
                        Logger2.info("MGCRxScheduledExecutor", "MGCRxScheduledExecutor.execute onNext");
                        if (resultCallback != null) {
                            // The cast to T is unchecked, but the value was produced by the same
                            // Supplier<T>.
                            resultCallback.onSuccess((T) result.getValue());
                        }
                    }
                });
    }

    /**
     * 异步操作
     *
     * @param supplier  异步操作
     * @param onSuccess 完成
     * @param onError   异常
     * @param <T>       结果类型
     */

    public static <T> void executeAsync(@Nullable final Supplier<T> supplier,
                                        @Nullable final ResultCallback<T> onSuccess,
                                        @Nullable final ErrorCallback onError) {
        if (PatchProxy.isSupport(new Object[]{supplier, onSuccess, onError}, null, changeQuickRedirect, 5410857)) {
            PatchProxy.accessDispatch(new Object[]{supplier, onSuccess, onError}, null, changeQuickRedirect, 5410857);
            return;
        }
        executeOn(supplier, onSuccess, onError, RunOnScheduler.IO);
    }

    /**
     * 执行 Runnable
     *
     * @param runnable runnable
     */
    public static void executeRunnable(@Nullable final Runnable runnable) {
        if (PatchProxy.isSupport(new Object[]{runnable}, null, changeQuickRedirect, 8965330)) {
            PatchProxy.accessDispatch(new Object[]{runnable}, null, changeQuickRedirect, 8965330);
            return;
        }
        // The Runnable runs on an IO thread. The true value only gives the Supplier something to
        // return, and with both callbacks null, any exception is only logged by onError.
        executeAsync(new Supplier<Object>() {
            @Override
            public Object get() {
                if (runnable != null) {
                    runnable.run();
                }
                return true;
            }
        }, null, null);
    }

}
