package com.sankuai.meituan.retrofit2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Turns a {@link Call} into the return type a service method declares (Call itself, an
 * Observable, ...).
 */
public interface CallAdapter<R, T> {
    /** The type the response body converts to, e.g. User for Observable&lt;User&gt;. */
    Type responseType();

    T adapt(Call<R> call);

    /** Returns null from get for a return type it does not handle. */
    abstract class Factory {
        public abstract CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit);
    }
}
