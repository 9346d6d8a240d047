/*
 * Retrofit converter factory that forwards request-body, response-body and string conversion to
 * one PayConverterFactory, created per instance from the NeoInit context. It adds no conversion
 * logic of its own, so whatever the conversions do to the data comes from that delegate. Each
 * method first gives a registered PatchProxy redirect the chance to answer instead.
 */
package com.meituan.android.neohybrid.neo.shark.retrofit;

import com.meituan.android.neohybrid.init.NeoInit;
import com.meituan.android.paybase.encrypt.PayConverterFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.Converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class EncryptConverterFactory extends Converter.Factory {

    /**
     * The delegate is created in the constructor. Every converter lookup is passed to it with its
     * arguments unchanged.
     */
    public PayConverterFactory encryptor;

    public static ChangeQuickRedirect changeQuickRedirect;

    public EncryptConverterFactory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8281286)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8281286);
            return;
        }
        // NeoInit.getContext() is read once, when the factory is built, not on each conversion.
        // The second argument true is passed on as given.
        encryptor = new PayConverterFactory(NeoInit.getContext(), true);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        if (PatchProxy.isSupport(new Object[]{type, parameterAnnotations, methodAnnotations, retrofit}, this, changeQuickRedirect, 111488)) {
            return (Converter) PatchProxy.accessDispatch(new Object[]{type, parameterAnnotations, methodAnnotations, retrofit}, this, changeQuickRedirect, 111488);
        }
        // encryptor is public and not final, so it may be null here, and then null is returned
        // instead of delegating. The same rule holds in responseBodyConverter and stringConverter.
        if (encryptor != null) {
            return encryptor.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
        }
        return null;
    }

    /**
     * Same delegation as requestBodyConverter, but for turning a ResponseBody into the declared
     * result type.
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (PatchProxy.isSupport(new Object[]{type, annotations, retrofit}, this, changeQuickRedirect, 158660)) {
            return (Converter) PatchProxy.accessDispatch(new Object[]{type, annotations, retrofit}, this, changeQuickRedirect, 158660);
        }
        if (encryptor != null) {
            return encryptor.responseBodyConverter(type, annotations, retrofit);
        }
        return null;
    }

    /**
     * Covers parameters that Retrofit turns into strings rather than into a body. The lookup is
     * delegated in the same way.
     */
    @Override
    public Converter<?, String> stringConverter(Type from, Annotation[] annotations, Retrofit retrofit) {
        if (PatchProxy.isSupport(new Object[]{from, annotations, retrofit}, this, changeQuickRedirect, 9155784)) {
            return (Converter) PatchProxy.accessDispatch(new Object[]{from, annotations, retrofit}, this, changeQuickRedirect, 9155784);
        }
        if (encryptor != null) {
            return encryptor.stringConverter(from, annotations, retrofit);
        }
        return null;
    }
}
