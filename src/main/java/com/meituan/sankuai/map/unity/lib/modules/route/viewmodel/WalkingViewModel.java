/*
 * Requests walking routes between two coordinate strings and publishes the whole APIResponse, or
 * null, into routesResult for observers. fetchWalkingRoutes parses both points, picks a RouteApi
 * instance depending on whether either point lies outside the domestic area, and passes the
 * outcome to postRoutes. postRoutes is the single writer of routesResult, and it is also reachable
 * from the static dispatchRoutes. routesResult is created lazily by whichever of getRoutesResult
 * or postRoutes runs first, so either may be called first.
 */
package com.meituan.sankuai.map.unity.lib.modules.route.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.models.route.WalkingRoute;
import com.meituan.sankuai.map.unity.lib.network.callback.ResponseCallback;
import com.meituan.sankuai.map.unity.lib.network.httpmanager.RouteApi;
import com.meituan.sankuai.map.unity.lib.network.response.APIResponse;
import com.meituan.sankuai.map.unity.lib.network.subscriber.HttpSubscriber;
import com.meituan.sankuai.map.unity.lib.statistics.Statistics2;
import com.meituan.sankuai.map.unity.lib.utils.LatLngUtils;
import com.sankuai.meituan.mapsdk.maps.MapUtils;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.List;

public class WalkingViewModel extends AndroidViewModel {

    /**
     * Stays null until getRoutesResult or postRoutes creates it.
     */
    public MutableLiveData<APIResponse<List<WalkingRoute>>> routesResult;

    public static ChangeQuickRedirect changeQuickRedirect;

    public LiveData<APIResponse<List<WalkingRoute>>> getRoutesResult() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9279627)) {
            return (LiveData<APIResponse<List<WalkingRoute>>>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9279627);
        }
        // Lazy creation means observers and posters share one instance no matter which side
        // touches it first.
        if (routesResult == null) {
            routesResult = new MutableLiveData<>();
        }
        return routesResult;
    }

    public void fetchWalkingRoutes(String originalPoint, String destinationString, String origin, String destinationId,
                                   Lifecycle lifecycle) {
        if (PatchProxy.isSupport(new Object[]{originalPoint, destinationString, origin, destinationId, lifecycle},
                this, changeQuickRedirect, 15805283)) {
            PatchProxy.accessDispatch(new Object[]{originalPoint, destinationString, origin, destinationId, lifecycle},
                    this, changeQuickRedirect, 15805283);
            return;
        }
        // If either string does not parse, null is posted without a request, and observers treat
        // it the same as a failure.
        LatLng startLatLng = MapUtils.strToLatlng(originalPoint);
        LatLng endLatLng = MapUtils.strToLatlng(destinationString);
        if (startLatLng == null || endLatLng == null) {
            postRoutes(null);
            return;
        }

        // Both strings are parsed again here. One point outside the domestic area is enough, for
        // example a domestic start with a foreign end gives isForeign true.
        boolean isForeign = !LatLngUtils.isDomestic(MapUtils.strToLatlng(originalPoint)) ||
                !LatLngUtils.isDomestic(MapUtils.strToLatlng(destinationString));

        // The fifth argument is always null and the sixth is always "ALL".
        RouteApi.getInstance(isForeign).requestWalkingRoutes(originalPoint, destinationString, origin, destinationId, null, "ALL", new HttpSubscriber<APIResponse<List<WalkingRoute>>>(new ResponseCallback<APIResponse<List<WalkingRoute>>>() {
            @Override
            public void onSuccess(APIResponse<List<WalkingRoute>> response) {
                // Any exception thrown while posting is caught and printed, so it does not reach
                // the subscriber.
                try {
                    postRoutes(response);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // An error with message "timeout" and code 500 is reported as
                // "walking_port:500:timeout". Errors with an empty message are not reported, but
                // null is posted either way.
                if (!TextUtils.isEmpty(errorMessage)) {
                    Statistics2.INSTANCE.reportError("walking_port:" + errorCode + ":" + errorMessage);
                }

                postRoutes(null);
            }
        }, lifecycle));
    }

    public final void postRoutes(APIResponse<List<WalkingRoute>> routes) {
        if (PatchProxy.isSupport(new Object[]{routes}, this, changeQuickRedirect, 551322)) {
            PatchProxy.accessDispatch(new Object[]{routes}, this, changeQuickRedirect, 551322);
            return;
        }
        // postValue can be called from any thread. Several posts before the main thread runs
        // collapse into the last one.
        if (routesResult == null) {
            routesResult = new MutableLiveData<>();
        }
        routesResult.postValue(routes);
    }


    public WalkingViewModel(@NonNull Application application) {
        super(application);
        if (PatchProxy.isSupport(new Object[]{application}, this, changeQuickRedirect, 3301150)) {
            PatchProxy.accessDispatch(new Object[]{application}, this, changeQuickRedirect, 3301150);
        }
    }

    /**
     * Forwards a raw APIResponse, so the list type of its payload is not checked at compile time.
     */
    public static void dispatchRoutes(WalkingViewModel model, APIResponse response) {
        model.postRoutes(response);
    }
}
