/*
 * Fetches driving routes between two coordinate strings and publishes the response through
 * LiveData. A caller observes getDrivingRoutes and calls requestDrivingRoutes, and the result
 * reaches the LiveData through postDrivingRoutes. Null is posted both for unreadable input and for
 * a network error. The MutableLiveData is created lazily by whichever of the getter or the poster
 * runs first, so either call order works.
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
import com.meituan.sankuai.map.unity.lib.models.route.DrivingRoute;
import com.meituan.sankuai.map.unity.lib.network.callback.ResponseCallback;
import com.meituan.sankuai.map.unity.lib.network.httpmanager.RouteApi;
import com.meituan.sankuai.map.unity.lib.network.response.APIResponse;
import com.meituan.sankuai.map.unity.lib.network.subscriber.HttpSubscriber;
import com.meituan.sankuai.map.unity.lib.statistics.Statistics2;
import com.meituan.sankuai.map.unity.lib.utils.LatLngUtils;
import com.sankuai.meituan.mapsdk.maps.MapUtils;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.List;

public class DrivingViewModel extends AndroidViewModel {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until the first read or post; after that it is reused, so observers stay attached to
     * the same instance.
     */
    public MutableLiveData<APIResponse<List<DrivingRoute>>> drivingRoutes;
    /**
     * Subscriber of the latest request, kept so that the next call can cancel it.
     */
    public HttpSubscriber<APIResponse<List<DrivingRoute>>> subscriber;

    public LiveData<APIResponse<List<DrivingRoute>>> getDrivingRoutes() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If PatchProxy has a replacement for this method, its result is returned instead.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14951964)) {
            return (LiveData) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14951964);
        }
        if (this.drivingRoutes == null) {
            this.drivingRoutes = new MutableLiveData<>();
        }
        return this.drivingRoutes;
    }

    public void requestDrivingRoutes(String fromLatlngStr, String toLatlngStr, String fromNameStr, String toNameStr, Lifecycle lifecycle) {
        Object[] objArr = {fromLatlngStr, toLatlngStr, fromNameStr, toNameStr, lifecycle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8551430)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8551430);
            return;
        }
        LatLng drivingStartLatlng = MapUtils.strToLatlng(fromLatlngStr);
        LatLng drivingEndLatlng = MapUtils.strToLatlng(toLatlngStr);
        // If either string gives no position, null is posted at once and no request is sent, so
        // observers see the same value as for a failed request.
        if (drivingStartLatlng == null || drivingEndLatlng == null) {
            postDrivingRoutes(null);
            return;
        }
        // These checks only choose which RouteApi instance is used: getInstance receives true when
        // either end fails checkLatLng.
        boolean strategyStart = LatLngUtils.checkLatLng(MapUtils.strToLatlng(fromLatlngStr));
        boolean strategyEnd = LatLngUtils.checkLatLng(MapUtils.strToLatlng(toLatlngStr));
        // Cancel a previous request that is still running
        if (this.subscriber != null && !this.subscriber.isUnsubscribed()) {
            // The unsubscribe call is wrapped, so an exception from it cannot stop the new request
            // from being sent.
            try {
                this.subscriber.unsubscribe();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The new subscriber is bound to the given lifecycle and forwards both outcomes to
        // postDrivingRoutes.
        this.subscriber = new HttpSubscriber<>(new ResponseCallback<APIResponse<List<DrivingRoute>>>() {
            @Override 
            public void onSuccess(APIResponse<List<DrivingRoute>> data) {
                // An exception while posting is printed and dropped, so it never reaches the
                // subscriber.
                try {
                    DrivingViewModel.deliverDrivingResponse(DrivingViewModel.this, data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override 
            public void onError(int error, String errorMsg) {
                // Only errors that carry a message are reported, as driving_port:code:message;
                // observers get null either way.
                if (!TextUtils.isEmpty(errorMsg)) {
                    Statistics2.reporter.report("driving_port:" + error + ":" + errorMsg);
                }
                DrivingViewModel.deliverDrivingResponse(DrivingViewModel.this, null);
            }

        }, lifecycle);

        // The route options are fixed here: two "true" flags, "FASTEST" and "ALL".
        RouteApi.getInstance(!strategyStart || !strategyEnd).
                requestDrivingRoute(fromLatlngStr, toLatlngStr, fromNameStr, toNameStr, "true",
                        "true", "FASTEST", "ALL", this.subscriber);
    }

    /**
     * Static bridge called from the anonymous callback; it passes the raw response on unchanged.
     */
    public static void deliverDrivingResponse(DrivingViewModel obj, APIResponse result) {
        obj.postDrivingRoutes(result);
    }

    public final void postDrivingRoutes(APIResponse<List<DrivingRoute>> drivingRoutes) {
        Object[] objArr = {drivingRoutes};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13737200)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13737200);
            return;
        }
        if (this.drivingRoutes == null) {
            this.drivingRoutes = new MutableLiveData<>();
        }
        // postValue hands the value to the main thread, so it can be called from a network thread;
        // if several values are posted before that runs, observers get only the last.
        this.drivingRoutes.postValue(drivingRoutes);
    }

    public DrivingViewModel(@NonNull Application application) {
        super(application);
        Object[] objArr = {application};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7684144)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7684144);
        }
    }

}
