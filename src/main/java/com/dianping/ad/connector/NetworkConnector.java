/*
 * Adapts the ad library's HttpRequest to the dataservice stack and wraps each result in an
 * AdResponse. The network argument picks the path: "http" goes through HttpService, or through a
 * DefaultHttpService created for that call when the URL contains "mtwmadlog", and any other value
 * goes through MApiClient. On success, each path stores response.error() as data and the raw
 * response as payload. A null request URL, a missing service or a null response makes execute
 * return null.
 */
package com.dianping.ad.connector;

import android.content.Context;
import android.text.TextUtils;

import com.dianping.dataservice.Response;
import com.dianping.dataservice.http.HttpService;
import com.dianping.dataservice.mapi.FormInputStream;
import com.dianping.dataservice.mapi.DefaultMApiRequest;
import com.dianping.dataservice.mapi.MApiClient;
import com.soldedor.ad.network.HttpRequest;
import com.soldedor.ad.network.NetworkClient;
import com.soldedor.ad.network.model.ApiResult;

import java.util.ArrayList;
import java.util.List;

public class NetworkConnector implements NetworkClient {

    /**
     * Both services are looked up once in the constructor, and execute returns null when the one
     * it needs is null.
     */
    public HttpService httpService;
    public MApiClient mapiService;
    public Context context;

    /**
     * 绑定data-service请求接口
     *
     * @param context context
     */
    public NetworkConnector(Context context) {
        super();
        // The mtwmadlog branch does not use httpService; it builds its own client from the context
        // stored here.
        mapiService = com.sankuai.network.NetworkServiceProvider.getInstance(context).getMApiService();
        httpService = com.sankuai.network.NetworkServiceProvider.getInstance(context).getHttpService();
        this.context = context;
    }

    /**
     * 统一处理请求封装和结果获取
     *
     */
    @Override
    public ApiResult execute(HttpRequest request, String network) {

        // TextUtils.equals handles null, so a null network value takes the MApi branch below.
        if (TextUtils.equals(network, "http")) {
            //mtwmadlog 接口特殊处理：以表单方式 POST 提交
            if (request.getUrl().contains("mtwmadlog")) {
                // A new DefaultHttpService is created on every mtwmadlog call instead of reusing
                // httpService.
                com.dianping.dataservice.http.impl.DefaultHttpService httpClient = new com.dianping.dataservice.http.impl.DefaultHttpService(context);
                List<com.dianping.apache.http.NameValuePair> headers = new ArrayList<>(1);
                // This header makes the server read the UTF-8 body as form-encoded fields rather
                // than as raw text.
                headers.add(new com.dianping.apache.http.message.BasicNameValuePair("Content-Type", "application/x-www-form-urlencoded"));
                com.dianping.dataservice.http.HttpRequest httpRequest = new com.dianping.dataservice.http.BasicHttpRequest(request.getUrl(), "POST", new com.dianping.dataservice.CharsetStringInputStream(request.getBody(), "UTF-8"), headers);
                // Returning here means no request is sent when the URL cannot be resolved.
                if (httpRequest.url() == null) {
                    return null;
                }
                Response response = httpClient.execSync(httpRequest);
                if (response == null) {
                    return null;
                }
                ApiResult apiResult = new AdResponse();
                apiResult.setData(response.error());
                apiResult.setPayload(response);
                return apiResult;
            } else {
                //创建http接口请求
                com.dianping.dataservice.http.HttpRequest httpRequest = null;
                // The comparison is case-sensitive, so a method of "get" is sent as a POST with
                // the body.
                if (TextUtils.equals(request.getMethod(), "GET")) {
                    httpRequest = com.dianping.dataservice.http.BasicHttpRequest.get(request.getUrl());
                } else {
                    httpRequest = new com.dianping.dataservice.http.BasicHttpRequest(request.getUrl(), "POST", new com.dianping.dataservice.CharsetStringInputStream(request.getBody(), "UTF-8"));
                }
                // Both checks run before execSync, so a missing httpService yields null instead of
                // an exception.
                if (httpRequest.url() == null || httpService == null) {
                    return null;
                }
                // The cast assumes the HTTP service always returns an HttpResponse for a
                // BasicHttpRequest.
                com.dianping.dataservice.http.HttpResponse response = (com.dianping.dataservice.http.HttpResponse) httpService.execSync(httpRequest);
                if (response == null) {
                    return null;
                }
                //封装返回结果
                ApiResult apiResult = new AdResponse();
                apiResult.setData(response.error());
                apiResult.setPayload(response);
                return apiResult;
            }
        } else {
            //创建mapi接口请求
            DefaultMApiRequest httpRequest = null;
            // A GET uses a disabled cache and the timeout taken from the request.
            if (TextUtils.equals(request.getMethod(), "GET")) {
                httpRequest = new com.dianping.dataservice.mapi.HttpMApiRequest(request.getUrl(), "GET", null, com.dianping.dataservice.mapi.CacheType.DISABLED, false, null, request.getTimeout());
            } else if (request.isCacheEnabled()) {
                httpRequest = com.dianping.dataservice.mapi.HttpMApiRequest.post(request.getUrl(), request.getBody(), false, null);
            } else if(request.getTags() == null) {
                com.dianping.codelog.CodeLog.debug(NetworkConnector.class, "Ad PostData is Null", "getForms() is null");
                return null;
            } else {
                httpRequest = new com.dianping.dataservice.mapi.HttpMApiRequest(request.getUrl(), "POST", new FormInputStream(request.getTags()), com.dianping.dataservice.mapi.CacheType.DISABLED, false, null, request.getTimeout());
            }
            // This check runs after the request object is built, so a missing client still costs
            // no network call.
            if (mapiService == null) {
                return null;
            }
            com.dianping.dataservice.mapi.BasicMApiResponse response = mapiService.execSync(httpRequest);
            if (response == null) {
                return null;
            }
            //封装返回结果
            ApiResult apiResult = new AdResponse();
            apiResult.setData(response.error());
            apiResult.setPayload(response);
            return apiResult;
        }
    }

}
