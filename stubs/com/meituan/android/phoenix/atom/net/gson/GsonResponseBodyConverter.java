// The app's Gson response converter (its package holds no
// file of the first commit, so it stands with the stand-ins). A body of the form
// {"status": 0, "message": ..., "data": ...} gives its data; a status other than 0 fails the call
// with an IOException caused by an ApiException; any other body is read as the type itself.
package com.meituan.android.phoenix.atom.net.gson;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.sankuai.meituan.retrofit2.MediaType2;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Converter;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        MediaType2 mediaType = MediaType2.parse(value.contentType());
        Charset charset = mediaType != null && mediaType.charset() != null ? mediaType.charset() : StandardCharsets.UTF_8;
        JsonElement json;
        try (InputStreamReader reader = new InputStreamReader(value.source(), charset)) {
            json = new JsonParser().parse(reader);
        } catch (RuntimeException e) {
            throw new IOException("malformed response", e);
        } finally {
            value.close();
        }
        if (json != null && json.isJsonObject()) {
            JsonObject object = json.getAsJsonObject();
            if (object.has("status") && object.get("status").isJsonPrimitive()) {
                int status = object.get("status").getAsInt();
                if (status != 0) {
                    String message = object.has("message") && !object.get("message").isJsonNull()
                            ? object.get("message").getAsString() : "";
                    ApiException error = new ApiException(status, message);
                    throw new IOException(message, error);
                }
                if (object.has("data")) {
                    json = object.get("data");
                }
            }
        }
        return adapter.fromJsonTree(json);
    }
}
