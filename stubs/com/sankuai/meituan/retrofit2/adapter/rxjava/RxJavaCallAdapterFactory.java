// Stand-in for the network library's RxJava adapter: Observable<T> emits the body of a 2xx response
// and signals any other as exception.HttpException; Observable<Response<T>> emits the response whatever its
// code. Each subscription sends the request anew, on the given scheduler.
package com.sankuai.meituan.retrofit2.adapter.rxjava;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.CallAdapter;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.exception.HttpException;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

public final class RxJavaCallAdapterFactory extends CallAdapter.Factory {
    private final Scheduler scheduler;

    private RxJavaCallAdapterFactory(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    public static RxJavaCallAdapterFactory create() {
        return new RxJavaCallAdapterFactory(null);
    }

    public static RxJavaCallAdapterFactory createWithScheduler(Scheduler scheduler) {
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        return new RxJavaCallAdapterFactory(scheduler);
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (!(returnType instanceof ParameterizedType) || ((ParameterizedType) returnType).getRawType() != Observable.class) {
            return null;
        }
        Type inner = upperBound(((ParameterizedType) returnType).getActualTypeArguments()[0]);
        final boolean wantsResponse = inner instanceof ParameterizedType && ((ParameterizedType) inner).getRawType() == Response.class;
        final Type responseType = wantsResponse ? upperBound(((ParameterizedType) inner).getActualTypeArguments()[0]) : inner;
        return new CallAdapter<Object, Observable<?>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public Observable<?> adapt(final Call<Object> call) {
                Observable<Object> observable = Observable.create(new Observable.OnSubscribe<Object>() {
                    @Override
                    public void call(Subscriber<? super Object> subscriber) {
                        final Call<Object> sent = call.clone();
                        subscriber.add(Subscriptions.create(new Action0() {
                            @Override
                            public void call() {
                                sent.cancel();
                            }
                        }));
                        try {
                            Response<Object> response = sent.execute();
                            if (subscriber.isUnsubscribed()) {
                                return;
                            }
                            if (wantsResponse) {
                                subscriber.onNext(response);
                            } else if (response.isSuccessful()) {
                                subscriber.onNext(response.body());
                            } else {
                                subscriber.onError(new HttpException(response));
                                return;
                            }
                            subscriber.onCompleted();
                        } catch (Throwable t) {
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onError(t);
                            }
                        }
                    }
                });
                return scheduler == null ? observable : observable.subscribeOn(scheduler);
            }
        };
    }

    private static Type upperBound(Type type) {
        return type instanceof WildcardType ? ((WildcardType) type).getUpperBounds()[0] : type;
    }
}
