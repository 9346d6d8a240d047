/*
 * Tests HTTPS reachability with a single GET to a fixed HTTPS endpoint. A successful status stores
 * the text supportAll, and any other status stores the endpoint URL itself, which names the
 * address that failed. An I/O failure leaves the result null, so nothing is reported.
 */
package com.sankuai.meituan.networkdiagnostic.diagnostictask;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Url;

import java.io.IOException;

public class HttpsSupportDiagnosticTask extends BaseDiagnosticTask {
    /**
     * Volatile so that a thread other than the one running execute sees the string set by
     * checkHttps.
     */
    public volatile JsonElement result;

    public void execute() {
        onStart();
        checkHttps();
        onFinished();
    }

    public int getCount() {
        return 1;
    }

    public final void checkHttps() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://base.example") // placeholder; every request passes a full URL
                .callFactory(com.sankuai.meituan.retrofit2.callfactory.urlconnection.UrlConnectionCallFactory.create())
                .build();
        HttpsSupportService service = retrofit.create(HttpsSupportService.class);
        // The absolute URL passed through @Url replaces the builder's base URL.
        final Call<ResponseBody> call = service.access("https://api.example/user/smsmo");
        try {
            Response<ResponseBody> r = call.execute();
            if (r.isSuccessful()) {
                result = new JsonPrimitive("supportAll");
            } else {
                result = new JsonPrimitive("https://api.example/user/smsmo");
            }
        } catch (IOException e) {
        } finally {
            // Exactly one progress unit per run, matching a getCount of 1.
            notifyListener();
        }
    }

    @Override
    public String getName() {
        return "httpsSupport";
    }

    public interface HttpsSupportService {
        @GET
        Call<ResponseBody> access(@Url String url);
    }

    @Override
    public JsonElement getResult() {
        return this.result;
    }
}
