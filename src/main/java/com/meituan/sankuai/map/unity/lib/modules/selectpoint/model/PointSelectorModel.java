/*
 * Reverse-geocodes a map point and publishes the result through a LiveData that is created lazily
 * by both the getter and the poster. Successful non-null responses are posted, while a null
 * response or a request error is passed to the optional ErrorCallback instead.
 */
package com.meituan.sankuai.map.unity.lib.modules.selectpoint.model;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.meituan.sankuai.map.unity.lib.interfaces.ErrorCallback;
import com.meituan.sankuai.map.unity.lib.network.callback.ResponseCallback;
import com.meituan.sankuai.map.unity.lib.network.httpmanager.RouteApi;
import com.meituan.sankuai.map.unity.lib.network.subscriber.HttpSubscriber;
import com.meituan.sankuai.map.unity.lib.utils.LatLngUtils;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.services.geo.ReGeoCodeResult;

public class PointSelectorModel extends ViewModel {
    public MutableLiveData<ReGeoCodeResult> reGeoResult;

    public LiveData<ReGeoCodeResult> getReGeoResult() {
        if (reGeoResult == null) {
            reGeoResult = new MutableLiveData<>();
        }

        return reGeoResult;
    }

    /**
     * The result is delivered on the main thread via postValue, so this can be called from a
     * network callback thread.
     */
    public void postReGeoResult(final ReGeoCodeResult result) {
        if (reGeoResult == null) {
            reGeoResult = new MutableLiveData<>();
        }

        reGeoResult.postValue(result);
    }


    public void reverseGeocode(LatLng location, int radius, Lifecycle lifecycle, final ErrorCallback callback) {
        RouteApi.getInstance(LatLngUtils.convert(location))
                .reverseGeocode(location.longitude+","+location.latitude, radius, "ALL", "", new HttpSubscriber<>(new ResponseCallback<ReGeoCodeResult>() {

                    @Override
                    public void onSuccess(ReGeoCodeResult response) {
                        // A null body counts as a failure: the callback receives an empty message
                        // and reGeoResult keeps its previous value.
                        if (response != null) {
                            postReGeoResult(response);
                        } else {
                            if (callback != null) {
                                callback.onError("");
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String errInfo) {
                        if (callback != null) {
                            callback.onError(errInfo);
                        }
                    }

                }, lifecycle));
    }
}
