// Stand-in for the dev tools' network service: the accept-check list from the dev backend, which is
// not rebuilt (its host is a placeholder; a request there fails and the screen keeps its list), and
// a GET of any URL (the mock server's registration).
package com.sankuai.meituan.dev.retrofit2;

import android.content.Context;

import com.sankuai.meituan.dev.acceptcheck.AcceptCheckList;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Url;

public class DevRetrofit {
    public interface DevService {
        @GET("acceptcheck/list")
        Call<AcceptCheckList> getAcceptCheckList();

        @GET
        Call<Void> requestUrl(@Url String url);
    }

    public static DevService getService(Context context) {
        return new Retrofit.Builder().baseUrl("http://dev-tools.test.example/")
                .callFactory(com.sankuai.meituan.retrofit2.callfactory.urlconnection.UrlConnectionCallFactory.create())
                .addConverterFactory(com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory.create())
                .build().create(DevService.class);
    }
}
