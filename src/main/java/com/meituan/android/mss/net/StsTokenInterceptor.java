/*
 * When StsManager reports status 1, fetches temporary credentials and signs the request on the
 * device with them; other statuses pass the request through. The credentials are written into
 * MssFacade's static fields first, because SignatureUtils reads appName and appVersion from there,
 * so those fields change for all later signing.
 */
package com.meituan.android.mss.net;

import com.meituan.android.mss.MssFacade;
import com.meituan.android.mss.MssSTSModel;
import com.meituan.android.mss.manager.StsManager;
import com.meituan.android.mss.utils.DateUtils;
import com.meituan.android.mss.utils.HostUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.Interceptor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * STS token拦截器
 */
public class StsTokenInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public com.sankuai.meituan.retrofit2.raw.RawResponse intercept(Interceptor.Chain chain) throws IOException {
        if (PatchProxy.isSupport(new Object[]{chain}, this, changeQuickRedirect, 3978211)) {
            return (com.sankuai.meituan.retrofit2.raw.RawResponse) PatchProxy.accessDispatch(new Object[]{chain}, this, changeQuickRedirect, 3978211);
        }
        if (StsManager.getInstance().getStatus() != 1) {
            return chain.proceed(chain.request());
        }
        Request oldRequest = chain.request();
        Request.Builder requestBuilder = oldRequest.newBuilder();

        String date = DateUtils.getGmtDate();

        MssSTSModel model = StsManager.getInstance().fetchStsModel();
        MssFacade.appName = model.ak;
        MssFacade.appVersion = model.sk;
        MssFacade.channel = model.token;

        // The token is added to a copy of the header list before signing, so the signature covers
        // x-amz-security-token. It is then added to the request itself, and both must carry the
        // same value.
        List<Header> headers = new ArrayList<>(oldRequest.headers());
        headers.add(new Header("x-amz-security-token", MssFacade.channel));
        String authString = SignatureUtils.buildAuthorization(oldRequest, date, headers);
        requestBuilder.addHeader("x-amz-security-token", MssFacade.channel);
        requestBuilder.addHeader("Authorization", authString);
        requestBuilder.addHeader("Date", date);
        requestBuilder.addHeader("Host", HostUtils.getHost());
        return chain.proceed(requestBuilder.build());
    }
}
