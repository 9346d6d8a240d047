package com.meituan.android.paycommon.lib.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.meituan.android.paybase.retrofit.IRequestCallback;
import com.meituan.android.paybase.retrofit.PayException;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

// Stands in for the payment SDK's client of the pay backend. The pay backend is billing and is
// not rebuilt: a request starts, then fails with "pay service unavailable" (a PayException,
// code -1, level 2) and ends, so nothing is paid or changed. Only a test may set another answer,
// with setAnswer (every request), or setAnswers (one a request, in order, then setAnswer's). A service method returning an interface (a call) gets one whose cancel() stops
// the answer.
public class PayRetrofit {
    public static final String UNAVAILABLE = "支付服务暂不可用";

    private static final PayRetrofit INSTANCE = new PayRetrofit();
    private static Object answer;
    private static final java.util.ArrayDeque<Object> answers = new java.util.ArrayDeque<>();

    protected PayRetrofit() {
    }

    public static PayRetrofit getInstance() {
        return INSTANCE;
    }

    /** For tests only: the next requests succeed with value, or fail with it if it is an Exception. */
    public static void setAnswer(Object value) {
        answer = value;
        answers.clear();
    }

    /** For tests only: the next requests get these answers, one each, in order. */
    public static void setAnswers(Object... values) {
        answers.clear();
        java.util.Collections.addAll(answers, values);
    }

    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> service, final IRequestCallback callback, final int requestCode) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0] : method.invoke(this, args);
            }
            final boolean[] canceled = {false};
            if (callback != null) {
                callback.onRequestStart(requestCode);
                final Object result = answers.isEmpty() ? answer : answers.poll();
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (canceled[0]) {
                        return;
                    }
                    if (result == null || result instanceof Exception) {
                        callback.onRequestException(requestCode, result == null
                                ? new PayException(-1, UNAVAILABLE, 2, "") : (Exception) result);
                    } else {
                        callback.onRequestSucc(requestCode, result);
                    }
                    callback.onRequestFinal(requestCode);
                });
            }
            return callFor(method, canceled);
        });
    }

    private static Object callFor(Method method, final boolean[] canceled) {
        Class<?> type = method.getReturnType();
        if (!type.isInterface()) {
            return null;
        }
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, m, a) -> {
            switch (m.getName()) {
                case "cancel":
                    canceled[0] = true;
                    return null;
                case "isCanceled":
                    return canceled[0];
                case "equals":
                    return proxy == a[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "toString":
                    return "PayRetrofit call";
                default:
                    Class<?> r = m.getReturnType();
                    return r == boolean.class ? Boolean.FALSE : r.isPrimitive() && r != void.class ? 0 : null;
            }
        });
    }
}
