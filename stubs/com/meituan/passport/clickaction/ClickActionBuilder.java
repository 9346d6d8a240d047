// Stand-in for the sign-in SDK's parameter builder: a fixed value as a request parameter.
package com.meituan.passport.clickaction;

public final class ClickActionBuilder {
    private ClickActionBuilder() {
    }

    public static <T> Param<T> of(final T value) {
        return () -> value;
    }

    public static <T> Param<T> create(T value) {
        return of(value);
    }

    public static <T> Param<T> build(T value) {
        return of(value);
    }
}
