/*
 * Resolves a Location to an AddressResult through LocationAddressCache and, on a miss, a Retrofit
 * call whose API is built in the constructor. getAddress checks the cache, getFromNet picks the
 * provider tag, doRemoteRequest executes the call synchronously, and onResponseGot parses the JSON
 * body with the same rules as GeoCoderImpl. Unlike that class, transport and HTTP failures reach
 * the caller as IOException, and this class never writes fetched results into the cache.
 */
package com.meituan.android.common.locate;

import android.location.Location;
import android.text.TextUtils;

import com.meituan.android.common.locate.remote.IGeocoderApi;
import com.meituan.android.common.locate.remote.MtRetrofitFactory;
import com.meituan.android.common.locate.util.LogUtils;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class GeoCoderImplRetrofit implements GeoCoder {

    private int tag = 0;

    /**
     * Stays null when the factory returns no Retrofit, and then every network lookup returns null
     * instead of a result.
     */
    public IGeocoderApi mGeoCoderApi;

    private Retrofit retrofit;

    public GeoCoderImplRetrofit() {
        retrofit = MtRetrofitFactory.getMtHttpsRetrofit();
        if (retrofit != null) {
            mGeoCoderApi = retrofit.create(IGeocoderApi.class);
        }
    }

    @Override
    public AddressResult getAddress(Location location) throws IOException {
        if (location == null) {
            LogUtils.d("GeoCoderImplRetrofit getAddress location is null");
            return null;
        }

        AddressResult result;
        result = LocationAddressCache.getInstance().getAddress(location);
        if (result == null) {
            result = getFromNet(location);
        }
        return result;
    }

    private AddressResult getFromNet(Location location) throws IOException {
        if ("network".equals(location.getProvider())
                ||
                "gps".equals(location.getProvider())
                ) {
            // 1 for the network or gps providers and 0 otherwise; the field keeps the last value
            // used.
            tag = 1;
        } else {
            tag = 0;
        }
        return doRemoteRequest(location, tag);
    }

    private AddressResult doRemoteRequest(Location location, int tag) throws IOException {
        if (mGeoCoderApi == null) {
            return null;
        }
        // The call blocks the current thread until the reply arrives.
        Call<ResponseBody> call = mGeoCoderApi.send(location.getLatitude(), location.getLongitude(), tag);
        Response<ResponseBody> response;
        try {
            response = call.execute();
        } catch (Throwable e) {
            throw new IOException(e.getMessage());
        }
        // Non-successful statuses throw here, but isSuccessful accepts the whole 2xx range, so
        // e.g. a 204 passes this check and then fails the exact-200 check in onResponseGot.
        if (response.isSuccessful()) {
            return onResponseGot(response);
        } else {
            throw new IOException("reponse not success");
        }

    }

    private AddressResult onResponseGot(Response<ResponseBody> response) throws IOException {
        if (response == null) {
            throw new IOException("response is null");
        }

        AddressResult result = null;
        try {
            // The IOException below is caught by the Throwable branch and rethrown with the same
            // message.
            if (response.code() == 200) {
                String json = response.body().string();
                JSONObject jsonObject = new JSONObject(json);
                // A top-level code other than 200 gives 3; otherwise an error object supplies its
                // own code, defaulting to 3, and its message, defaulting to empty.
                if (jsonObject.has("code") && jsonObject.getInt("code") != 200) {
                    result = new AddressResult();
                    result.setErrorCode(3);
                } else if (jsonObject.has("error")) {
                    result = new AddressResult();
                    JSONObject errorJson = jsonObject.getJSONObject("error");
                    result.setErrorCode(errorJson.has("code") ? errorJson.getInt("code") : 3);
                    result.setDetail(errorJson.has("message") ? errorJson.getString("message") : "");
                } else {
                    jsonObject = jsonObject.getJSONObject("data");
                    result = new AddressResult();
                    String city = "";
                    // An empty city name is replaced by the province.
                    if (TextUtils.isEmpty(jsonObject.getString("city"))) {
                        city = jsonObject.getString("province");
                    } else {
                        city = jsonObject.getString("city");
                    }
                    if (city != null) {
                        // lastIndexOf drops the suffix character and anything after it; an index
                        // of 0 or -1 leaves the name unchanged.
                        int index = city.lastIndexOf("市");
                        if (index > 0 && index < city.length()) {
                            city = city.substring(0, index);
                        }
                    }
                    result.setCity(city);
                    result.setDistrict(jsonObject.getString("district"));
                    result.setDetail(jsonObject.getString("detail"));
                    // A missing id gives -2 and a missing isOpen counts as open; a closed city
                    // keeps its fields but gets code 4.
                    result.setCityId(jsonObject.optInt("id", -2));
                    boolean cityOpen = jsonObject.optBoolean("isOpen", true);
                    if (!cityOpen) {
                        result.setErrorCode(4);
                    }
                }
            } else {
                throw new IOException("status is not 200");
            }
        } catch (JSONException jsonE) {
            LogUtils.d("getFromNet JSONException: " + jsonE.getMessage());
            result = new AddressResult();
            result.setErrorCode(3);
        } catch (Throwable throwable) {
            throw new IOException(throwable.getMessage());
        }
        return result;
    }
}
