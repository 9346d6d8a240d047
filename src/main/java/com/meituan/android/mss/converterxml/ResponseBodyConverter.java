/*
 * Reads an XML response body into an instance of one fixed class using the Simple XML serializer
 * and the configured strict flag, then closes the body in every case. A null result becomes an
 * IllegalStateException that names the target type.
 */
package com.meituan.android.mss.converterxml;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Converter;

import java.io.IOException;

import org.simpleframework.xml.Serializer;

public final class ResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Serializer serializer;

    public Class<T> type;

    /**
     * Passed straight to serializer.read. In Simple XML a strict read fails on elements the class
     * does not map, while a non-strict read ignores them.
     */
    public boolean strict;

    public ResponseBodyConverter(Class<T> type, Serializer serializer, boolean strict) {
        Object[] objArr = {type, serializer, new Byte(strict ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1855283)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1855283);
            return;
        }
        this.type = type;
        this.serializer = serializer;
        this.strict = strict;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        Object[] objArr = {value};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15881581)) {
            return (T) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15881581);
        }
        try {
            T result = serializer.read(type, value.source(), strict);
            if (result == null) {
                throw new IllegalStateException("Could not deserialize body as " + type);
            }
            return result;
        } catch (RuntimeException ex) {
            throw ex;
        } catch (IOException ex) {
            throw ex;
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            // Runs on success and on every failure path, including the null-result exception, so
            // the body is always closed.
            value.close();
        }
    }
}
