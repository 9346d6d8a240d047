/*
 * When StsManager reports status 0, builds the string to sign from the request and hands it to
 * StsManager.getString, whose result becomes the Authorization header; this class reads no key
 * itself. Any other status passes the request through untouched. Date and Host headers are added
 * alongside.
 */
package com.meituan.android.mss.net;

import com.meituan.android.mss.manager.StsManager;
import com.meituan.android.mss.utils.DateUtils;
import com.meituan.android.mss.utils.HostUtils;
import com.meituan.android.mss.utils.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.Interceptor;

import java.io.IOException;

/**
 * 服务器签名拦截器
 */
public class RemoteSignInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public com.sankuai.meituan.retrofit2.raw.RawResponse intercept(Interceptor.Chain chain) throws IOException {
        if (PatchProxy.isSupport(new Object[]{chain}, this, changeQuickRedirect, 14991008)) {
            return (com.sankuai.meituan.retrofit2.raw.RawResponse) PatchProxy.accessDispatch(new Object[]{chain}, this, changeQuickRedirect, 14991008);
        }
        if (StsManager.getInstance().getStatus() != 0) {
            return chain.proceed(chain.request());
        }
        Request oldRequest = chain.request();
        Request.Builder requestBuilder = oldRequest.newBuilder();
        String date = DateUtils.getGmtDate();

        // A missing Content-MD5 becomes an empty line in the string to sign rather than the text
        // null.
        String contentMd5 = oldRequest.header("Content-MD5") == null ? "" : oldRequest.header("Content-MD5");
        // The headers come from a copy built before Authorization, Date and Host are added, so
        // those are not among the signed headers; SignatureUtils keeps only x-amz- headers anyway.
        String stringToSign = SignatureUtils.buildStringToSign(
                oldRequest.method(),
                contentMd5,
                getContentType(oldRequest.body()),
                date,
                oldRequest.url(),
                requestBuilder.build().headers());
        Logger.d("mss_android", "stringToSign = " + stringToSign);

        String authString = StsManager.getInstance().getString(stringToSign);

        requestBuilder.addHeader("Authorization", authString);
        requestBuilder.addHeader("Date", date);
        requestBuilder.addHeader("Host", HostUtils.getHost());
        return chain.proceed(requestBuilder.build());
    }

    /**
     * Mirrors SignatureUtils.getContentType: a missing body or content type yields an empty
     * string, so that line of the string to sign is blank.
     */
    public final String getContentType(RequestBody requestBody) {
        if (PatchProxy.isSupport(new Object[]{requestBody}, this, changeQuickRedirect, 1121939)) {
            return (String) PatchProxy.accessDispatch(new Object[]{requestBody}, this, changeQuickRedirect, 1121939);
        }
        if (requestBody == null) {
            return "";
        }
        return requestBody.contentType() != null ? requestBody.contentType() : "";
    }
}
