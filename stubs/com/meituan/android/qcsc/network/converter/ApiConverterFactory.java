// Stand-in for the ride network library's converter: an answer is {status, message, data}; status
// 0 gives its data as the asked type, any other status fails the call with an ApiException (with
// the data as its error data).
// Request bodies go out as JSON.
package com.meituan.android.qcsc.network.converter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.qcsc.network.error.ErrorData;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;
import com.sankuai.meituan.retrofit2.Converter;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

public final class ApiConverterFactory extends Converter.Factory {
    private final Gson gson = new Gson();
    private final GsonConverterFactory requests = GsonConverterFactory.create(gson);

    public static ApiConverterFactory create() {
        return new ApiConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                JsonObject answer;
                try (Reader reader = new InputStreamReader(value.source(), StandardCharsets.UTF_8)) {
                    answer = JsonParser.parseReader(reader).getAsJsonObject();
                } finally {
                    value.close();
                }
                int status = answer.has("status") ? answer.get("status").getAsInt() : 0;
                JsonElement data = answer.get("data");
                if (status != 0) {
                    throw new ApiException(status, answer.has("message") ? answer.get("message").getAsString() : "",
                            data == null || data.isJsonNull() ? null : gson.fromJson(data, ErrorData.class));
                }
                return gson.fromJson(data, TypeToken.get(type).getType());
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return requests.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
