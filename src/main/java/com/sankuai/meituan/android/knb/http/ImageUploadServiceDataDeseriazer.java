/*
 * A Gson deserializer that unwraps an image-upload response. It reads the top-level object's
 * "data" member and converts it to ImageUploadServiceData. It returns null, rather than throwing,
 * when that member is missing or cannot be converted.
 */
package com.sankuai.meituan.android.knb.http;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.image.ImageUploadServiceData;

import java.lang.reflect.Type;

import pnf.this_.object.does.not.Exist;

public class ImageUploadServiceDataDeseriazer implements JsonDeserializer {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ImageUploadServiceData deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        Exist.b(Exist.a() ? 1 : 0);
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{jsonElement, type, jsonDeserializationContext}, this, changeQuickRedirect, false, 11712)) {
            return (ImageUploadServiceData) PatchProxy.accessDispatch(new Object[]{jsonElement, type, jsonDeserializationContext}, this, changeQuickRedirect, false, 11712);
        }
        // getAsJsonObject throws if the element is not a JSON object (an array or a primitive), so
        // such input ends in an exception, not in null.
        JsonObject asJsonObject = jsonElement.getAsJsonObject();
        if (!asJsonObject.has("data")) {
            return null;
        }
        // Any conversion failure inside data is swallowed and becomes null, so callers cannot tell
        // a malformed data member from an absent one.
        try {
            // A plain new Gson is used rather than the passed context, so adapters registered on
            // the calling Gson do not apply to the nested object.
            return new Gson().fromJson(asJsonObject.get("data"), ImageUploadServiceData.class);
        } catch (Exception e) {
            return null;
        }
    }
}
