/*
 * Backs a route screen by issuing network lookups and publishing each result into one of several
 * public LiveData fields that the UI observes. Every fetch method hands a ResponseCallback,
 * wrapped in an HttpSubscriber together with the caller's Lifecycle, to the HttpManager or
 * TaxiHttpManager singleton, and the callback writes the outcome into its field. Most failures
 * publish null so observers can clear their state, but some paths publish nothing and leave the
 * previous value in place. City lookups go through requestCity and read a JSON object keyed by the
 * requested city code. Some callbacks use setValue and others use postValue on the same kinds of
 * field.
 */
package com.meituan.sankuai.map.unity.lib.modules.route.viewmodel;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.FrontAndCommentsResult;
import com.meituan.sankuai.map.unity.lib.modules.route.model.CityModel;
import com.meituan.sankuai.map.unity.lib.modules.route.model.TaxiOnlineCostModel;
import com.meituan.sankuai.map.unity.lib.modules.route.model.TaxiOnlineValidModel;
import com.meituan.sankuai.map.unity.lib.network.callback.ResponseCallback;
import com.meituan.sankuai.map.unity.lib.network.httpmanager.HttpManager;
import com.meituan.sankuai.map.unity.lib.network.httpmanager.TaxiHttpManager;
import com.meituan.sankuai.map.unity.lib.network.response.TaxiAPIResponse;
import com.meituan.sankuai.map.unity.lib.network.subscriber.HttpSubscriber;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.HashMap;

public class RouteViewModel extends ViewModel {
    /**
     * Filled only by fetchStringData with the raw response body, or with null when the request
     * fails.
     */
    public MutableLiveData<String> uidResult;
    public MutableLiveData<TaxiOnlineValidModel> taxiValidResult;
    public MutableLiveData<TaxiOnlineCostModel> taxiCostResult;
    /**
     * Filled only by fetchCityById. The start, end and current city fields below are filled by
     * fetchCityByType with type 1, 2 and 3.
     */
    public MutableLiveData<CityModel> cityByIdResult;
    public MutableLiveData<CityModel> startCityResult;
    public MutableLiveData<CityModel> endCityResult;
    public MutableLiveData<CityModel> currentCityResult;
    public MutableLiveData<FrontAndCommentsResult> poiDetailResult;

    public static ChangeQuickRedirect changeQuickRedirect;

    public RouteViewModel() {
        // Every method starts with this guard: when PatchProxy reports support for the call, the
        // call goes through accessDispatch and the normal body is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9331575)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9331575);
            return;
        }
        // All fields are created here so observers can subscribe right after construction. They
        // are public and not final, so assigning a new instance would leave existing observers
        // attached to the old one.
        uidResult = new MutableLiveData<>();
        taxiValidResult = new MutableLiveData<>();
        taxiCostResult = new MutableLiveData<>();
        cityByIdResult = new MutableLiveData<>();
        startCityResult = new MutableLiveData<>();
        endCityResult = new MutableLiveData<>();
        currentCityResult = new MutableLiveData<>();
        poiDetailResult = new MutableLiveData<>();
    }

    public void fetchStringData(String url, Lifecycle lifecycle) {
        if (PatchProxy.isSupport(new Object[]{url, lifecycle}, this, changeQuickRedirect, 16005582)) {
            PatchProxy.accessDispatch(new Object[]{url, lifecycle}, this, changeQuickRedirect, 16005582);
            return;
        }
        // postValue lets the callback publish from any thread. If several posts arrive before the
        // main thread runs, only the last one reaches observers.
        HttpManager.getInstance().requestString(url, new HttpSubscriber<String>(new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response) {
                uidResult.postValue(response);
            }

            @Override
            public void onError(int code, String errorMessage) {
                uidResult.postValue(null);
            }
        }, lifecycle));
    }

    public void fetchPoiDetail(final String id, Lifecycle lifecycle) {
        if (PatchProxy.isSupport(new Object[]{id, lifecycle}, this, changeQuickRedirect, 12134484)) {
            PatchProxy.accessDispatch(new Object[]{id, lifecycle}, this, changeQuickRedirect, 12134484);
            return;
        }
        // A null or empty id returns before any request is made, and poiDetailResult is left
        // untouched.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        HttpManager.getInstance().requestPoiDetail(id, new HttpSubscriber<FrontAndCommentsResult>(new ResponseCallback<FrontAndCommentsResult>() {
            @Override
            public void onSuccess(FrontAndCommentsResult response) {
                if (response != null) {
                    // The requested id is written onto the result before it is published, so
                    // observers get it together with the details. setValue only works on the main
                    // thread, so this callback must be delivered there.
                    response.setPoiId(id);
                    poiDetailResult.setValue(response);
                }
            }

            // Errors are ignored, and observers keep whatever value poiDetailResult held before.
            @Override
            public void onError(int code, String errorMessage) {

            }
        }, lifecycle));
    }

    public void fetchTaxiCost(LatLng startLatLng, LatLng endLatLng, String startCityCode, String endCityCode, String startName, String token, String versionName, Lifecycle lifecycle, String uuid) {
        if (PatchProxy.isSupport(new Object[]{startLatLng, endLatLng, startCityCode, endCityCode, startName, token, versionName, lifecycle, uuid}, this, changeQuickRedirect, 13058414)) {
            PatchProxy.accessDispatch(new Object[]{startLatLng, endLatLng, startCityCode, endCityCode, startName, token, versionName, lifecycle, uuid}, this, changeQuickRedirect, 13058414);
            return;
        }

        // With either endpoint missing, no request is sent. A model with fee 0 is posted so
        // observers still get a result.
        if (startLatLng == null || endLatLng == null) {
            TaxiOnlineCostModel taxiOnlineCostModel = new TaxiOnlineCostModel();
            taxiOnlineCostModel.setFee(0);
            taxiCostResult.postValue(taxiOnlineCostModel);
            return;
        }

        HashMap<String, String> headers = new HashMap<>();
        // The header value is a JSON object built by string concatenation from the start point
        // only. For example, longitude 116.4 and latitude 39.9 give
        // {"longitude":116.4,"latitude":39.9}.
        String uPostion = "{\"longitude\":" + startLatLng.longitude + ",\"latitude\":" + startLatLng.latitude + "}";
        headers.put("qcs-uuid", uuid);
        headers.put("u-postion", uPostion);
        headers.put("open-channel-id", "201");
        headers.put("qcs-visit-channel", "group_category");
        headers.put("app-platform", "4");
        // The token header is sent only when non-empty. app-version is always put, even when
        // versionName is null, because HashMap accepts null values.
        if (!TextUtils.isEmpty(token)) {
            headers.put("token", token);
        }
        headers.put("app-version", versionName);
        TaxiHttpManager.getInstance().requestTaxiCost(headers, startLatLng.latitude, startLatLng.longitude, endLatLng.latitude,
                endLatLng.longitude, startCityCode, endCityCode, startName,
                new HttpSubscriber<TaxiAPIResponse<TaxiOnlineCostModel>>(new ResponseCallback<TaxiAPIResponse<TaxiOnlineCostModel>>() {
                    @Override
                    public void onSuccess(TaxiAPIResponse<TaxiOnlineCostModel> response) {
                        // response.data is published without a null check, so a successful
                        // response with no data sets taxiCostResult to null.
                        taxiCostResult.setValue(response.data);
                    }

                    @Override
                    public void onError(int code, String errorMessage) {
                        taxiCostResult.setValue(null);
                    }
                }, lifecycle));
    }

    public void fetchTaxiValid(String uuid, String args, String token, String appVersion, String label, Lifecycle lifecycle) {
        if (PatchProxy.isSupport(new Object[]{uuid, args, token, appVersion, label, lifecycle}, this, changeQuickRedirect, 14838788)) {
            PatchProxy.accessDispatch(new Object[]{uuid, args, token, appVersion, label, lifecycle}, this, changeQuickRedirect, 14838788);
            return;
        }

        // Uses the same fixed headers as fetchTaxiCost but without a position header, since no
        // coordinates are given here.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("qcs-uuid", uuid);
        headers.put("open-channel-id", "201");
        headers.put("qcs-visit-channel", "group_category");
        headers.put("app-platform", "4");
        if (!TextUtils.isEmpty(token)) {
            headers.put("token", token);
        }
        headers.put("app-version", appVersion);
        TaxiHttpManager.getInstance().requestTaxiValid(headers, args, new HttpSubscriber<TaxiAPIResponse<TaxiOnlineValidModel>>(new ResponseCallback<TaxiAPIResponse<TaxiOnlineValidModel>>() {
            @Override
            public void onSuccess(TaxiAPIResponse<TaxiOnlineValidModel> response) {
                // A missing response or missing data publishes nothing. Otherwise the caller's
                // label is stored on the model with setTag before it is published, so observers
                // receive the label with the result.
                if (response != null && response.data != null) {
                    response.data.setTag(label);
                    taxiValidResult.setValue(response.data);
                }
            }

            @Override
            public void onError(int code, String errorMessage) {
                taxiValidResult.setValue(null);
            }
        }, lifecycle));
    }

    public void fetchCurrentCity(String start, Lifecycle lifecycle) {
        if (PatchProxy.isSupport(new Object[]{start, lifecycle}, this, changeQuickRedirect, 5909191)) {
            PatchProxy.accessDispatch(new Object[]{start, lifecycle}, this, changeQuickRedirect, 5909191);
            return;
        }
        // Type 3 routes the answer to currentCityResult.
        fetchCityByType(start, 3, lifecycle);
    }

    public void fetchStartCity(String start, Lifecycle lifecycle) {
        if (PatchProxy.isSupport(new Object[]{start, lifecycle}, this, changeQuickRedirect, 10570277)) {
            PatchProxy.accessDispatch(new Object[]{start, lifecycle}, this, changeQuickRedirect, 10570277);
            return;
        }
        // Type 1 routes the answer to startCityResult.
        fetchCityByType(start, 1, lifecycle);
    }

    // type: 1 = start city, 2 = end city, 3 = current city
    public final void fetchCityByType(final String cityCode, final int type, Lifecycle lifecycle) {
        if (PatchProxy.isSupport(new Object[]{cityCode, type, lifecycle}, this, changeQuickRedirect, 12906633)) {
            PatchProxy.accessDispatch(new Object[]{cityCode, type, lifecycle}, this, changeQuickRedirect, 12906633);
            return;
        }
        // The request is sent even for an empty cityCode. In that case the parsing below is
        // skipped and null is published.
        HttpManager.getInstance().requestCity(cityCode, new HttpSubscriber<JsonObject>(new ResponseCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject response) {
                CityModel cityModel = null;
                // The response is expected to hold an entry named after the requested code, for
                // example {"C":{"cityId":7,"cityName":"N"}} for code "C", which yields
                // CityModel("C", 7, "N"). If either field is missing, cityModel stays null.
                if (response != null && !TextUtils.isEmpty(cityCode) && response.has(cityCode)) {
                    try {
                        JsonObject jsonObject = response.getAsJsonObject(cityCode);
                        if (jsonObject != null && jsonObject.get("cityId") != null && jsonObject.get("cityName") != null) {
                            cityModel = new CityModel(cityCode, jsonObject.get("cityId").getAsInt(), jsonObject.get("cityName").getAsString());
                        }
                    } catch (Exception e) {
                        // A parse failure, such as a non-numeric cityId or an entry that is not an
                        // object, leaves cityModel null, and null is still published below.
                        e.printStackTrace();
                    }
                }

                // Any type other than 1, 2 or 3 publishes nothing, both here and in onError.
                if (type == 1) {
                    startCityResult.postValue(cityModel);
                } else if (type == 2) {
                    endCityResult.postValue(cityModel);
                } else if (type == 3) {
                    currentCityResult.postValue(cityModel);
                }
            }

            @Override
            public void onError(int code, String errorMessage) {
                if (type == 1) {
                    startCityResult.postValue(null);
                } else if (type == 2) {
                    endCityResult.postValue(null);
                } else if (type == 3) {
                    currentCityResult.postValue(null);
                }
            }
        }, lifecycle));
    }

    public void fetchCityById(final String cityCode, Lifecycle lifecycle) {
        if (PatchProxy.isSupport(new Object[]{cityCode, lifecycle}, this, changeQuickRedirect, 4773367)) {
            PatchProxy.accessDispatch(new Object[]{cityCode, lifecycle}, this, changeQuickRedirect, 4773367);
            return;
        }

        HttpManager.getInstance().requestCity(cityCode, new HttpSubscriber<JsonObject>(new ResponseCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject response) {
                // Unlike fetchCityByType, an exception in this block publishes nothing, while a
                // missing entry or missing field publishes null.
                if (response != null && !TextUtils.isEmpty(cityCode) && response.has(cityCode)) {
                    try {
                        JsonObject jsonObject = response.getAsJsonObject(cityCode);
                        if (jsonObject != null && jsonObject.get("cityId") != null && jsonObject.get("cityName") != null) {
                            cityByIdResult.setValue(new CityModel(cityCode, jsonObject.get("cityId").getAsInt(), jsonObject.get("cityName").getAsString()));
                        } else {
                            cityByIdResult.setValue(null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    cityByIdResult.setValue(null);
                }
            }

            @Override
            public void onError(int code, String errorMessage) {
                // The error path posts, but the success path sets, so success must arrive on the
                // main thread while errors may arrive on any thread.
                cityByIdResult.postValue(null);
            }
        }, lifecycle));
    }

    public void fetchEndCity(String end, Lifecycle lifecycle) {
        if (PatchProxy.isSupport(new Object[]{end, lifecycle}, this, changeQuickRedirect, 6709375)) {
            PatchProxy.accessDispatch(new Object[]{end, lifecycle}, this, changeQuickRedirect, 6709375);
            return;
        }
        // Type 2 routes the answer to endCityResult.
        fetchCityByType(end, 2, lifecycle);
    }

    public void fetchTaxiValidDefault(String uuid, String args, String token, String appVersion, Lifecycle lifecycle) {
        if (PatchProxy.isSupport(new Object[]{uuid, args, token, appVersion, lifecycle}, this, changeQuickRedirect, 12405880)) {
            PatchProxy.accessDispatch(new Object[]{uuid, args, token, appVersion, lifecycle}, this, changeQuickRedirect, 12405880);
            return;
        }
        // Passes an empty label, so the published model carries "" as its tag.
        fetchTaxiValid(uuid, args, token, appVersion, "", lifecycle);
    }
}
