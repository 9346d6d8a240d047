/*
 * Runs a supplier on a chosen RxJava scheduler and delivers the outcome to callbacks on the
 * Android main thread. executeOnScheduler is the core of this. executeInBackground fixes the
 * scheduler to IO, and executeRunnable adapts a Runnable into a supplier with no callbacks. The
 * supplier's return value travels inside a ResultHolder, and the success callback casts it back to
 * T. Failures are logged and reported through ErrorCallback as an ExecutionError built from the
 * throwable's message.
 */
package com.meituan.android.mgc.utils.rxjava;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.android.mgc.common.entity.ExecutionError;
import com.meituan.android.mgc.utils.log.Logger2;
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
 * 一些任务, 需要在特定哦scheduler上执行, 然后在UI上反馈结果
 *
 */
public class MGCRxScheduledExecutor {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 可选调度器
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RunOnScheduler {
        /**
         * Source-retained int constants; executeOnScheduler treats only UI (0) as the main thread
         * and sends every other value, not just IO (1), to Schedulers.io().
         */
        int UI = 0;
        int IO = 1;
    }

    /**
     * 在UI上获得最终执行结果
     *
     * @param supplier        实际执行的
     * @param successCallback 成功回调
     * @param errorCallback   失败回调
     */
    public static <T> void executeOnScheduler(
            @Nullable final Supplier<T> supplier,
            @Nullable final SuccessCallback<T> successCallback,
            @Nullable final ErrorCallback errorCallback,
            final @RunOnScheduler int scheduler
    ) {
        Object[] os = {supplier, successCallback, errorCallback, new Integer(scheduler)};
        ChangeQuickRedirect changeQuickRedirect = MGCRxScheduledExecutor.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, 13127867)) {
            PatchProxy.accessDispatch(os, null, changeQuickRedirect, 13127867);
            return;
        }
        // The supplier runs on usedScheduler, but observeOn moves every callback to the main
        // thread. So with IO, get() runs on a background thread while onSuccess runs on the UI
        // thread.
        Scheduler usedScheduler = scheduler == RunOnScheduler.UI ? AndroidSchedulers.mainThread() : Schedulers.io();
        Observable.create(new Observable.OnSubscribe<ResultHolder>() {
            @Override
            public void call(Subscriber<? super ResultHolder> subscriber) {
                // A null supplier still emits once: it produces a holder whose value is null, so
                // the success callback receives null.
                Object result = null;
                if (supplier != null) {
                    result = supplier.get();
                }
                // The holder carries the raw result, so the observable type does not depend on T.
                // onNext performs the unchecked cast back to T.
                subscriber.onNext(new ResultHolder(result));
                subscriber.onCompleted();
            }
        }).subscribeOn(usedScheduler).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultHolder>() {
                    @Override
                    public void onCompleted() {
                        Logger2.debug("MGCRxScheduledExecutor", "MGCRxScheduledExecutor.execute onCompleted");
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onError(Throwable e) {
                        Logger2.info("MGCRxScheduledExecutor", "MGCRxScheduledExecutor.execute onError: " + e.getMessage());
                        if (errorCallback != null) {
                            errorCallback.onError2(new ExecutionError(e.getMessage()));
                        }
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onNext(ResultHolder resultHolder) {
                        Logger2.info("MGCRxScheduledExecutor", "MGCRxScheduledExecutor.execute onNext");
                        if (successCallback != null) {
                            successCallback.onSuccess((T) resultHolder.getValue());
                        }
                    }
                });
    }

    /**
     * 后台线程执行并获得结果
     *
     * @param supplier        实际执行的
     * @param successCallback 成功回调
     * @param errorCallback   失败回调
     */
    public static <T> void executeInBackground(
            @Nullable final Supplier<T> supplier,
            @Nullable final SuccessCallback<T> successCallback,
            @Nullable final ErrorCallback errorCallback
    ) {
        Object[] os = {supplier, successCallback, errorCallback};
        ChangeQuickRedirect changeQuickRedirect = MGCRxScheduledExecutor.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, 7421259)) {
            PatchProxy.accessDispatch(os, null, changeQuickRedirect, 7421259);
            return;
        }
        // The same as executeOnScheduler with scheduler IO. Both callbacks still run on the main
        // thread.
        executeOnScheduler(supplier, successCallback, errorCallback, RunOnScheduler.IO);
    }

    /**
     * 后台线程执行
     *
     * @param runnable 实际执行的
     */
    public static void executeRunnable(@Nullable final Runnable runnable) {
        Object[] os = {runnable};
        ChangeQuickRedirect changeQuickRedirect = MGCRxScheduledExecutor.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, 8170596)) {
            PatchProxy.accessDispatch(os, null, changeQuickRedirect, 8170596);
            return;
        }
        // The runnable becomes a supplier that returns true after running it. With both callbacks
        // null, a failure from the runnable is only logged by onError.
        executeInBackground(new Supplier<Object>() {
            @Override
            public Object get() {
                if (runnable != null) {
                    runnable.run();
                }
                return true;
            }
        }, null, null);
    }

    /**
     * 提供数据的回调
     */
    public interface Supplier<T> {
        T get();
    }

    /**
     * 提供完成结果的回调
     */
    public interface SuccessCallback<T> {
        void onSuccess(T value);
    }

    /**
     * 失败回调
     */
    public interface ErrorCallback {
        /**
         * 表示运行报错
         */
        void onError2(@NonNull ExecutionError error);
    }
}
