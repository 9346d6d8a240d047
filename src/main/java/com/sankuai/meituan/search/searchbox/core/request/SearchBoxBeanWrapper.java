/*
 * Gson deserializer that reaches data.modules[0] in a response and, when that module is named
 * searchHotWord, parses its proxyData into HPSearchHotWordBean. It builds and returns a new
 * wrapper rather than filling the adapter instance, so one registered instance holds no
 * per-response state.
 */
package com.sankuai.meituan.search.searchbox.core.request;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.model.home.HPSearchHotWordBean;
import com.sankuai.meituan.search.searchbox.utils.GsonProvider2;

import java.lang.reflect.Type;

@Keep
public class SearchBoxBeanWrapper implements JsonDeserializer<SearchBoxBeanWrapper> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public HPSearchHotWordBean searchHotWordBean;

    @Override
    public SearchBoxBeanWrapper deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (PatchProxy.isSupport(new Object[]{json, typeOfT, context}, this, changeQuickRedirect, 9158016)) {
            return (SearchBoxBeanWrapper) PatchProxy.accessDispatch(new Object[]{json, typeOfT, context}, this, changeQuickRedirect, 9158016);
        }

        // A fresh result per call; the instance Gson calls is only the adapter, and its own
        // searchHotWordBean is never set here.
        SearchBoxBeanWrapper wrapper = new SearchBoxBeanWrapper();

        JsonObject rootNode = null;
        // Gson's getAsJsonObject throws IllegalStateException if the root is not a JSON object,
        // for example an array.
        if (json != null) {
            rootNode = json.getAsJsonObject();
        }

        JsonObject dataNode = null;
        // When the data key is missing, dataNode stays null and the method ends in the null return
        // below.
        if (rootNode != null && rootNode.has("data")) {
            dataNode = rootNode.getAsJsonObject("data");
        }

        JsonArray modulesNode = null;
        // The isJsonArray check makes a modules value of the wrong type count as missing instead
        // of throwing.
        if (dataNode != null && dataNode.has("modules") && dataNode.get("modules").isJsonArray()) {
            modulesNode = dataNode.getAsJsonArray("modules");
        }

        // Returns null, not an empty wrapper, when modules is missing, not an array or empty, so
        // callers must null-check the result.
        if (modulesNode == null || modulesNode.size() == 0) {
            return null;
        }

        // Only the first module is examined; any later modules are ignored.
        JsonObject searchHotWordNode = modulesNode.get(0).getAsJsonObject();

        // 触屏流搜索框数据
        if (TextUtils.equals(searchHotWordNode.get("name").getAsString(), "searchHotWord")) {
            // Reached only when the first module's name is searchHotWord; otherwise the wrapper
            // comes back with searchHotWordBean null.
            JsonObject proxyData = searchHotWordNode.get("proxyData").getAsJsonObject();
            // Parsed with GsonProvider2's Gson instead of the context that was passed in.
            wrapper.searchHotWordBean = GsonProvider2.getGson().fromJson(proxyData, HPSearchHotWordBean.class);
        }


        return wrapper;
    }
}
