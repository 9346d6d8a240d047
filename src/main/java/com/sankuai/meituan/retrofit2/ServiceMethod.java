/*
 * Parses one interface method's annotations once, at construction: exactly one of @GET, @POST or
 * @PUT with its relative URL, fixed @Headers, and a form or multipart flag. It then finds the call
 * adapter and, from its response type, the response converter. toInvocation is run per call with
 * that call's arguments, applying each parameter's annotations in parameter order to a working
 * URL, query list, header list and body, then resolving the URL against the base and building the
 * Request. Misuse of annotations is reported as IllegalArgumentException naming the interface and
 * method.
 */
package com.sankuai.meituan.retrofit2;

import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.HeaderMap;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.Multipart;
import com.sankuai.meituan.retrofit2.http.Origin;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.PUT;
import com.sankuai.meituan.retrofit2.http.Part;
import com.sankuai.meituan.retrofit2.http.PartMap;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.meituan.retrofit2.http.QueryMap;
import com.sankuai.meituan.retrofit2.http.Url;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.annotation.Annotation;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * What one service method's annotations say: how to build its request from the arguments, how to
 * read its response body, and what its return type wraps.
 */
final class ServiceMethod<R, T> {
    final Retrofit retrofit;
    private final Method method;
    private final CallAdapter<R, T> callAdapter;
    /**
     * Chosen for the adapter's response type, so for Call<User> it converts a ResponseBody to
     * User.
     */
    final Converter<ResponseBody, R> responseConverter;
    private String httpMethod;
    private String relativeUrl = "";
    private boolean isFormEncoded;
    private boolean isMultipart;
    private final List<Header> headers = new ArrayList<>();

    @SuppressWarnings("unchecked")
    ServiceMethod(Retrofit retrofit, Method method) {
        this.retrofit = retrofit;
        this.method = method;
        for (Annotation annotation : method.getAnnotations()) {
            if (annotation instanceof GET) {
                setMethod("GET", ((GET) annotation).value());
            } else if (annotation instanceof POST) {
                setMethod("POST", ((POST) annotation).value());
            } else if (annotation instanceof PUT) {
                setMethod("PUT", ((PUT) annotation).value());
            } else if (annotation instanceof Headers) {
                for (String header : ((Headers) annotation).value()) {
                    // Splits at the first colon, so "Accept: text/json" gives name Accept and
                    // value text/json, and a value may itself contain colons. A colon at index 0
                    // or no colon at all is rejected.
                    int colon = header.indexOf(':');
                    if (colon <= 0) {
                        throw error("@Headers value must be in the form \"Name: Value\": " + header);
                    }
                    headers.add(new Header(header.substring(0, colon).trim(), header.substring(colon + 1).trim()));
                }
            } else if (annotation instanceof FormUrlEncoded) {
                isFormEncoded = true;
            } else if (annotation instanceof Multipart) {
                isMultipart = true;
            }
        }
        if (httpMethod == null) {
            throw error("HTTP method annotation is required (e.g., @GET, @POST, etc.).");
        }
        // The adapter must be found first, since its responseType, not the declared return type,
        // picks the response converter.
        this.callAdapter = (CallAdapter<R, T>) retrofit.callAdapter(method.getGenericReturnType(), method.getAnnotations());
        this.responseConverter = retrofit.responseBodyConverter(callAdapter.responseType(), method.getAnnotations());
    }

    private void setMethod(String httpMethod, String value) {
        // Two method annotations on one method, say @GET and @POST, fail here instead of the last
        // one silently winning.
        if (this.httpMethod != null) {
            throw error("Only one HTTP method is allowed. Found: " + this.httpMethod + " and " + httpMethod + ".");
        }
        this.httpMethod = httpMethod;
        this.relativeUrl = value;
    }

    T adapt(Call<R> call) {
        return callAdapter.adapt(call);
    }

    /** What RealCall needs from one invocation: its request and the @Origin cache setting. */
    static final class Invocation {
        Request request;
        CacheOrigin cacheOrigin;
    }

    @SuppressWarnings("unchecked")
    Invocation toInvocation(Object[] args) throws IOException {
        Invocation invocation = new Invocation();
        String url = relativeUrl;
        List<String[]> queries = new ArrayList<>();
        List<Header> requestHeaders = new ArrayList<>(headers);
        FormBody.Builder form = isFormEncoded ? new FormBody.Builder() : null;
        List<MultipartBody.Part> parts = isMultipart ? new ArrayList<MultipartBody.Part>() : null;
        RequestBody body = null;

        Annotation[][] annotations = method.getParameterAnnotations();
        Type[] types = method.getGenericParameterTypes();
        for (int p = 0; p < annotations.length; p++) {
            // The loop bound is the parameter count, so when a method has no parameters args is
            // never read, even if it is null.
            Object value = args[p];
            for (Annotation annotation : annotations[p]) {
                if (annotation instanceof Url) {
                    // @Url replaces whatever URL was built so far, including earlier @Path
                    // substitutions; a null argument gives an empty relative URL.
                    url = value == null ? "" : String.valueOf(value);
                } else if (annotation instanceof Path) {
                    if (value == null) {
                        throw error("Path parameter \"" + ((Path) annotation).value() + "\" value must not be null.");
                    }
                    // Replaces every occurrence of {name} in the current URL with the encoded
                    // value, so "user/{id}" with id 7 becomes "user/7"; a name not present leaves
                    // the URL unchanged.
                    url = url.replace("{" + ((Path) annotation).value() + "}", encodePathSegment(string(types[p], annotations[p], value)));
                } else if (annotation instanceof Query) {
                    // A list or array value adds one pair per non-null element, so @Query("t")
                    // with [a, b] yields t=a and t=b, and a null value adds nothing.
                    for (Object item : items(value)) {
                        queries.add(new String[]{((Query) annotation).value(), string(item.getClass(), annotations[p], item)});
                    }
                } else if (annotation instanceof QueryMap) {
                    // A null map adds no query; the app's generic service passes its optional params so.
                    for (Map.Entry<?, ?> entry : value == null ? Collections.<Map.Entry<?, ?>>emptyList() : entries(value, "Query map")) {
                        // Null values were dropped by entries, so getValue().getClass() cannot see
                        // null here.
                        queries.add(new String[]{String.valueOf(entry.getKey()), string(entry.getValue().getClass(), annotations[p], entry.getValue())});
                    }
                } else if (annotation instanceof com.sankuai.meituan.retrofit2.http.Header) {
                    for (Object item : items(value)) {
                        // Header arguments are appended after the method's fixed @Headers, so a
                        // name present in both is sent twice.
                        requestHeaders.add(new Header(((com.sankuai.meituan.retrofit2.http.Header) annotation).value(), string(item.getClass(), annotations[p], item)));
                    }
                } else if (annotation instanceof HeaderMap) {
                    for (Map.Entry<?, ?> entry : entries(value, "Header map")) {
                        requestHeaders.add(new Header(String.valueOf(entry.getKey()), string(entry.getValue().getClass(), annotations[p], entry.getValue())));
                    }
                } else if (annotation instanceof Field) {
                    // form is non-null only when the method has @FormUrlEncoded, so requireForm
                    // throws first for @Field on any other method.
                    requireForm(form, "@Field");
                    for (Object item : items(value)) {
                        form.add(((Field) annotation).value(), string(item.getClass(), annotations[p], item));
                    }
                } else if (annotation instanceof FieldMap) {
                    requireForm(form, "@FieldMap");
                    for (Map.Entry<?, ?> entry : entries(value, "Field map")) {
                        form.add(String.valueOf(entry.getKey()), string(entry.getValue().getClass(), annotations[p], entry.getValue()));
                    }
                } else if (annotation instanceof Part) {
                    requireMultipart(parts, "@Part");
                    for (Object item : items(value)) {
                        if (!(item instanceof MultipartBody.Part)) {
                            throw error("@Part parameters must be MultipartBody.Part (or lists of them).");
                        }
                        parts.add((MultipartBody.Part) item);
                    }
                } else if (annotation instanceof PartMap) {
                    requireMultipart(parts, "@PartMap");
                    for (Map.Entry<?, ?> entry : entries(value, "Part map")) {
                        Object partValue = entry.getValue();
                        // RequestBody values are used as they are. Any other value goes through a
                        // request body converter looked up for its runtime class, and becomes a
                        // form-data part named by the map key with no filename.
                        RequestBody partBody = partValue instanceof RequestBody ? (RequestBody) partValue
                                : retrofit.requestBodyConverter(partValue.getClass(), annotations[p], method.getAnnotations()).convert(partValue);
                        parts.add(MultipartBody.Part.createFormData(String.valueOf(entry.getKey()), null, partBody));
                    }
                } else if (annotation instanceof Body) {
                    if (value == null) {
                        throw error("Body parameter value must not be null.");
                    }
                    // The converter is looked up by the declared generic parameter type, unlike
                    // the @Query, @Header and map conversions, which use each value's runtime
                    // class.
                    body = retrofit.requestBodyConverter(types[p], annotations[p], method.getAnnotations()).convert(value);
                } else if (annotation instanceof Origin) {
                    // The cast fails with ClassCastException if the argument is not a CacheOrigin;
                    // a null argument leaves the setting null.
                    invocation.cacheOrigin = (CacheOrigin) value;
                }
            }
        }

        HttpUrl base = HttpUrl.parse(retrofit.baseUrl());
        // When the base URL does not parse, the relative URL is parsed on its own, so it must then
        // be a full URL.
        HttpUrl resolved = base != null ? base.resolve(url) : HttpUrl.parse(url);
        if (resolved == null) {
            throw error("Malformed URL. Base: " + retrofit.baseUrl() + ", Relative: " + url);
        }
        // Queries are added only after resolution so they attach to the final URL, in parameter
        // order.
        if (!queries.isEmpty()) {
            HttpUrl.Builder urlBuilder = resolved.newBuilder();
            for (String[] query : queries) {
                urlBuilder.addQueryParameter(query[0], query[1]);
            }
            resolved = urlBuilder.build();
        }
        // A form or multipart body replaces any @Body argument; a form body is built even when no
        // field was added.
        if (form != null) {
            body = form.build();
        } else if (parts != null) {
            // A multipart method whose @Part and @PartMap arguments were all null or empty fails
            // here.
            if (parts.isEmpty()) {
                throw error("Multipart body must have at least one part.");
            }
            body = new MultipartBody(parts);
        }
        invocation.request = new Request.Builder().url(resolved.toString()).method(httpMethod)
                .headers(requestHeaders).body(body).build();
        return invocation;
    }

    private String string(Type type, Annotation[] annotations, Object value) throws IOException {
        return retrofit.<Object>stringConverter(type, annotations).convert(value);
    }

    private void requireForm(Object form, String what) {
        if (form == null) {
            throw error(what + " parameters can only be used with form encoding.");
        }
    }

    private void requireMultipart(Object parts, String what) {
        if (parts == null) {
            throw error(what + " parameters can only be used with multipart encoding.");
        }
    }

    /** A value, or each element of an Iterable or array; nulls are skipped. */
    private static List<Object> items(Object value) {
        List<Object> items = new ArrayList<>();
        if (value instanceof Iterable) {
            for (Object item : (Iterable<?>) value) {
                if (item != null) {
                    items.add(item);
                }
            }
        } else if (value instanceof Object[]) {
            for (Object item : (Object[]) value) {
                if (item != null) {
                    items.add(item);
                }
            }
        } else if (value != null) {
            items.add(value);
        }
        return items;
    }

    /**
     * Null maps and null keys are errors, while entries with null values are skipped, so {a=1,
     * b=null} yields only a=1.
     */
    private List<Map.Entry<?, ?>> entries(Object value, String what) {
        if (value == null) {
            throw error(what + " was null.");
        }
        List<Map.Entry<?, ?>> entries = new ArrayList<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            if (entry.getKey() == null) {
                throw error(what + " contained null key.");
            }
            if (entry.getValue() != null) {
                entries.add(entry);
            }
        }
        return entries;
    }

    private static String encodePathSegment(String value) {
        try {
            // URLEncoder uses form encoding, which turns spaces into '+'; swapping them for %20
            // gives path encoding, so "a b/c" becomes "a%20b%2Fc".
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java runtime must support, so this branch cannot run.
            throw new AssertionError(e);
        }
    }

    private RuntimeException error(String message) {
        return new IllegalArgumentException(message + "\n    for method " + method.getDeclaringClass().getSimpleName() + "." + method.getName());
    }

    /** The T of Call&lt;T&gt;. */
    static Type callResponseType(Type returnType) {
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("Call return type must be parameterized as Call<Foo> or Call<? extends Foo>");
        }
        Type type = ((ParameterizedType) returnType).getActualTypeArguments()[0];
        // Call<? extends Foo> yields Foo, the wildcard's upper bound; a raw Call is rejected
        // above.
        return type instanceof WildcardType ? ((WildcardType) type).getUpperBounds()[0] : type;
    }

    static Class<?> getRawType(Type type) {
        if (type instanceof Class<?>) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        if (type instanceof GenericArrayType) {
            // Builds an empty array of the component's raw class to get the array class, so
            // List<String>[] gives List[].class.
            return java.lang.reflect.Array.newInstance(getRawType(((GenericArrayType) type).getGenericComponentType()), 0).getClass();
        }
        if (type instanceof TypeVariable) {
            // A type variable has no single class here, so it is treated as Object.
            return Object.class;
        }
        if (type instanceof WildcardType) {
            return getRawType(((WildcardType) type).getUpperBounds()[0]);
        }
        throw new IllegalArgumentException("Unexpected type: " + type);
    }
}
