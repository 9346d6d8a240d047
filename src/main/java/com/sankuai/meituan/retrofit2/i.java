package com.sankuai.meituan.retrofit2;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Converts a value from one form to another: a response body to an object, an object to a request
 * body, or a parameter to a string. {@link a} makes converters for the types it handles.
 */
public interface i<F, T> {
    T a(F value) throws IOException;

    /** Returns null from each method for a type it does not handle. */
    abstract class a {
        /** Response body converter. */
        public i<ResponseBody, ?> b(Type type, Annotation[] annotations, Retrofit retrofit) {
            return null;
        }

        /** Request body converter, for {@code @Body}, {@code @Part} and {@code @PartMap}. */
        public i<?, RequestBody> a(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
            return null;
        }

        /** String converter, for path, query, field and header values. */
        public i<?, String> c(Type type, Annotation[] annotations, Retrofit retrofit) {
            return null;
        }
    }
}
