/*
 * Plugs Simple XML conversion into the retrofit2 pipeline. For a request or response type that is
 * a plain Class, it hands out a new RequestBodyConverter or ResponseBodyConverter, each sharing
 * the factory's serializer. Any other Type, such as a parameterized List<Item>, gets null instead.
 * createDefault builds a Persister-backed factory through create, which always makes the factory
 * strict; only the public constructor can produce a lenient one.
 */
package com.meituan.android.mss.converterxml;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.Converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

/**
 * 解析返回的xml作为Model返回,
 * 具体实现参看{@link ResponseBodyConverter},{@link RequestBodyConverter}
 */
@Deprecated
public final class XmlConverterFactory extends Converter.Factory {

    /**
     * Using {@link Persister} as the default serializer.
     */
    public static XmlConverterFactory createDefault() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8393564)) {
            return (XmlConverterFactory) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8393564);
        }
        // Persister is Simple XML's standard Serializer implementation; the result is strict
        // because it is built through create.
        return create(new Persister());
    }

    /**
     * Create a strict instance using {@code serializer} for conversion.
     */
    public static XmlConverterFactory create(Serializer serializer) {
        Object[] objArr = {serializer};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 1125373)) {
            return (XmlConverterFactory) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 1125373);
        }
        // Strict mode is fixed to true here.
        return new XmlConverterFactory(serializer, true);
    }

    /**
     * Shared by every converter this factory creates.
     */
    public Serializer serializer;
    /**
     * Only response conversion uses this flag, because RequestBodyConverter takes no strict
     * setting.
     */
    public boolean strict;
    public static ChangeQuickRedirect changeQuickRedirect;

    public XmlConverterFactory(Serializer serializer, boolean strict) {
        Object[] objArr = {serializer, new Byte(strict ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9180884)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9180884);
            return;
        }
        this.serializer = serializer;
        this.strict = strict;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
            Annotation[] parameterAnnotations, Annotation[] methodAnnotations,
            Retrofit retrofit) {
        Object[] objArr = {type, parameterAnnotations, methodAnnotations, retrofit};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9418067)) {
            return (Converter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9418067);
        }
        // A Type that is not a Class, for example List<String>, gets null; the annotations and the
        // retrofit argument are never consulted.
        if (!(type instanceof Class<?>)) {
            return null;
        }
        // Each call creates a fresh converter, all holding the same serializer.
        return new RequestBodyConverter<Object>(serializer);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
            Annotation[] annotations, Retrofit retrofit) {
        Object[] objArr = {type, annotations, retrofit};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11484643)) {
            return (Converter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11484643);
        }
        if (!(type instanceof Class<?>)) {
            return null;
        }
        // The raw Class becomes the type the response converter deserializes into.
        Class cls = (Class) type;
        return new ResponseBodyConverter<Object>(cls, serializer, strict);
    }
}
