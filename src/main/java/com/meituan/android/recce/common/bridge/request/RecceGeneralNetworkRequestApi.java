/*
 * Bridges a script-side network request to RecceRequest: networkRequest normalises the URL,
 * headers, timeout, shark flag and body, then builds and executes a request tagged 11189196. The
 * response comes back through RequestCallback, which packs the data, headers, cookies and status
 * code into one JSON string for the BridgeCallback's onSuccess or onFail. The tag links the two
 * halves, because the callback reports a result only for responses carrying that same value.
 * toStringMap and the form-building loop flatten JSON values to strings with the same rules: null
 * becomes empty, and arrays and objects become their JSON text.
 */
package com.meituan.android.recce.common.bridge.request;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.meituan.android.recce.bridge.BridgeApi;
import com.meituan.android.recce.bridge.BridgeCallback;
import com.meituan.android.recce.bridge.RecceInterface;
import com.meituan.android.recce.common.bridge.request.exception.RequestException;
import com.meituan.android.recce.common.bridge.request.utils.BaseUrlUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Header;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecceGeneralNetworkRequestApi extends BridgeApi {

    public static ChangeQuickRedirect changeQuickRedirect;

    @RecceInterface(paramsList = {"url", "params", "headers", "config", "config.timeout", "config.enable_shark", "method"}, resultList = {})
    public void networkRequest(String path, JsonElement params, JsonObject headers, JsonObject config, Integer method, BridgeCallback callback) {
        if (PatchProxy.isSupport(new Object[]{path, params, headers, config, method, callback}, this, changeQuickRedirect, 12252251)) {
            PatchProxy.accessDispatch(new Object[]{path, params, headers, config, method, callback}, this, changeQuickRedirect, 12252251);
            return;
        }

        // A string value such as "{\"a\":1}" is reparsed into a JsonObject; text that is not valid
        // JSON makes JsonParser throw out of this method before any request is built.
        if (params instanceof JsonPrimitive) {
            // 字符串形式的参数重新解析为JSON
            params = new JsonParser().parse(params.getAsString());
        }

        Log.d("Recce-Android", "RecceGeneralNetworkRequestApi method = " + method);

        // A null or empty path ends the call before any request is built; if callback is also
        // null, the call returns silently.
        if (TextUtils.isEmpty(path)) {
            if (callback != null) callback.onFail("request path is null");
            return;
        }

        // Absolute http or https URLs are used as given; anything else, for example "/api/list",
        // is appended to BaseUrlUtils.getBaseUrl() by plain concatenation, with no slash handling.
        String basePath = "";
        if (path.startsWith("https://") || path.startsWith("http://")) {
            basePath = path;
        } else {
            basePath = BaseUrlUtils.getBaseUrl() + path;
        }

        // Never null, because toStringMap returns an empty map for null headers.
        HashMap<String, String> stringHeader = toStringMap(headers);

        // -1 means no timeout. config.timeout is read in seconds and converted to milliseconds, so
        // 1.5 becomes 1500; zero or a negative value leaves it at -1.
        long timeout = -1;
        if (config != null) {
            JsonElement timeoutElem = config.get("timeout");
            if (timeoutElem != null && !timeoutElem.isJsonNull()) {
                double timeoutF = timeoutElem.getAsFloat();
                if (timeoutF > 0) {
                    timeout = (long) (timeoutF * 1000);
                }
            }
        }

        // Defaults to true, and only an explicit, non-null "enableShark" entry in config can turn
        // it off.
        boolean enableShark = true;
        if (config != null) {
            JsonElement sharkElem = config.get("enableShark");
            if (sharkElem != null && !sharkElem.isJsonNull()) {
                enableShark = sharkElem.getAsBoolean();
            }
        }

        // The header name is matched ignoring case, so "Content-Type" and "content-type" both
        // count; if both are present, the one iterated last wins.
        String contentType = "";
        if (stringHeader != null && stringHeader.entrySet() != null) {
            for (Map.Entry<String, String> entity : stringHeader.entrySet()) {
                if (entity.getKey().equalsIgnoreCase("content-type")) {
                    contentType = entity.getValue();
                }
            }
        }

        // The tag set here must stay equal to the value RequestCallback checks, or every response
        // is reported as an unknown-tag failure.
        RecceRequest.Builder builder = RecceRequest.create(new RequestCallback(callback))
                .tag(11189196)
                .enableShark(enableShark)
                .url(basePath)
                .headers(stringHeader)
                .method(method);

        // The check is a substring test on the value, so "application/json; charset=utf-8" takes
        // this branch; a null params is passed through as the body.
        if (contentType.contains("application/json")) {
            // JSON方式直接传对象作为请求体
            builder.setBody(params);
        } else {
            // 参数传递，form的方式
            HashMap<String, Object> formParams = new HashMap<>();
            if (params != null) {
                for (Map.Entry<String, JsonElement> entity : params.getAsJsonObject().entrySet()) {
                    if (entity.getValue() instanceof JsonNull) {
                        formParams.put(entity.getKey(), "");
                    } else {
                        JsonElement elem = entity.getValue();
                        if (elem instanceof JsonArray || elem instanceof JsonObject) {
                            formParams.put(entity.getKey(), elem.toString());
                        } else {
                            formParams.put(entity.getKey(), elem.getAsString());
                        }
                    }
                }
            }
            builder.form(formParams);
        }
        // A timeout is set only when config gave a positive value, so otherwise the request keeps
        // the builder's own default.
        if (timeout > 0) {
            builder.timeout(timeout);
        }
        // The outcome is delivered through the RequestCallback passed to create, not returned
        // here.
        builder.execute();
    }

    /**
     * Flattens a JSON object into string pairs. A null object gives an empty map, JSON null gives
     * "", and arrays or objects give their JSON text, so {"a":[1],"b":true} becomes a="[1]",
     * b="true".
     */
    public final HashMap<String, String> toStringMap(JsonObject json) {
        if (PatchProxy.isSupport(new Object[]{json}, this, changeQuickRedirect, 12277476)) {
            return (HashMap<String, String>) PatchProxy.accessDispatch(new Object[]{json}, this, changeQuickRedirect, 12277476);
        }

        HashMap<String, String> properties = new HashMap<>();
        if (json != null) {
            for (Map.Entry<String, JsonElement> entity : json.entrySet()) {
                if (entity.getValue() instanceof JsonNull) {
                    properties.put(entity.getKey(), "");
                } else {
                    JsonElement elem = entity.getValue();
                    if (elem instanceof JsonArray || elem instanceof JsonObject) {
                        properties.put(entity.getKey(), elem.toString());
                    } else {
                        properties.put(entity.getKey(), elem.getAsString());
                    }
                }
            }
        }
        return properties;
    }

    // 将请求结果封装为JSON字符串回调
    public static class RequestCallback implements RecceRequestCallback<String> {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Callers may pass null; both handlers then return without doing anything.
         */
        public BridgeCallback callback;

        @Override
        public void onRequestSucc(int tag, List<Header> headers, int code, String s) {
            if (PatchProxy.isSupport(new Object[]{tag, headers, code, s}, this, changeQuickRedirect, 761573)) {
                PatchProxy.accessDispatch(new Object[]{tag, headers, code, s}, this, changeQuickRedirect, 761573);
                return;
            }

            if (callback == null) {
                return;
            }

            // Cookies are taken from the already-built header object, so the headers must be
            // converted first.
            JsonObject header = getHeaderJsonObject(headers);
            JsonArray cookie = getCookie(header);

            Log.d("Recce-Android", "onRequestSucc: " + s);
            // The body goes in as a JsonObject when it parses as one. A JSON array such as "[1]",
            // or plain text, makes getAsJsonObject or the parser throw, and the catch stores the
            // raw string instead.
            JsonObject data = new JsonObject();
            try {
                data.add("data", new JsonParser().parse(s).getAsJsonObject());
            } catch (Exception e) {
                // 非Json格式的数据按字符串返回
                data.addProperty("data", s);
            }
            // The success payload has the shape
            // {"data":…,"header":{…},"cookie":[…],"statusCode":200}.
            data.add("header", header);
            data.add("cookie", cookie);
            data.addProperty("statusCode", code);

            // Only responses that carry the tag set in networkRequest are passed to onSuccess.
            if (tag == 11189196) {
                callback.onSuccess(data.toString());
            } else {
                // 能走到这块，就说明有问题了
                callback.onFail("unkonw tag; tag=" + tag);
            }
        }

        public RequestCallback(BridgeCallback callback) {
            if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, 1440086)) {
                PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, 1440086);
                return;
            }

            this.callback = callback;
        }

        @Override
        public void onRequestFail(int tag, RequestException e) {
            if (PatchProxy.isSupport(new Object[]{tag, e}, this, changeQuickRedirect, 12974836)) {
                PatchProxy.accessDispatch(new Object[]{tag, e}, this, changeQuickRedirect, 12974836);
                return;
            }

            if (callback == null) {
                return;
            }

            Log.d("Recce-Android", "onRequestFail: " + e.getMessage());

            // Failures go to onFail as a JSON string holding statusCode, msg, header, cookie and
            // data, the same header and cookie fields as on success.
            if (tag == 11189196) {
                JsonObject data = new JsonObject();
                data.addProperty("statusCode", e.getStatusCode());
                data.addProperty("msg", e.getMsg());
                JsonObject header = getHeaderJsonObject(e.getHeaders());
                JsonArray cookie = getCookie(header);
                data.add("header", header);
                data.add("cookie", cookie);
                data.addProperty("data", e.getData());

                callback.onFail(data.toString());
            } else {
                // 能走到这块，就说明有问题了
                callback.onFail("unkonw tag; tag=" + tag);
            }
        }

        /**
         * Looks up "Set-Cookie" with that exact casing, so a header named "set-cookie" yields an
         * empty array. A single value is wrapped in a one-element array, while an existing array
         * is returned as the same object held in header.
         */
        private JsonArray getCookie(JsonObject header) {
            if (PatchProxy.isSupport(new Object[]{header}, this, changeQuickRedirect, 5133668)) {
                return (JsonArray) PatchProxy.accessDispatch(new Object[]{header}, this, changeQuickRedirect, 5133668);
            }

            JsonArray cookie = new JsonArray();
            if (header.has("Set-Cookie")) {
                if (header.get("Set-Cookie").isJsonArray()) {
                    cookie = header.get("Set-Cookie").getAsJsonArray();
                } else {
                    String item = header.get("Set-Cookie").getAsString();
                    cookie.add(item);
                }
            }

            return cookie;
        }

        /**
         * Turns the header list into a JSON object whose names are case-sensitive. A name seen
         * once keeps a string value; a repeated name becomes an array, so Set-Cookie a=1 then b=2
         * gives ["a=1","b=2"], and a third value is appended. A null or empty list gives an empty
         * object.
         */
        private JsonObject getHeaderJsonObject(List<Header> headers) {

            JsonObject header = new JsonObject();

            if (PatchProxy.isSupport(new Object[]{headers}, this, changeQuickRedirect, 8838466)) {
                return (JsonObject) PatchProxy.accessDispatch(new Object[]{headers}, this, changeQuickRedirect, 8838466);
            }

            if (headers != null && headers.size() > 0) {
                for (Header item : headers) {

                    // header中可以有重复字段，重复字段用数组的方式返回
                    if (!header.has(item.getName())) {
                        header.addProperty(item.getName(), item.getValue());
                    } else {
                        if (header.get(item.getName()).isJsonArray()) {
                            header.get(item.getName()).getAsJsonArray().add(item.getValue());
                        } else {
                            String remove = header.remove(item.getName()).getAsString();
                            JsonArray array = new JsonArray();
                            array.add(remove);
                            array.add(item.getValue());
                            header.add(item.getName(), array);
                        }
                    }
                }
            }

            return header;
        }
    }
}
