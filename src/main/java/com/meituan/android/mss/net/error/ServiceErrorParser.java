/*
 * Reads the error body of a failed response and parses it from XML into an Error through a Simple
 * XML Persister, keeping the response and its HTTP status beside it. Any failure while reading or
 * parsing leaves error null instead of throwing, so callers must check getError for null.
 */
package com.meituan.android.mss.net.error;

import com.meituan.android.mss.converterxml.ResponseBodyConverter;
import com.meituan.android.mss.model.Error;
import com.meituan.android.mss.utils.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Response;

import java.io.IOException;
import java.io.InputStream;

import org.simpleframework.xml.core.Persister;

public class ServiceErrorParser {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Error error;
    public ResponseBodyConverter<Error> converter;
    public Response response;
    public int statusCode;

    public ServiceErrorParser(Response response) {
        Object[] objArr = {response};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3910098)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3910098);
            return;
        }
        // The converter is built before the null check, so it exists even when no response was
        // given; in that case statusCode stays 0 and error stays null.
        this.converter = new ResponseBodyConverter<>(Error.class, new Persister(), false);
        if (response == null) {
            return;
        }
        this.response = response;
        this.statusCode = response.code();
        InputStream inputStream = null;
        try {
            inputStream = response.errorBody().source();
            // A body with nothing available is not parsed, which also leaves error null.
            if (inputStream != null && inputStream.available() > 0) {
                Logger.log("ServiceException", "inputStream.available() = " + inputStream.available());
                this.error = this.converter.convert(response.errorBody());
            }
        } catch (Exception e) {
            // an unreadable or unparsable error body leaves no error detail
            this.error = null;
        } finally {
            // The stream is closed whether parsing succeeded or not; a failure while closing is
            // only printed.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public Error getError() {
        return this.error;
    }
}
