/*
 * Turns any object into an XML request body. The Simple XML serializer writes the object as UTF-8
 * into an in-memory Okio buffer, and the buffered bytes become the body, labelled with an
 * application/xml content type.
 */
package com.meituan.android.mss.converterxml;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;
import com.sankuai.meituan.retrofit2.Converter;

import java.io.IOException;
import java.io.OutputStreamWriter;

import okio.Buffer;

import org.simpleframework.xml.Serializer;

public class RequestBodyConverter<T> implements Converter<T, RequestBody> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Supplied by the factory and reused by every call to convert.
     */
    public Serializer serializer;

    public RequestBodyConverter(Serializer serializer) {
        Object[] objArr = {serializer};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4973361)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4973361);
            return;
        }
        this.serializer = serializer;
    }

    @Override
    public RequestBody convert(T param) throws IOException {
        Object[] objArr = {param};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9841389)) {
            return (RequestBody) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9841389);
        }
        Buffer buffer = new Buffer();
        try {
            // The UTF-8 writer makes the bytes match the charset declared in the content type
            // below.
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(buffer.outputStream(), "UTF-8");
            serializer.write(param, outputStreamWriter);
            // Without this flush, characters still held in the writer would never reach the
            // buffer, and the body could come out truncated.
            outputStreamWriter.flush();
        } catch (RuntimeException ex) {
            throw ex;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return RequestBodyBuilder.build(buffer.readByteString().toByteArray(), "application/xml; charset=UTF-8");
    }
}
