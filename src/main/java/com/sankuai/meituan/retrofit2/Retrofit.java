/*
 * Holds the shared setup for service proxies: base URL, call factory, interceptor list, converter
 * and call-adapter factories and an optional disk cache, all fixed once built. create returns a
 * dynamic proxy whose every non-Object method is parsed once into a ServiceMethod, cached per
 * Method, then wrapped in a new RealCall with that invocation's arguments and handed to the
 * method's call adapter. Lookups for adapters and converters walk the factories in the order they
 * were added and take the first non-null answer. The Builder puts the built-in ones at the front,
 * so they win for the types they handle.
 */
package com.sankuai.meituan.retrofit2;

import com.sankuai.meituan.retrofit2.cache.DiskCache;
import com.sankuai.meituan.retrofit2.raw.RawCall;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Turns a service interface into calls: each method's annotations give the request, the call
 * factory sends it through the interceptors, a converter reads the body, and a call adapter gives
 * the declared return type (Call itself, or an Observable through RxJavaCallAdapterFactory).
 */
public final class Retrofit {
    private final String baseUrl;
    private final RawCall.Factory callFactory;
    private final List<Interceptor> interceptors;
    private final List<Converter.Factory> converterFactories;
    private final List<CallAdapter.Factory> adapterFactories;
    private final DiskCache cache;
    /**
     * Keyed by reflected Method so each interface method's annotations are parsed on its first
     * invocation only; entries are never removed.
     */
    private final Map<Method, ServiceMethod<?, ?>> serviceMethods = new ConcurrentHashMap<>();

    Retrofit(Builder builder) {
        this.baseUrl = builder.baseUrl;
        this.callFactory = builder.callFactory;
        // Copies are taken so that changing the Builder after build() does not change this
        // instance.
        this.interceptors = Collections.unmodifiableList(new ArrayList<>(builder.interceptors));
        this.converterFactories = Collections.unmodifiableList(new ArrayList<>(builder.converterFactories));
        this.adapterFactories = Collections.unmodifiableList(new ArrayList<>(builder.adapterFactories));
        this.cache = builder.cache;
    }

    @SuppressWarnings("unchecked")
    public <T> T create(final Class<T> service) {
        // Proxy.newProxyInstance only accepts interfaces, so a class is refused here with a
        // clearer message.
        if (!service.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                // equals, hashCode and toString are answered by the handler object itself rather
                // than parsed as service methods.
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                ServiceMethod<Object, Object> serviceMethod = (ServiceMethod<Object, Object>) loadServiceMethod(method);
                // A fresh RealCall per invocation carries these args; the ServiceMethod is shared
                // by every call of this method.
                return serviceMethod.adapt(new RealCall<>(serviceMethod, args));
            }
        });
    }

    ServiceMethod<?, ?> loadServiceMethod(Method method) {
        ServiceMethod<?, ?> serviceMethod = serviceMethods.get(method);
        // Two threads seeing no entry at once may each build a ServiceMethod; the later put
        // replaces the earlier, and both are parsed from the same Method.
        if (serviceMethod == null) {
            serviceMethod = new ServiceMethod<>(this, method);
            serviceMethods.put(method, serviceMethod);
        }
        return serviceMethod;
    }

    public String baseUrl() {
        return baseUrl;
    }

    public RawCall.Factory callFactory() {
        return callFactory;
    }

    List<Interceptor> interceptors() {
        return interceptors;
    }

    DiskCache cache() {
        return cache;
    }

    CallAdapter<?, ?> callAdapter(Type returnType, Annotation[] annotations) {
        // Throws rather than returning null when no factory accepts the type, so a bad return type
        // fails when the method is first loaded.
        for (CallAdapter.Factory factory : adapterFactories) {
            CallAdapter<?, ?> adapter = factory.get(returnType, annotations, this);
            if (adapter != null) {
                return adapter;
            }
        }
        throw new IllegalArgumentException("Could not locate call adapter for " + returnType);
    }

    @SuppressWarnings("unchecked")
    <T> Converter<ResponseBody, T> responseBodyConverter(Type type, Annotation[] annotations) {
        // The first factory returning a converter wins, so BuiltInConverters, added first by the
        // Builder, always takes ResponseBody and Void before any added factory is asked.
        for (Converter.Factory factory : converterFactories) {
            Converter<ResponseBody, ?> converter = factory.responseBodyConverter(type, annotations, this);
            if (converter != null) {
                return (Converter<ResponseBody, T>) converter;
            }
        }
        throw new IllegalArgumentException("Could not locate ResponseBody converter for " + type);
    }

    @SuppressWarnings("unchecked")
    <T> Converter<T, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations) {
        for (Converter.Factory factory : converterFactories) {
            Converter<?, RequestBody> converter = factory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, this);
            if (converter != null) {
                return (Converter<T, RequestBody>) converter;
            }
        }
        throw new IllegalArgumentException("Could not locate RequestBody converter for " + type);
    }

    /** A converter factory's string converter for the type, or String.valueOf. */
    @SuppressWarnings("unchecked")
    <T> Converter<T, String> stringConverter(Type type, Annotation[] annotations) {
        for (Converter.Factory factory : converterFactories) {
            Converter<?, String> converter = factory.stringConverter(type, annotations, this);
            if (converter != null) {
                return (Converter<T, String>) converter;
            }
        }
        // Fallback used when no factory offers a string converter; an Integer 5 becomes "5", and
        // any other object becomes its toString().
        return new Converter<T, String>() {
            @Override
            public String convert(T value) {
                return String.valueOf(value);
            }
        };
    }

    public static final class Builder {
        private String baseUrl;
        private RawCall.Factory callFactory;
        private final List<Interceptor> interceptors = new ArrayList<>();
        private final List<Converter.Factory> converterFactories = new ArrayList<>();
        private final List<CallAdapter.Factory> adapterFactories = new ArrayList<>();
        private DiskCache cache;

        public Builder() {
            // Built in, ahead of the added ones: RequestBody, ResponseBody and Void pass as they
            // are, and Call is returned as it is.
            converterFactories.add(new BuiltInConverters());
            // This adapter sits ahead of added adapter factories, so a method returning Call<Foo>
            // gets the Call back unchanged and responseType Foo, which then selects the response
            // converter.
            adapterFactories.add(new CallAdapter.Factory() {
                @Override
                public CallAdapter<?, ?> get(final Type returnType, Annotation[] annotations, Retrofit retrofit) {
                    // Returning null lets the lookup move on to the next factory.
                    if (ServiceMethod.getRawType(returnType) != Call.class) {
                        return null;
                    }
                    final Type responseType = ServiceMethod.callResponseType(returnType);
                    return new CallAdapter<Object, Call<?>>() {
                        @Override
                        public Type responseType() {
                            return responseType;
                        }

                        @Override
                        public Call<?> adapt(Call<Object> call) {
                            return call;
                        }
                    };
                }
            });
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder callFactory(RawCall.Factory callFactory) {
            this.callFactory = callFactory;
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public Builder addInterceptors(List<Interceptor> interceptors) {
            this.interceptors.addAll(interceptors);
            return this;
        }

        public Builder addConverterFactory(Converter.Factory factory) {
            converterFactories.add(factory);
            return this;
        }

        public Builder addCallAdapterFactory(CallAdapter.Factory factory) {
            adapterFactories.add(factory);
            return this;
        }

        public Builder cache(DiskCache cache) {
            this.cache = cache;
            return this;
        }

        public Retrofit build() {
            // Only the call factory is checked here; baseUrl, interceptors, extra factories and
            // cache are not checked.
            if (callFactory == null) {
                throw new IllegalStateException("callFactory == null");
            }
            return new Retrofit(this);
        }
    }

    /**
     * Supplies pass-through and discard converters for the framework's own body types, returning
     * null for everything else so other factories are consulted.
     */
    static final class BuiltInConverters extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            if (type == ResponseBody.class) {
                for (Annotation annotation : annotations) {
                    // With @Streaming the live body is returned unread, leaving the caller to
                    // consume it.
                    if (annotation instanceof com.sankuai.meituan.retrofit2.http.Streaming) {
                        return new Converter<ResponseBody, ResponseBody>() {
                            @Override
                            public ResponseBody convert(ResponseBody value) {
                                return value;
                            }
                        };
                    }
                }
                return new Converter<ResponseBody, ResponseBody>() {
                    @Override
                    public ResponseBody convert(ResponseBody value) throws IOException {
                        // Without @Streaming the body is passed through RealCall.buffer before it
                        // reaches the caller.
                        return RealCall.buffer(value);
                    }
                };
            }
            if (type == Void.class) {
                return new Converter<ResponseBody, Void>() {
                    @Override
                    public Void convert(ResponseBody value) {
                        // The body is closed because a Void result never reads it.
                        value.close();
                        return null;
                    }
                };
            }
            return null;
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
            // Matches only plain Class types, so any RequestBody subclass passes through; a
            // parameterized type is left to the other factories.
            if (type instanceof Class && RequestBody.class.isAssignableFrom((Class<?>) type)) {
                return new Converter<RequestBody, RequestBody>() {
                    @Override
                    public RequestBody convert(RequestBody value) {
                        return value;
                    }
                };
            }
            return null;
        }
    }
}
