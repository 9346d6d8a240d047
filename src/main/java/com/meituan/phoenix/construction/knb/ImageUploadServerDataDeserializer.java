/*
 * A Gson deserializer that builds an ImageUploadServerData from the object under the top-level
 * "data" key instead of from the whole response. If that key is missing, the result is null, and
 * content that fails to parse also yields null.
 */
package com.meituan.phoenix.construction.knb;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Type;

public class ImageUploadServerDataDeserializer implements JsonDeserializer {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Delegates to parseData, so the patch check and null handling apply to every
        // deserialization.
        return this.parseData(json, typeOfT, context);
    }

    private ImageUploadServerData parseData(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (PatchProxy.isSupport(new Object[]{json, typeOfT, context}, this, changeQuickRedirect, false, 21194, new Class[]{JsonElement.class, Type.class, JsonDeserializationContext.class}, ImageUploadServerData.class)) {
            return (ImageUploadServerData) PatchProxy.accessDispatch(new Object[]{json, typeOfT, context}, this, changeQuickRedirect, false, 21194, new Class[]{JsonElement.class, Type.class, JsonDeserializationContext.class}, ImageUploadServerData.class);
        }
        ImageUploadServerData uploadServerData = null;
        // getAsJsonObject throws IllegalStateException when the element is not a JSON object, and
        // that exception is not caught here.
        JsonObject jsonObject = json.getAsJsonObject();
        if (jsonObject.has("data")) {
            try {
                // The inner object is read as a whole ImageUploadServerData. For example,
                // {"data":{"success":true,"data":{"fileKey":"k"}}} gives success true and
                // data.fileKey "k", while the outer success and error are ignored. A fresh Gson is
                // used because going through the context with this type would come back to this
                // deserializer if it is registered for ImageUploadServerData.
                uploadServerData = new Gson().fromJson(jsonObject.get("data"), ImageUploadServerData.class);
            } catch (Exception e) {
                // unparsable data yields null
            }
        }

        return uploadServerData;
    }

}
