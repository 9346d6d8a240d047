/*
 * Holds an offline resource as raw bytes plus its MIME type, encoding, status, reason phrase and
 * headers, and turns it into a WebView WebResourceResponse. The defaults are UTF-8 encoding and
 * 200 "OK". injectIndexParams may rewrite the bytes before conversion, and toWebResourceResponse
 * wraps them in a ByteArrayInputStream.
 */
package com.meituan.android.neohybrid.neo.offline;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import com.meituan.android.neohybrid.core.HybridHost;
import com.meituan.android.neohybrid.neo.params.NeoIndexParams;
import com.meituan.android.neohybrid.neo.report.ReportClient;
import com.meituan.android.neohybrid.neo.report.ReportParams;

import java.io.ByteArrayInputStream;
import java.util.Map;

/**
 * 离线包资源请求响应
 */
public class OfflineResponse {

    public String mimeType;
    public String encoding = "UTF-8";
    public String reasonPhrase = "OK";
    public int statusCode = 200;
    public Map<String, String> headers;
    public byte[] data;

    /**
     * Leaves the encoding, status code and reason phrase at their UTF-8 / 200 / "OK" defaults.
     */
    public OfflineResponse(String mimeType, Map<String, String> headers, byte[] data) {
        this.mimeType = mimeType;
        this.headers = headers;
        this.data = data;
    }

    /**
     * WebResourceResponse rejects an empty reason phrase or an out-of-range status code, so both
     * must be valid before conversion.
     */
    public OfflineResponse(String mimeType, String encoding, int statusCode, @NonNull String reasonPhrase,
                           Map<String, String> headers, byte[] data) {
        this.mimeType = mimeType;
        this.encoding = encoding;
        this.statusCode = statusCode;
        this.reasonPhrase = reasonPhrase;
        this.headers = headers;
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public String getEncoding() {
        return encoding;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getMimeType() {
        // Both a null and an empty MIME type come back as "".
        return TextUtils.isEmpty(mimeType) ? "" : mimeType;
    }

    public String getReasonPhrase() {
        return reasonPhrase;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public boolean isEmpty() {
        // Counts as empty if either the body or the headers are missing or have zero size, so a
        // body without headers is still empty.
        return data == null || data.length <= 0 || headers == null || headers.size() <= 0;
    }

    // 向响应数据注入 NeoIndexParams，失败时上报异常
    public void injectIndexParams(HybridHost host) {
        try {
            // If injection throws, the assignment never happens and data keeps its previous bytes;
            // the exception text is only reported.
            data = NeoIndexParams.inject(data, host);
        } catch (Exception e) {
            ReportClient.reportModelView(host, "b_pay_neo_native_common_exception_mv",
                    ReportParams.with("message", "NeoIndexParams inject e: " + e.toString()).build());
        }
    }

    /**
     * Requires non-null data, because the bytes are wrapped directly in a ByteArrayInputStream.
     */
    public static WebResourceResponse toWebResourceResponse(OfflineResponse response) {
        return new WebResourceResponse(
                response.getMimeType(),
                response.getEncoding(),
                response.getStatusCode(),
                response.getReasonPhrase(),
                response.getHeaders(),
                new ByteArrayInputStream(response.getData()));
    }
}
