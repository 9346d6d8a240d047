/*
 * Custom Gson deserializer for GuideMaterial. It first binds the JSON to the class's named fields,
 * then copies every top-level key of the same object into babelReportData as a string. Keys that
 * also match named fields therefore appear twice: once in the field and once in that map.
 */
package com.sankuai.magicpage.model;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Type;
import java.util.Map;

public class GuideMaterialDeserializer implements JsonDeserializer<MagicPageBean.GuideMaterial> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static Gson gson = new Gson();

    @Override
    public MagicPageBean.GuideMaterial deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (PatchProxy.isSupport(new Object[]{json, typeOfT, context}, this, changeQuickRedirect, 10785409)) {
            return (MagicPageBean.GuideMaterial) PatchProxy.accessDispatch(new Object[]{json, typeOfT, context}, this, changeQuickRedirect, 10785409);
        }
        JsonObject jsonObject = json.getAsJsonObject();
        // Uses the static plain Gson rather than the context, so this deserializer is not entered
        // again for the same object.
        MagicPageBean.GuideMaterial guideMaterial = gson.fromJson(json, MagicPageBean.GuideMaterial.class);

        // A babelReportData map already bound from the JSON is kept and extended rather than
        // replaced.
        if (guideMaterial != null && guideMaterial.babelReportData == null) {
            guideMaterial.babelReportData = new ArrayMap<>();
        }

        // 遍历所有键值对来处理
        for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
            JsonElement element = entry.getValue();
            String value;
            // For example, {"url":"a","interval":3,"extMap":{"k":"v"}} yields url→a, interval→3
            // and extMap→{"k":"v"} as raw JSON text. A JSON null is not a primitive, so it is
            // stored as the text null.
            if (element.isJsonPrimitive()) {
                // 基本类型如布尔、数字、字符串都可以被转换为String
                value = element.getAsString();
            } else {
                // 对于复杂类型或JSON对象、数组，我们保持原始JSON格式
                value = element.toString();
            }
            String key = entry.getKey();

            guideMaterial.babelReportData.put(key, value);
        }

        return guideMaterial;
    }
}
