/*
 * Fetches riding routes between two coordinate strings and publishes the response through
 * LiveData. The MutableLiveData is created lazily and shared by getRidingRoutes and
 * postRidingRoutes. Null is posted for unreadable input or a network error. No subscriber is
 * stored, so a new call does not cancel an earlier one, and whichever response is posted last is
 * what observers keep.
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
import com.meituan.sankuai.map.unity.lib.models.route.RidingRoute;
import com.meituan.sankuai.map.unity.lib.network.callback.ResponseCallback;
import com.meituan.sankuai.map.unity.lib.network.httpmanager.RouteApi;
import com.meituan.sankuai.map.unity.lib.network.response.APIResponse;
import com.meituan.sankuai.map.unity.lib.network.subscriber.HttpSubscriber;
import com.meituan.sankuai.map.unity.lib.statistics.Statistics2;
import com.meituan.sankuai.map.unity.lib.utils.LatLngUtils;
import com.sankuai.meituan.mapsdk.maps.MapUtils;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.List;

public class RiddingViewModel extends AndroidViewModel {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created on the first read or post and then kept, so observers stay attached to one instance.
     */
    public MutableLiveData<APIResponse<List<RidingRoute>>> ridingRoutes;

    public LiveData<APIResponse<List<RidingRoute>>>  getRidingRoutes() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If PatchProxy has a replacement for this method, its result is returned instead.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14180919)) {
            return (LiveData) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14180919);
        }
        if (this.ridingRoutes == null) {
            this.ridingRoutes = new MutableLiveData<>();
        }
        return this.ridingRoutes;
    }

    public void requestRidingRoutes(String fromLatlngStr, String toLatlngStr, String fromNameStr, String toNameStr, Lifecycle lifecycle) {
        Object[] objArr = {fromLatlngStr, toLatlngStr, fromNameStr, toNameStr, lifecycle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4170431)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4170431);
            return;
        }
        LatLng ridingStartLatlng = MapUtils.strToLatlng(fromLatlngStr);
        LatLng ridingEndLatlng = MapUtils.strToLatlng(toLatlngStr);
        // If either string yields no position, null is posted right away and no request goes out,
        // matching what observers see after a network error.
        if (ridingStartLatlng == null || ridingEndLatlng == null) {
            postRidingRoutes(null);
            return;
        }
        // The flag passed to getInstance is true when either end fails checkLatLng; it only picks
        // the RouteApi instance.
        boolean strategyStart = LatLngUtils.checkLatLng(MapUtils.strToLatlng(fromLatlngStr));
        boolean strategyEnd = LatLngUtils.checkLatLng(MapUtils.strToLatlng(toLatlngStr));
        // The fifth argument is null and the sixth is "ALL"; the anonymous subscriber is tied to
        // the lifecycle argument.
        RouteApi.getInstance(!strategyStart || !strategyEnd).requestRidingRoute(fromLatlngStr, toLatlngStr,
                fromNameStr, toNameStr, null,
                "ALL",new HttpSubscriber<>(new ResponseCallback<APIResponse<List<RidingRoute>>>() {
            @Override 
            public void onSuccess(APIResponse<List<RidingRoute>> data) {
                // A failure while posting is printed and swallowed, so it does not reach the
                // subscriber.
                try {
                    RiddingViewModel.deliverRidingResponse(RiddingViewModel.this, data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override 
            public void onError(int error, String errorMsg) {
                // An error is reported as ridding_port:code:message only when a message exists;
                // null is posted regardless.
                if (!TextUtils.isEmpty(errorMsg)) {
                    Statistics2.reporter.report("ridding_port:" + error + ":" + errorMsg);
                }
                RiddingViewModel.deliverRidingResponse(RiddingViewModel.this, null);
            }

        }, lifecycle));
    }

    /**
     * Static bridge used by the anonymous callback; it forwards the response unchanged.
     */
    public static void deliverRidingResponse(RiddingViewModel obj, APIResponse result) {
        obj.postRidingRoutes(result);
    }

    public final void postRidingRoutes(APIResponse<List<RidingRoute>> ridingRoutes) {
        Object[] objArr = {ridingRoutes};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11587944)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11587944);
            return;
        }
        if (this.ridingRoutes == null) {
            this.ridingRoutes = new MutableLiveData<>();
        }
        // postValue moves delivery to the main thread, so network threads may call it; if values
        // are posted in quick succession before delivery, only the last one reaches observers.
        this.ridingRoutes.postValue(ridingRoutes);
    }

    public RiddingViewModel(@NonNull Application application) {
        super(application);
        Object[] objArr = {application};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11499937)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11499937);
        }
    }

}
