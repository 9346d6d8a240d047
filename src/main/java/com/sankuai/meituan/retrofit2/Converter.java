package com.sankuai.meituan.retrofit2;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Converts a value from one form to another: a response body to an object, an object to a request
 * body, or a parameter to a string. {@link Factory} makes converters for the types it handles.
 */
public interface Converter<F, T> {
    T convert(F value) throws IOException;

    /** Returns null from each method for a type it does not handle. */
    abstract class Factory {
        /** Response body converter. */
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return null;
        }

        /** Request body converter, for {@code @Body}, {@code @Part} and {@code @PartMap}. */
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
            return null;
        }

        /** String converter, for path, query, field and header values. */
        public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return null;
        }
    }
}
