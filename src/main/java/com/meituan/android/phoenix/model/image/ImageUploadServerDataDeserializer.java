/*
 * A Gson deserializer for ImageUploadServerData that unwraps an outer envelope. It parses the
 * object under the "data" key, not the top level, as the ImageUploadServerData.
 */
package com.meituan.android.phoenix.model.image;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Type;

public class ImageUploadServerDataDeserializer implements JsonDeserializer<ImageUploadServerData>  {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public ImageUploadServerData deserialize(JsonElement jsonElement, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (PatchProxy.isSupport(new Object[]{jsonElement, typeOfT, context}, this, changeQuickRedirect, 13969661)) {
            return (ImageUploadServerData) PatchProxy.accessDispatch(new Object[]{jsonElement, typeOfT, context}, this, changeQuickRedirect, 13969661);
        }
        // getAsJsonObject throws if the element is not a JSON object, for example an array or a
        // JSON null. That happens outside the try, so the exception reaches the caller.
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        if (jsonObject.has("data")) {
            try {
                Gson gson = new Gson();
                // A fresh Gson without this deserializer is used, so the nested parse does not
                // call back into this method. For example, {"data":{"success":true}} yields
                // success true. A parse error returns null, and so does a reply with no "data"
                // key.
                return gson.fromJson(jsonObject.get("data"), ImageUploadServerData.class);
            } catch (Exception ignored) {
                return null;
            }
        }
        return null;
    }
}
