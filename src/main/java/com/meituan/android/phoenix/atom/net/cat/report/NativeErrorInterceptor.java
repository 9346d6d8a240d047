/*
 * Reports responses whose JSON body carries a non-zero status as warnings, while still handing the
 * caller a readable body. intercept passes the chain to handleResponse, which proceeds first and
 * then skips reporting in two cases: the request user-agent contains the marker, or the remote
 * switch is off. Otherwise it reads the body stream once into memory and builds a replacement body
 * over one copy of those bytes. It decodes a second copy as JSON to pick out status and message,
 * takes the trace id from a response header, and passes the record to the shared
 * NativeErrorReporter, which is obtained with the context captured at construction.
 */
package com.meituan.android.phoenix.atom.net.cat.report;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.android.phoenix.atom.dynamicconfig.PhxDynamicCfgMgr;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.HashMap;

import okio.Buffer;

public class NativeErrorInterceptor implements Interceptor {
    /**
     * Passed to PatchProxy on entry to every method; each method runs its own body only when
     * PatchProxy.isSupport returns false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The constructor calls getContext on whatever PhoenixAtom.peekInstance returns, so that
     * instance must exist before this interceptor is created.
     */
    public Context context;
    public NativeErrorInterceptor() {
        // When PatchProxy reports support for this call, it dispatches the call itself and the
        // usual body is skipped; the same guard opens every method here.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10588197)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10588197);
            return;
        }
        context = PhoenixAtom.peekInstance().getContext();
    }

    /**
     * Returns the value of the first header whose name matches key ignoring case, so "user-agent"
     * matches "User-Agent". A null request, a null key or no match gives null, and null entries in
     * the header list are skipped.
     */
    public final String findRequestHeader(Request request, String key) {
        if (PatchProxy.isSupport(new Object[]{request, key}, this, changeQuickRedirect, 9597800)) {
            return (String) PatchProxy.accessDispatch(new Object[]{request, key}, this, changeQuickRedirect, 9597800);
        }
        if (request != null && key != null) {
            for (Header header : request.headers()) {
                if (header != null && key.equalsIgnoreCase(header.getName())) {
                    return header.getValue();
                }
            }
        }
        return null;
    }

    /**
     * Same lookup as findRequestHeader, but over the response headers.
     */
    public final String findResponseHeader(RawResponse response, String key) {
        if (PatchProxy.isSupport(new Object[]{response, key}, this, changeQuickRedirect, 1507671)) {
            return (String) PatchProxy.accessDispatch(new Object[]{response, key}, this, changeQuickRedirect, 1507671);
        }
        if (response != null && key != null) {
            for (Header header : response.headers()) {
                if (header != null && key.equalsIgnoreCase(header.getName())) {
                    return header.getValue();
                }
            }
        }
        return null;
    }

    public final RawResponse handleResponse(final Interceptor.Chain chain) throws IOException {
        if (PatchProxy.isSupport(new Object[]{chain}, this, changeQuickRedirect, 8071060)) {
            return (RawResponse) PatchProxy.accessDispatch(new Object[]{chain}, this, changeQuickRedirect, 8071060);
        }
        final Request request = chain.request();
        // The request is sent before any check, so it always goes out, and each early return hands
        // back the untouched response.
        final RawResponse rawResponse = chain.proceed(request);

        final String method = request.method();

        // 自己特定格式请求不上报
        String userAgent = findRequestHeader(request, "user-agent");
        if (userAgent != null && (userAgent.contains("zhenguo_rn"))) {
            return rawResponse;
        }

        boolean enableReportNativeError = false;
        try {
            // Defaults to on when the key is absent, but if reading the config throws, the flag
            // stays false and reporting is skipped.
            enableReportNativeError = PhxDynamicCfgMgr.getConfig().getSwitchValue("enableReportNative", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!enableReportNativeError) {
            return rawResponse;
        }

        ByteArrayOutputStream byteArrayOutputStream = null;
        ResponseBody bodyNew = null;
        try {
            final ResponseBody body = rawResponse.body();
            // This consumes the original body stream, so a replacement body is built from the
            // buffered bytes. If readStream returns null, the read error is thrown on as an
            // IOException rather than handing on a partly read body.
            byteArrayOutputStream = NativeErrorReporter.readStream(body.source());
            final InputStream inputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
            Buffer cBuffer = new Buffer();
            cBuffer.readFrom(inputStream);
            // toByteArray returns a fresh array, so this copy backs the replacement body and is
            // independent of the bytes parsed below.
            final InputStream copy = new ByteArrayInputStream(cBuffer.readByteArray());
            cBuffer.close();

            // Keeps the original content length and type but serves the buffered bytes, so
            // downstream readers still get the full content even though the original stream has
            // been drained.
            bodyNew = new ResponseBody() {

                @Override
                public void close() {
                    super.close();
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
                public InputStream source() {
                    return copy;
                }
            };

            // An unparseable url throws here, after bodyNew is set; the catch then swallows it, so
            // the buffered response is returned and nothing is reported.
            final URL url = new URL(request.url());
            Buffer cBuffer1 = new Buffer();
            cBuffer1.readFrom(new ByteArrayInputStream(byteArrayOutputStream.toByteArray()));
            final byte[] bufferData = cBuffer1.readByteArray();
            cBuffer1.close();

            // 校验json合法性，返回异常会自动上报
            final Charset charset = Charset.forName("UTF-8");
            final String contentEncoding = findResponseHeader(rawResponse, "Content-Encoding");
            // The Content-Encoding value is null when the header is absent. A null result from
            // parseJson means no report.
            JsonElement jsonElem = ResponseDecoder.parseJson(bufferData, charset, contentEncoding);
            if (jsonElem != null) {
                int status = 0;
                // Gson's getAsJsonObject throws when the body is an array or a primitive, and a
                // non-numeric status makes getAsInt throw. Both are swallowed below, and the
                // buffered response is returned unreported. A missing status counts as 0.
                JsonObject jsonObject = jsonElem.getAsJsonObject();
                if (jsonObject != null && jsonObject.has("status")) {
                    status = jsonObject.get("status").getAsInt();
                }

                // Only a non-zero status is reported: {"status":401,"message":"x"} yields a report
                // with status 401 and message x, while {"status":0} yields none.
                if (status != 0) {

                    NativeReportParam.ReportRequest nativeError = new NativeReportParam.ReportRequest();
                    String reqType = "";
                    String traceId = "";
                    String message = "";
                    HashMap<String, Object> error = new HashMap<>();
                    // Method codes are GET 1, POST 2, DELETE 3 and any other method 4. Only a POST
                    // attaches its request body as the param string; other methods send "".
                    if (TextUtils.equals("GET", method)) {
                        nativeError.setType(1);
                    } else if (TextUtils.equals("POST", method)) {
                        reqType = NativeErrorReporter.bodyToString(request);
                        nativeError.setType(2);
                    } else if (TextUtils.equals("DELETE", method)) {
                        nativeError.setType(3);
                    } else {
                        nativeError.setType(4);
                    }
                    String path = url.getPath();
                    nativeError.setUrl(path);
                    nativeError.setLevel(NativeReportParam.ReportExtra.Warn);
                    nativeError.setParam(reqType);


                    // traceId is null when the header is absent, and the null is still put into
                    // the map.
                    traceId = findResponseHeader(rawResponse, "M-TraceId");
                    error.put("traceId", traceId);
                    error.put("status", status);
                    if (jsonObject.has("message")) {
                        message = jsonObject.get("message").getAsString();
                        error.put("message", message);
                    }
                    nativeError.setError(error);
                    NativeErrorReporter.getInstance(context).reportNativeError2(nativeError);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Failures after bodyNew exists are swallowed so the caller still gets the buffered
            // body. A failure before that, while the response had a body, is rethrown, and a
            // non-IO exception is wrapped in IOException.
            if (bodyNew == null && rawResponse.body() != null) {
                throw e instanceof IOException ? (IOException) e : new IOException(e);
            }
        } finally {
            if (byteArrayOutputStream != null) {
                byteArrayOutputStream.close();
            }
        }

        // bodyNew stays null only when the response has no body to buffer.
        if (bodyNew == null) {
            // Rebuilding from the original keeps its status and headers.
            return new RawResponse.Builder(rawResponse).build();
        }
        return new RawResponse.Builder(rawResponse).body(bodyNew).build();
    }

    @Override
    public RawResponse intercept(Interceptor.Chain chain) throws IOException {
        if (PatchProxy.isSupport(new Object[]{chain}, this, changeQuickRedirect, 7391199)) {
            return (RawResponse) PatchProxy.accessDispatch(new Object[]{chain}, this, changeQuickRedirect, 7391199);
        }
        return handleResponse(chain);
    }
}
