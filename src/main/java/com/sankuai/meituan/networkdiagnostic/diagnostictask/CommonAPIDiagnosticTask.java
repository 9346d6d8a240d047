/*
 * Probes a set of URLs with plain GET requests and records each one's HTTP status code, and
 * optionally its response headers, in a JSON object keyed by URL. execute walks the targets
 * object, where each key is a URL and its value the request type, calls fetchResult for each one
 * and stores the outcome through putResult. Each fetch reports one progress unit, which is why
 * getCount is the number of target keys.
 */
package com.sankuai.meituan.networkdiagnostic.diagnostictask;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Url;
import com.sankuai.meituan.retrofit2.Header;

import java.io.IOException;
import java.util.List;

public class CommonAPIDiagnosticTask extends BaseDiagnosticTask {

    private static final String RESPONSE_STATUS_CODE_KEY = "statusCode";
    private static final String RESPONSE_HEADER_KEY = "header";

    public JsonElement targets;
    /**
     * Stays null until the first result is stored, so a run in which every request fails or uses
     * an unknown type adds nothing to the report; volatile makes the reference visible to a thread
     * that reads it after execute.
     */
    public volatile JsonElement result;

    public CommonAPIDiagnosticTask(JsonElement targetsElement) {
        this.targets = targetsElement;
    }

    @Override
    public void execute() {
        onStart();
        if (targets == null) {
            return;
        }

        JsonObject targetsObj = targets.getAsJsonObject();
        if (targetsObj == null || targetsObj.keySet() == null || targetsObj.keySet().size() == 0) {
            return;
        }

        Retrofit retrofit = new Retrofit.Builder()
                .callFactory(com.sankuai.meituan.retrofit2.callfactory.urlconnection.UrlConnectionCallFactory.create())
                .baseUrl("http://base.example") // placeholder; every request passes a full URL
                .build();
        for (String url : targetsObj.keySet()) {
            // The value must be a number: 0 records only the status code, 1 also records headers,
            // and any other number yields null and no entry.
            int type = targetsObj.get(url).getAsInt();
            JsonObject ret = fetchResult(retrofit, url, type);
            putResult(url, ret);
        }
        onFinished();
    }

    @Override
    public int getCount() {
        if (targets == null) {
            return 0;
        }
        JsonObject targetsObj = targets.getAsJsonObject();
        return targetsObj != null && targetsObj.keySet() != null ? targetsObj.keySet().size() : 0;
    }

    /**
     * 检查url是否能访问，返回httpcode和头信息
     *
     * @param retrofit    sdk
     * @param url         url
     * @param requestType 0: 返回http code; 1: 返回http code，头
     */
    public final JsonObject fetchResult(Retrofit retrofit, String url, int requestType) {
        CommonApiService service = retrofit.create(CommonApiService.class);
        Call<ResponseBody> call = service.access(url);
        try {
            Response<ResponseBody> response = call.execute();
            if (response == null) {
                return null;
            } else if (0 == requestType) {
                JsonObject result = new JsonObject();
                // A 404 reply, for example, gives {"statusCode":404}.
                result.addProperty(RESPONSE_STATUS_CODE_KEY, response.code());
                return result;
            } else if (1 == requestType) {
                JsonObject result = new JsonObject();
                result.addProperty(RESPONSE_STATUS_CODE_KEY, response.code());
                List<Header> headers = response.headers();
                if (headers != null && headers.size() != 0) {
                    JsonObject headerResult = new JsonObject();
                    for (Header header : headers) {
                        // Headers are flattened into one object; if a name repeats, Gson's add
                        // replaces the earlier value, so the last one wins.
                        headerResult.addProperty(header.getName(), header.getValue());
                    }
                    result.add(RESPONSE_HEADER_KEY, headerResult);
                }
                return result;
            }
        } catch (IOException e1) {
        } finally {
            // Runs for every outcome, including a null response or an I/O failure, so progress
            // advances once per URL.
            notifyListener();
        }

        return null;
    }

    public final void putResult(String url, JsonObject ret) {
        if (!TextUtils.isEmpty(url) && ret != null) {
            // Created on the first stored result.
            if (result == null) {
                result = new JsonObject();
            }
            ((JsonObject) result).add(url, ret);
        }
    }

    @Override
    public JsonElement getResult() {
        return this.result;
    }

    public interface CommonApiService {
        @GET
        Call<ResponseBody> access(@Url String url);
    }

    @Override
    public String getName() {
        return "commonAPI";
    }
}
