package com.meituan.android.paybase.utils;

// Stands in for the payment SDK's exception helper: runs a call and keeps its value or a fallback.
public final class ExceptionUtils {
    private ExceptionUtils() {
    }

    public interface ThrowingCall<T> {
        T call() throws Throwable;
    }

    public static final class Result<T> {
        private final T value;

        Result(T value) {
            this.value = value;
        }

        public T get() {
            return value;
        }
    }

    public static <T> Result<T> tryCall(ThrowingCall<T> call, T fallback) {
        try {
            return new Result<>(call.call());
        } catch (Throwable e) {
            return new Result<>(fallback);
        }
    }
}
