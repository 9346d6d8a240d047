// Stand-in for the clipper SDK's network client: a download service over the app's network library
// (any URL, fetched as it is).
package com.meituan.android.elsa.clipper.net;

import android.content.Context;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Url;

public final class ClipperNetClient {
    private static volatile ClipperService service;

    public interface ClipperService {
        @GET
        Call<ResponseBody> downloadFile(@Url String url);
    }

    private ClipperNetClient() {
    }

    public static ClipperService getService(Context context) {
        if (service == null) {
            synchronized (ClipperNetClient.class) {
                if (service == null) {
                    service = new Retrofit.Builder().baseUrl("http://elsa.example/")
                            .callFactory(com.sankuai.meituan.retrofit2.callfactory.urlconnection.UrlConnectionCallFactory.create())
                            .build().create(ClipperService.class);
                }
            }
        }
        return service;
    }
}
