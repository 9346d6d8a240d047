/*
 * Models a network response with a code, a message and a JSON data payload, plus factories for
 * success (code 0) and failure. Static checks reject a null response, null data or a non-zero
 * code. On a valid response, the first call to getGroupIdMap or getItemIdMap runs indexJson once
 * under the instance lock, and that fills both maps together. Later calls to either getter then
 * return the cached read-only maps without locking.
 */
package com.sankuai.meituan.mbc.data;

import android.support.annotation.Keep;
import android.support.v4.util.j;

import com.google.gson.JsonObject;
import com.sankuai.common.utils.JsonUtils;
import com.sankuai.meituan.mbc.exception.MbcException;
import com.sankuai.meituan.mbc.module.MbcPage;
import com.sankuai.meituan.mbc.net.fallback.FallbackPageInfo;
import com.sankuai.meituan.mbc.utils.ArgChecker;
import com.sankuai.meituan.mbc.utils.MapParser;
import com.sankuai.meituan.mbc.utils.MbcLogger;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@Keep
public class MbcResponse {
    public final static String TAG = "MbcResponse";

    public int code;
    public String msg;
    public JsonObject data;
    /**
     * Transient fields are left out by Java serialization and by Gson's default field rules, so
     * only code, msg and data take part.
     */
    public transient FallbackPageInfo pageInfo;
    public transient MbcPage page;

    /**
     * Volatile so that the double-checked null test in the getters sees a fully assigned map
     * written by another thread.
     */
    public transient volatile Map<String, Map<String, j<Integer, JsonObject>>> itemIdMap;
    public transient volatile Map<String, j<Integer, JsonObject>> groupIdMap;

    public MbcResponse() {
    }

    public static MbcResponse success(JsonObject data) {
        return success(data, null);
    }

    public static MbcResponse success(JsonObject data, FallbackPageInfo pageInfo) {
        MbcResponse response = new MbcResponse();
        response.code = 0;
        response.data = data;
        response.pageInfo = pageInfo;
        return response;
    }

    public static MbcResponse fail(int code, String msg) {
        // validateResponse treats code 0 as success, so a failure must carry a non-zero code.
        ArgChecker.check(code != 0, "Error code cannot be 0");
        MbcResponse response = new MbcResponse();
        response.code = code;
        response.msg = msg;
        return response;
    }

    private void indexJson() {
        // Each group entry's "items" element is parsed the same way as "groups" and stored in
        // itemIdMap under the same group key.
        Map<String, j<Integer, JsonObject>> groupIdMap = MapParser.parse(JsonUtils
                .getElement(data, "groups"));
        Map<String, Map<String, j<Integer, JsonObject>>> itemIdMap
                = new HashMap<>();
        if (groupIdMap != null) {
            for (Map.Entry<String, j<Integer, JsonObject>> jEntry
                    : groupIdMap.entrySet()) {
                Map<String, j<Integer, JsonObject>> pair2 =
                        MapParser.parse(JsonUtils.getElement(jEntry.getValue(), "items"));
                itemIdMap.put(jEntry.getKey(), pair2);
            }
        }
        // Both maps are wrapped read-only. If groups cannot be parsed, groupIdMap becomes an empty
        // map and itemIdMap stays empty, so the getters' null checks do not re-index.
        this.itemIdMap = Collections.unmodifiableMap(itemIdMap);
        this.groupIdMap = groupIdMap != null ? Collections.unmodifiableMap(groupIdMap)
                : Collections.<String, j<Integer, JsonObject>>emptyMap();
    }

    public Map<String, j<Integer, JsonObject>> getGroupIdMap() {
        // For an invalid response a new empty map is returned and nothing is cached, so indexing
        // is tried again on the next call.
        if (!isValid(this)) {
            return Collections.emptyMap();
        }
        if (groupIdMap == null) {
            synchronized (this) {
                if (groupIdMap == null) {
                    indexJson();
                }
            }
        }
        return groupIdMap;
    }

    public Map<String, Map<String, j<Integer, JsonObject>>> getItemIdMap() {
        if (!isValid(this)) {
            return Collections.emptyMap();
        }
        if (itemIdMap == null) {
            synchronized (this) {
                if (itemIdMap == null) {
                    indexJson();
                }
            }
        }
        return itemIdMap;
    }

    /**
     * Turns the exception from validateResponse into a logged message and a false result. For
     * example, code 500 with data present logs the status-code error.
     */
    public static boolean isValid(MbcResponse response) {
        try {
            validateResponse(response);
            return true;
        } catch (MbcException e) {
            MbcLogger.log(TAG, "Invalid response: " + e.getMessage());
        }
        return false;
    }

    /**
     * 校验响应，同时检查 data
     */
    public static void validateResponse(MbcResponse response) throws MbcException {
        if (response == null || response.data == null) {
            throw new MbcException("网络请求数据为空！");
        } else if (response.code != 0) {
            throw new MbcException("状态码不正确！code:" + response.code + " msg:" + response.msg);
        }
    }

    /**
     * 校验响应，不检查 data
     */
    @Deprecated
    public static void validateResponseOld(MbcResponse response) throws MbcException {
        // Unlike validateResponse, a success response with null data passes here.
        if (response == null) {
            throw new MbcException("网络请求数据为空！");
        } else if (response.code != 0) {
            throw new MbcException("状态码不正确！code:" + response.code + " msg:" + response.msg);
        }
    }

    @Override
    public String toString() {
        return "\"MbcResponse\":{" +
                "\"code\":" + code +
                ", msg='" + msg + '\'' +
                ", \"data\":" + data +
                ", \"pageInfo\":" + pageInfo +
                '}';
    }
}
