/*
 * Intercepts network responses so their bodies can be logged without the caller losing them. When
 * the dynamic config enables it, proceed reads the whole body into memory and gives the caller a
 * replacement body over those bytes. It passes a second copy to logBodies, which logs the request
 * body for POST calls and the response body under the URL path.
 */
package com.meituan.android.phoenix.atom.net.cat.report;

import android.net.Uri;

import com.meituan.android.phoenix.atom.dynamicconfig.PhxDynamicCfgMgr;
import com.meituan.android.phoenix.atom.utils.LogUtils2;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.raw.RawResponse;
import com.sankuai.meituan.retrofit2.Interceptor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okio.Buffer;

public class ReportInterceptor implements Interceptor {
    @Override
    public RawResponse intercept(Interceptor.Chain chain) throws IOException {
        return proceed(chain);
    }

    public final RawResponse proceed(Interceptor.Chain chain) throws IOException {

        ResponseBody responseBody = null;
        ByteArrayOutputStream os = null;
        boolean bodyReadStarted = false;
        Request request = chain.request();
        // The request is sent before the config check, so the network call happens whether or not
        // logging is enabled.
        RawResponse response = chain.proceed(request);

        try {
            if (!PhxDynamicCfgMgr.getConfig().isEnableLoganIntercept()) {
                return response;
            }
            ResponseBody body = response.body();

            // Records that a body exists. If reading it then fails before a replacement is built,
            // the error is rethrown as an IOException instead of returning a response whose body
            // may already be partly consumed.
            bodyReadStarted = body != null;
            os = NativeErrorReporter.readStream(body.source());

            // responseBody是用来给上面使用者消费的
            Buffer buffer = new Buffer();
            buffer.readFrom(new ByteArrayInputStream(os.toByteArray()));
            // The caller and the logger each get their own stream over the copied bytes, so
            // logging cannot drain the stream the caller reads.
            final ByteArrayInputStream bis = new ByteArrayInputStream(
                    buffer.readByteArray());
            buffer.close();

            responseBody = new ResponseBody() {

                @Override
                public InputStream source() {
                    return bis;
                }

                @Override
                public long contentLength() {
                    return body.contentLength();
                }

                @Override
                public String contentType() {
                    return body.contentType();
                }

                @Override
                public void close() {
                    super.close();
                }
            };


            logBodies(request, new ByteArrayInputStream(os.toByteArray()));

        } catch (Exception e) {
            e.printStackTrace();
            // A null body makes body.source() throw while bodyReadStarted is false, so that
            // failure is swallowed and the original response is rebuilt.
            if (bodyReadStarted && responseBody == null) {
                throw e instanceof IOException ? (IOException) e : new IOException(e);
            }
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // If anything failed before the body was read, the response is rebuilt without a replacement body.
        if (responseBody == null) {
            return new RawResponse.Builder(response).build();
        }
        return new RawResponse.Builder(response).body(responseBody).build();
    }

    /**
     * Logs request and response bodies.
     */
    public final void logBodies(Request request, InputStream source) {
        // Every error here is swallowed, so logging never affects the response. Bytes are turned
        // into text with the platform default charset.
        try {
            String path = Uri.parse(request.url()).getPath();
            if (request.method().equalsIgnoreCase("POST")) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                request.body().writeTo(baos);
                String requestBody = new String(baos.toByteArray());
                LogUtils2.logWarn(path + " :requestBody: ", requestBody);
            }
            Buffer buffer = new Buffer();
            buffer.readFrom(source);
            String responseBody = new String(buffer.readByteArray());
            LogUtils2.logWarn(path + " :responseBody: ", responseBody);
        } catch (Throwable e) {
        }

    }
}
