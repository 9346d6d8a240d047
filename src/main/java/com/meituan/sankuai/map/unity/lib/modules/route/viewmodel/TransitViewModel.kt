/*
 * Requests transit routes, arrival-time estimates, bus cards and subway line colors, and publishes
 * each outcome through the MutableLiveData fields that the UI observes. Each load method wraps a
 * ResponseCallback in an HttpSubscriber tied to the caller's Lifecycle, then sends it through
 * HttpManager or RouteApi. A success posts the response. An error logs a tagged "tag:code:message"
 * line when the message is non-empty and then posts null, so observers read null as both failure
 * and missing input. Only loadCad keeps its subscriber, so it alone cancels its previous request;
 * the other loads keep no handle to earlier calls.
 */
package com.meituan.sankuai.map.unity.lib.modules.route.viewmodel

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.sankuai.map.unity.lib.models.route.TransitRoute
import com.meituan.sankuai.map.unity.lib.modules.route.model.BusCardsResult
import com.meituan.sankuai.map.unity.lib.modules.route.model.TransitEtaResult
import com.meituan.sankuai.map.unity.lib.modules.transit.model.SubwayColorModel
import com.meituan.sankuai.map.unity.lib.network.callback.ResponseCallback
import com.meituan.sankuai.map.unity.lib.network.httpmanager.HttpManager
import com.meituan.sankuai.map.unity.lib.network.httpmanager.RouteApi
import com.meituan.sankuai.map.unity.lib.network.response.APIResponse
import com.meituan.sankuai.map.unity.lib.network.subscriber.HttpSubscriber
import com.meituan.sankuai.map.unity.lib.statistics.Statistics2
import com.meituan.sankuai.map.unity.lib.utils.LatLngUtils
import com.sankuai.meituan.mapsdk.maps.MapUtils

/**
 * Extends AndroidViewModel, so these LiveData fields outlive configuration changes, while each
 * request is still tied to the Lifecycle passed to its load call.
 */
public class TransitViewModel constructor(app: Application) : AndroidViewModel(app) {

    /**
     * Receives null when either coordinate string fails to parse or the route request errors, as
     * well as real responses.
     */
    public var routeResult = MutableLiveData<APIResponse<List<TransitRoute>>>()
    /**
     * Receives null when start or routeId is missing, when the response is null, or when the
     * request errors.
     */
    public var etaResult = MutableLiveData<APIResponse<TransitEtaResult>>()
    /**
     * Receives null on error; on success it receives the result as delivered, which may itself be
     * null.
     */
    public var cadData = MutableLiveData<BusCardsResult>()
    public var subwayColors = MutableLiveData<List<SubwayColorModel>>()
    /**
     * Only loadCad sets and reads this handle, so that each new bus-card request can cancel the
     * one before it.
     */
    private var subscriber: HttpSubscriber<BusCardsResult>? = null

    /**
     * Uses postValue, so network callbacks on any thread can call this; observers get the value on
     * the main thread.
     */
    fun setRouteResult(result: APIResponse<List<TransitRoute>>?) {
        if (PatchProxy.isSupport(arrayOf(result), this, changeQuickRedirect, 15248303)) {
            PatchProxy.accessDispatch(arrayOf(result), this, changeQuickRedirect, 15248303);
            return;
        }
        this.routeResult.postValue(result)
    }

    public fun loadCad(start: String?, end: String?, time: String?, lifecycle: Lifecycle) {
        if (PatchProxy.isSupport(arrayOf(start, end, time, lifecycle), this, changeQuickRedirect, 9831466)) {
            PatchProxy.accessDispatch(arrayOf(start, end, time, lifecycle), this, changeQuickRedirect, 9831466);
            return;
        }
        // A failure while unsubscribing is printed and ignored, so the new request below is still
        // sent.
        try {
            // cancel the previous request that is still running
            if (subscriber != null && !subscriber!!.isUnsubscribed()) {
                subscriber?.unsubscribe();
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The new subscriber is stored before the request goes out, so the next loadCad call can
        // cancel it.
        subscriber = HttpSubscriber(object : ResponseCallback<BusCardsResult> {
            override fun onError(errorCode: Int, errorMsg: String) {
                if (errorMsg.isNotEmpty()) {
                    Statistics2.logError("transit_cad:" + errorCode + ":" + errorMsg)
                }
                cadData.postValue(null)
            }

            override fun onSuccess(result: BusCardsResult?) {
                cadData.postValue(result)
            }
        }, lifecycle)
        // getBusCards takes time first, then start and end, which differs from this method's
        // parameter order.
        HttpManager.getInstance().getBusCards(time, start, end, subscriber)
    }

    fun loadRoutes(start: String?, end: String?, time: String?, city: String?, lifecycle: Lifecycle) {
        if (PatchProxy.isSupport(arrayOf(start, end, time, city, lifecycle), this, changeQuickRedirect, 5736675)) {
            PatchProxy.accessDispatch(arrayOf(start, end, time, city, lifecycle), this, changeQuickRedirect, 5736675);
            return;
        }
        // Both strings must parse into coordinates; if either gives null, a null result is posted
        // and no request is made.
        var locStart = MapUtils.strToLatlng(start)
        var locEnd = MapUtils.strToLatlng(end)
        if (locStart == null || locEnd == null) {
            setRouteResult(null)
        } else {
            // If either endpoint is outside the domestic area, RouteApi.getInstance(true) is used;
            // only when both are domestic does the else branch use getInstance(false).
            if (!LatLngUtils.isDomestic(MapUtils.strToLatlng(start)) || !LatLngUtils.isDomestic(MapUtils.strToLatlng(end))) {
                var api = RouteApi.getInstance(true)
                api.getTransitRoutes(start, end, time, city, null, "ALL", HttpSubscriber(object : ResponseCallback<APIResponse<List<TransitRoute>>> {
                    override fun onSuccess(resp: APIResponse<List<TransitRoute>>) {
                        // Any exception thrown while posting is printed here, so it never reaches
                        // the network layer's callback code.
                        try {
                            setRouteResult(resp)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onError(errorCode: Int, errorMsg: String) {
                        if (errorMsg.isNotEmpty()) {
                            Statistics2.logError("transit_port:" + errorCode + ":" + errorMsg)
                        }
                        setRouteResult(null)
                    }
                }, lifecycle))
            } else {
                var api = RouteApi.getInstance(false)
                api.getTransitRoutes(start, end, time, city, null, "ALL", HttpSubscriber(object : ResponseCallback<APIResponse<List<TransitRoute>>> {
                    override fun onSuccess(resp: APIResponse<List<TransitRoute>>) {
                        try {
                            setRouteResult(resp)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onError(errorCode: Int, errorMsg: String) {
                        if (errorMsg.isNotEmpty()) {
                            Statistics2.logError("transit_port:" + errorCode + ":" + errorMsg)
                        }
                        setRouteResult(null)
                    }
                }, lifecycle))
            }
        }
    }

    /**
     * Unlike loadRoutes, this always uses RouteApi.getInstance(false) and does not check whether
     * start is domestic.
     */
    fun loadEta(start: String?, routeId: String?, time: String?, lifecycle: Lifecycle) {
        if (PatchProxy.isSupport(arrayOf(start, routeId, time, lifecycle), this, changeQuickRedirect, 7234423)) {
            PatchProxy.accessDispatch(arrayOf(start, routeId, time, lifecycle), this, changeQuickRedirect, 7234423);
            return;
        }
        if (start == null || routeId == null) {
            etaResult.postValue(null)
        } else {
            var api = RouteApi.getInstance(false)
            api.getTransitEta(start, routeId, time, HttpSubscriber(object : ResponseCallback<APIResponse<TransitEtaResult>> {
                override fun onSuccess(resp: APIResponse<TransitEtaResult>?) {
                    // A null response is posted as null, the same value that the error path posts.
                    if (resp != null) {
                        etaResult.postValue(resp)
                    } else {
                        etaResult.postValue(null)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    if (errorMsg.isNotEmpty()) {
                        Statistics2.logError("transit_eta:" + errorCode + ":" + errorMsg)
                    }
                    etaResult.postValue(null)
                }
            }, lifecycle))
        }
    }

    /**
     * Returns the same mutable object as etaResult, so callers can also post to it.
     */
    fun getEtaLiveData(): MutableLiveData<APIResponse<TransitEtaResult>> = etaResult

    /**
     * Returns the same object as routeResult, typed as read-only LiveData so callers can only
     * observe it.
     */
    fun getRouteLiveData(): LiveData<APIResponse<List<TransitRoute>>> = routeResult

    /**
     * Unlike the other loads, no null check is made; lineData is passed to getSubwayColors
     * unchanged.
     */
    fun loadSubwayColors(lineData: String, lifecycle: Lifecycle) {
        if (PatchProxy.isSupport(arrayOf(lineData, lifecycle), this, changeQuickRedirect, 1908324)) {
            PatchProxy.accessDispatch(arrayOf(lineData, lifecycle), this, changeQuickRedirect, 1908324);
            return;
        }
        HttpManager.getInstance().getSubwayColors(lineData, HttpSubscriber(object : ResponseCallback<List<SubwayColorModel>> {
            override fun onError(errorCode: Int, errorMsg: String) {
                if (errorMsg.isNotEmpty()) {
                    Statistics2.logError("subway_color:" + errorCode + ":" + errorMsg)
                }
                subwayColors.postValue(null)
            }

            override fun onSuccess(result: List<SubwayColorModel>) {
                subwayColors.postValue(result)
            }
        }, lifecycle))
    }

    /**
     * This one static field is shared by all instances, and every method passes it to
     * PatchProxy.isSupport before running its own body.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
