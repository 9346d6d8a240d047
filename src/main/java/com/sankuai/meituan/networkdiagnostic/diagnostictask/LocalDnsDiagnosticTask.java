/*
 * Probes DNS in two steps. resolveDomain first sends a request to a freshly made host name, which
 * makes the device resolve it, and it ignores the reply. queryLocalDns then asks a query service
 * about that same name and stores the JSON object it returns as the result. Each step reports one
 * progress unit, which is why getCount is 2.
 */
package com.sankuai.meituan.networkdiagnostic.diagnostictask;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sankuai.meituan.networkdiagnostic.DiagnosticConfig;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.meituan.retrofit2.http.Url;

import java.io.IOException;

public class LocalDnsDiagnosticTask extends BaseDiagnosticTask {
    public volatile JsonElement result;

    public LocalDnsDiagnosticTask() {
    }

    public void execute() {
        onStart();
        resolveDomain();
        onFinished();
    }

    public int getCount() {
        return 2;
    }

    public final void resolveDomain() {
        String category = "test";
        DiagnosticConfig config = getConfig();
        if (config != null && !TextUtils.isEmpty(config.dnsDetectPrefix)) {
            category = config.dnsDetectPrefix;
        }
        // The name is the config's prefix, or test when there is none, then the current time in
        // milliseconds, such as test.<millis>.dns-detect..., so runs at least a millisecond apart
        // use different names.
        String domain = String.format("%s.%s.dns-detect.example", category, System.currentTimeMillis());
        String queryDomain = "http://" + domain;
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://base.example") // placeholder; every request passes a full URL
                .callFactory(com.sankuai.meituan.retrofit2.callfactory.urlconnection.UrlConnectionCallFactory.create())
                .build();
        DnsDetectService service = retrofit.create(DnsDetectService.class);
        Call<ResponseBody> call = service.access(queryDomain);
        try {
            // Only the name lookup this request triggers matters; the reply and any I/O failure
            // are ignored.
            call.execute();
        } catch (IOException e) {
        } finally {
            notifyListener();
        }

        // Runs only after the first request has finished, so the lookup has already happened when
        // the service is asked about the name.
        queryLocalDns(domain);
    }

    public final void queryLocalDns(String domain) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://dns-query.example")
                .callFactory(com.sankuai.meituan.retrofit2.callfactory.urlconnection.UrlConnectionCallFactory.create())
                .build();
        Meituan120MeituanComService service = retrofit.create(Meituan120MeituanComService.class);
        Call<ResponseBody> call = service.access(domain);

        try {
            Response<ResponseBody> response = call.execute();
            if (response != null && response.isSuccessful() && response.body() != null) {
                ResponseBody responseBody = response.body();
                if (responseBody == null) {
                    return;
                }
                String body = responseBody.string();
                if (body != null) {
                    result = new JsonParser().parse(body).getAsJsonObject();
                }
            }
        } catch (IOException e1) {
        } finally {
            // Second and last progress unit of the run.
            notifyListener();
        }
    }

    @Override
    public String getName() {
        return "localdns";
    }

    public interface Meituan120MeituanComService {
        @GET("getdns")
        Call<ResponseBody> access(@Query("domain") String domain);
    }

    public interface DnsDetectService {
        @GET
        Call<ResponseBody> access(@Url String url);
    }

    @Override
    public JsonElement getResult() {
        return this.result;
    }
}
