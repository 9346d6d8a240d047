/*
 * Checks whether a request that should come back as an empty 204 reply does so, and records 1 when
 * it does and 0 when any other reply arrives. The check id from the config, or 1 when there is no
 * config, is placed in the request path. One request means one progress unit, matching getCount.
 */
package com.sankuai.meituan.networkdiagnostic.diagnostictask;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.sankuai.meituan.networkdiagnostic.DiagnosticConfig;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Url;

import java.io.IOException;

public class Generate204DiagnosticTask extends BaseDiagnosticTask {

    /**
     * Stays null if the call throws or returns no response, so no generate204 entry is added to
     * the report in that case.
     */
    public volatile JsonElement result;

    public Generate204DiagnosticTask() {
    }

    public void execute() {
        onStart();
        requestGenerate204();
        onFinished();
    }

    public int getCount() {
        return 1;
    }

    /**
     * 排查是否被劫持
     */
    public final void requestGenerate204() {
        long id = 1L;
        DiagnosticConfig config = getConfig();
        if (config != null) {
            id = config.checkId;
        }
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://base.example") // placeholder; every request passes a full URL
                .callFactory(com.sankuai.meituan.retrofit2.callfactory.urlconnection.UrlConnectionCallFactory.create())
                .addConverterFactory(com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory.create())
                .build();
        Generate204Service service = retrofit.create(Generate204Service.class);
        // %1$s inserts the id's decimal text, so id 42 ends the path in needCheck/42.
        Call<ResponseBody> call = service
                .access(String.format("http://mobile-api.example/group/v1/recommend/homepage/inteligent/needCheck/%1$s",
                        id));
        try {
            Response<ResponseBody> response = call.execute();
            if (response == null) {
                return;
            } else if (response.code() == 204 && response.body() == null) {
                //不可被劫持
                result = new JsonPrimitive(1);
            } else {
                //可被劫持
                result = new JsonPrimitive(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Reports progress after success and failure alike.
            notifyListener();
        }
    }

    @Override
    public String getName() {
        return "generate204";
    }

    public interface Generate204Service {
        @GET
        Call<ResponseBody> access(@Url String url);
    }

    @Override
    public JsonElement getResult() {
        return this.result;
    }
}
