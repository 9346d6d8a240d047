/*
 * Rewrites form-encoded requests so that the parameters named in the body's encrypt_params JSON
 * array carry encrypted values. The body is parsed into an ordered map with the base class helper,
 * and the listed keys that are present are collected. Their values are passed to
 * RequestCryptUtils.encryptParams along with the uuid, the current time and encryptType. The
 * encrypted values replace the plain ones, an encrypt_key field is appended, and the response is
 * relabelled as JSON. JSON bodies, the debug switch, an empty or missing list, and malformed JSON
 * all send the request on without encryption.
 */
package com.meituan.android.neohybrid.neo.shark.retrofit;

import android.text.TextUtils;
import android.util.Pair;

import com.meituan.android.neohybrid.Neo;
import com.meituan.android.neohybrid.exception.NeoHybridException;
import com.meituan.android.neohybrid.init.NeoInit;
import com.meituan.android.paybase.common.analyse.AnalyticsReporter;
import com.meituan.android.paybase.downgrading.DowngradingConfig;
import com.meituan.android.payguard.RequestCryptUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.FormBody;
import com.sankuai.meituan.retrofit2.Interceptor;

import java.io.IOException;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class EncryptParamsInterceptor extends EncryptBaseInterceptor {

    /**
     * Passed unchanged to RequestCryptUtils.encryptParams on every call.
     */
    public int encryptType;

    public static ChangeQuickRedirect changeQuickRedirect;

    public EncryptParamsInterceptor(int encryptType) {
        if (PatchProxy.isSupport(new Object[]{encryptType}, this, changeQuickRedirect, 8033751)) {
            PatchProxy.accessDispatch(new Object[]{encryptType}, this, changeQuickRedirect, 8033751);
            return;
        }
        this.encryptType = encryptType;
    }

    @Override
    public com.sankuai.meituan.retrofit2.raw.RawResponse interceptRequest(Interceptor.Chain chain) throws IOException,
            NeoHybridException {
        if (PatchProxy.isSupport(new Object[]{chain}, this, changeQuickRedirect, 9197629)) {
            return (com.sankuai.meituan.retrofit2.raw.RawResponse) PatchProxy.accessDispatch(new Object[]{chain}, this, changeQuickRedirect, 9197629);
        }
        Request request = chain.request();
        if (Neo.debugger().getBoolean("neo_encrypt_disabled")) {
            return chain.proceed(request);
        }
        //json化的请求不加密
        if (isJsonRequest(request)) {
            return chain.proceed(request);
        }
        // Reading the body here does not replace it, so the bypass paths below can still send
        // request.body().
        Map<String, String> params = parseBodyParams(request.body());
        Pair<String[], String[]> encryptPair;
        try {
            JSONArray encryptParamsArray = null;
            if (params.containsKey("encrypt_params")) {
                encryptParamsArray = new JSONArray(params.get("encrypt_params"));
            }
            if (encryptParamsArray == null || encryptParamsArray.length() <= 0) {
                //没有任何需要加密的参数
                return chain.proceed(request.newBuilder()
                        .body(request.body())
                        .build());
            } else {
                // The set keeps only keys that are non-empty and actually present. For example,
                // with a=1&b=2 and encrypt_params ["a","c"], only a is kept.
                HashSet<String> encryptKeys = new HashSet<>();
                for (int i = 0; i < encryptParamsArray.length(); i++) {
                    String encryptKey = encryptParamsArray.getString(i);
                    if (!TextUtils.isEmpty(encryptKey) && params.containsKey(encryptKey)) {
                        encryptKeys.add(encryptKey);
                    }
                }
                encryptPair = new Pair<String[], String[]>(new String[encryptKeys.size()],
                        new String[encryptKeys.size()]);
                int index = 0;
                // Every key in the set is present in params, so index reaches encryptKeys.size()
                // and both arrays are fully filled. Null or empty values are sent as "".
                for (String encryptKey : encryptKeys) {
                    String value;
                    if (params.containsKey(encryptKey)) {
                        encryptPair.first[index] = encryptKey;
                        value = params.get(encryptKey);
                        value = TextUtils.isEmpty(value) ? "" : value;
                        encryptPair.second[index] = value;
                        index = index + 1;
                    }
                }
                //encrypt_params只保留请求中实际存在的参数
                params.remove("encrypt_params");
                // remove followed by put moves encrypt_params to the end of the map. In the
                // example it becomes ["a"].
                params.put("encrypt_params", toJsonArray(encryptKeys).toString());
            }
        } catch (JSONException exception) {
            // Malformed encrypt_params JSON falls back to the unencrypted body, and this response
            // is not relabelled by toJsonResponse.
            return chain.proceed(request.newBuilder()
                    .body(request.body())
                    .build());
        }
        // 打点上报
        String dynamicPartIndex = DowngradingConfig.getInstance().getString("dynamic_layout_no_index");
        AnalyticsReporter.logEvent("b_0pz4mowu",
                new AnalyticsReporter.MapBuilder().add("dynamic_layout_no_index", dynamicPartIndex).build());
        // encryptPair.second is always set at this point, because the only path that leaves it
        // unset has already returned.
        String[] encryptKeys =
                RequestCryptUtils.encryptParams(getUuid(),
                        String.valueOf(System.currentTimeMillis()), encryptPair.second, encryptType);
        // The i-th returned value replaces the i-th collected key. An empty key or an empty result
        // leaves the plain value in place. remove then put moves the key to the end, so the
        // example body ends as b, encrypt_params, a.
        for (int i = 0; i < encryptPair.first.length; i++) {
            String key = encryptPair.first[i];
            String encryptValue = encryptKeys[i];
            if (!TextUtils.isEmpty(key)
                    && !TextUtils.isEmpty(encryptValue)
                    && params.containsKey(key)) {
                params.remove(key);
                params.put(key, encryptValue);
            }
        }
        if (params.containsKey("encrypt_key")) {
            params.remove("encrypt_key");
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            formBuilder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        // Any incoming encrypt_key was removed above, so the field added here comes from the
        // second-to-last element of the returned array.
        formBuilder.add("encrypt_key", encryptKeys[encryptKeys.length - 2]);
        return toJsonResponse(chain.proceed(request.newBuilder()
                .body(formBuilder.build())
                .build()));
    }

    public String getUuid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8017553)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8017553);
        }
        // Falls back to the literal "uuid" when the configured uuid is null or empty.
        String uuid = "uuid";
        String uuidTemp = NeoInit.getConfig().getUuid();
        if (!TextUtils.isEmpty(uuidTemp)) {
            uuid = uuidTemp;
        }
        return uuid;
    }
}
