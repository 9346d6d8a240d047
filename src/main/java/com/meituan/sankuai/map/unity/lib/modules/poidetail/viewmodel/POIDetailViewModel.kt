/*
 * Loads the data of a POI detail screen and hands it to observers through LiveData. A POI load
 * sends a detail request and, unless skipped, a front-and-comments request, then posts both
 * results together once both have finished. Other calls fetch tab lists, nearby traffic POIs page
 * by page, and ETA figures, choosing a walking or driving route by distance and posting to the
 * first or second ETA LiveData by type. Every request is wrapped in an HttpSubscriber bound to the
 * caller's Lifecycle, and results go out with postValue. Each method first offers its call to
 * PatchProxy and skips its own body when that reports support.
 */
package com.meituan.sankuai.map.unity.lib.modules.poidetail.viewmodel

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.sankuai.map.unity.lib.interfaces.ErrorCallback
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.ETAInfo
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.ConfigInfo
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.FrontAndCommentsResult
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.POIDetail
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.POIResponse
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.PoiLocation
import com.meituan.sankuai.map.unity.lib.network.callback.ResponseCallback
import com.meituan.sankuai.map.unity.lib.network.httpmanager.ApiManager
import com.meituan.sankuai.map.unity.lib.network.httpmanager.HttpManager
import com.meituan.sankuai.map.unity.lib.network.httpmanager.RouteApi
import com.meituan.sankuai.map.unity.lib.network.response.ApiResponse
import com.meituan.sankuai.map.unity.lib.network.response.PoiTabItem
import com.meituan.sankuai.map.unity.lib.network.subscriber.HttpSubscriber

class POIDetailViewModel : ViewModel() {
    // Number of finished requests of a POI load; the results are published once both are done.
    @Volatile
    private var completedRequests = 0
    // Identifies the current POI load; answers that belong to an earlier load are ignored.
    @Volatile
    private var loadGeneration = 0
    /**
     * Detail answer of the current load. It is set to null when that request fails, and
     * publishResults reads it; being public, outside code may also replace it.
     */
    var poiResponse: POIResponse? = null
    /**
     * loadPoiDetail does not clear this, so a load that skips comments publishes whatever an
     * earlier load stored here, which is null before any load.
     */
    private var frontAndComments: FrontAndCommentsResult? = null
    val poiLiveData: MutableLiveData<POIResponse> = MutableLiveData()
    /**
     * Receives route-text ETAs and walkingType ETAs. etaSecondLiveData receives drivingType ETAs.
     */
    val etaLiveData: MutableLiveData<ETAInfo> = MutableLiveData()
    val etaSecondLiveData: MutableLiveData<ETAInfo> = MutableLiveData()
    /**
     * Zero-based page index for fetchTrafficPois. A prefetch resets it to 0 and every other call
     * advances it by one before the request is sent.
     */
    private var trafficPage = 0
    /**
     * Page size sent with every traffic request.
     */
    private var pageSize = 20

    init {
        // The init block only offers construction to PatchProxy; it has no return, so the property
        // initializers still run either way.
        if (PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeQuickRedirect, 621563)) {
            PatchProxy.accessDispatch(arrayOfNulls<Any>(0), this, changeQuickRedirect, 621563)
        }
    }

    /**
     * Shared by fetchPoiTabs, which posts PoiLocation lists, and fetchTrafficPois, which posts
     * POIDetail lists, hence List<*>. Observers cannot rely on one element type.
     */
    val poiListLiveData: MutableLiveData<List<*>> = MutableLiveData()
    val tabListLiveData: MutableLiveData<List<PoiTabItem?>> = MutableLiveData()
    val valLabLiveData: MutableLiveData<JsonObject?> = MutableLiveData()
    val configLiveData: MutableLiveData<ConfigInfo?> = MutableLiveData()
    val frontAndCommentsLiveData: MutableLiveData<FrontAndCommentsResult?> = MutableLiveData()
    /**
     * Starts a POI load. Its results reach poiLiveData and frontAndCommentsLiveData only through
     * publishResults, after both parts count as done.
     */
    fun loadPoiDetail(poiId: String?, lat: String?, lng: String?, source: String?, skipComments: Boolean, lifecycle: Lifecycle) {
        if (PatchProxy.isSupport(arrayOf<Any?>(poiId, lat, lng, source, (if (skipComments) 1 else 0).toByte(), lifecycle), this, changeQuickRedirect, 16031836)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(poiId, lat, lng, source, (if (skipComments) 1 else 0).toByte(), lifecycle), this, changeQuickRedirect, 16031836)
            return
        }
        // Bumping the generation makes callbacks of any earlier load fail their generation check.
        // Resetting the counter starts the count to 2 afresh.
        loadGeneration++
        completedRequests = 0
        fetchPoiDetail(poiId, lat, lng, source, lifecycle)
        // A skipped comments request is counted as already done, so the detail answer alone brings
        // the count to 2. Example: with skipComments true the counter is 1 here, and the detail
        // callback raises it to 2 and publishes.
        if (skipComments) completedRequests++ else fetchFrontAndComments(poiId, lifecycle)
    }

    private fun fetchPoiDetail(poiId: String?, lat: String?, lng: String?, source: String?, lifecycle: Lifecycle) {
        if (PatchProxy.isSupport(arrayOf<Any?>(poiId, lat, lng, source, lifecycle), this, changeQuickRedirect, 15661814)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(poiId, lat, lng, source, lifecycle), this, changeQuickRedirect, 15661814)
            return
        }
        // Captures the generation this request belongs to, so its callbacks can compare it with
        // loadGeneration when they run.
        val generation = loadGeneration
        val callback: ResponseCallback<POIResponse?> = object : ResponseCallback<POIResponse?> {
            override fun onSuccess(response: POIResponse?) {
                // An answer from a superseded load is dropped without touching the counter or the
                // stored response.
                if (generation != loadGeneration) return
                completedRequests++
                poiResponse = response
                // Whichever of the two answers arrives second publishes. Errors also count as
                // finished, so one failed request does not hold back the other.
                if (completedRequests == 2) {
                    publishResults()
                }
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                if (generation != loadGeneration) return
                completedRequests++
                poiResponse = null
                if (completedRequests == 2) {
                    publishResults()
                }
            }
        }
        HttpManager.getInstance().getPoiDetail(poiId, lat, lng, source, HttpSubscriber<POIResponse?>(callback, lifecycle))
    }

    private fun fetchFrontAndComments(poiId: String?, lifecycle: Lifecycle) {
        if (PatchProxy.isSupport(arrayOf<Any?>(poiId, lifecycle), this, changeQuickRedirect, 6262661)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(poiId, lifecycle), this, changeQuickRedirect, 6262661)
            return
        }
        val generation = loadGeneration
        // Mirrors the detail callback but fills frontAndComments. The two callbacks share
        // completedRequests, and that shared count is what pairs them.
        val callback: ResponseCallback<FrontAndCommentsResult> = object : ResponseCallback<FrontAndCommentsResult> {
            override fun onSuccess(response: FrontAndCommentsResult) {
                if (generation != loadGeneration) return
                completedRequests++
                frontAndComments = response
                if (completedRequests == 2) {
                    publishResults()
                }
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                if (generation != loadGeneration) return
                completedRequests++
                frontAndComments = null
                if (completedRequests == 2) {
                    publishResults()
                }
            }
        }
        HttpManager.getInstance().getFrontAndComments(poiId, HttpSubscriber<FrontAndCommentsResult>(callback, lifecycle))
    }

    /**
     * Posts the comments result first, then the POI response. Both may be null when their request
     * failed or was skipped.
     */
    private fun publishResults() {
        if (PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeQuickRedirect, 9132515)) {
            PatchProxy.accessDispatch(arrayOfNulls<Any>(0), this, changeQuickRedirect, 9132515)
            return
        }
        frontAndCommentsLiveData.postValue(frontAndComments)
        val poi = poiResponse
        if (poi != null) {
            val data = poi.poi
            // Copies the response-level integer into the inner POI's boolean. For example, 1 gives
            // true, while 0 or any other value gives false. A null inner poi is left alone.
            data?.isForeign = poi.isForeign == 1
        }
        poiLiveData.postValue(poi)
    }

    /**
     * Results go to poiListLiveData, tabListLiveData and valLabLiveData. Failures reach
     * errorCallback only.
     */
    fun fetchPoiTabs(poiId: String?, lat: String?, lng: String?, catCode: String?, sgCatCode: String?, customCat: String?, locid: String?, region: String?, os: String?, openCity: String?,
                     accuracy: String?,
                     lifecycle: Lifecycle?, errorCallback: ErrorCallback?) {
        if (PatchProxy.isSupport(arrayOf<Any?>(poiId, lat, lng, catCode, sgCatCode, customCat, locid, region, os, openCity, accuracy, lifecycle, errorCallback), this, changeQuickRedirect, 13288313)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(poiId, lat, lng, catCode, sgCatCode, customCat, locid, region, os, openCity, accuracy, lifecycle, errorCallback), this, changeQuickRedirect, 13288313)
            return
        }
        val callback: ResponseCallback<ApiResponse<MutableList<PoiLocation?>?>?> = object : ResponseCallback<ApiResponse<MutableList<PoiLocation?>?>?> {
            // A null response posts nothing and does not call errorCallback either.
            override fun onSuccess(response: ApiResponse<MutableList<PoiLocation?>?>?) {
                if (response != null) {
                    poiListLiveData.postValue(response.data)
                    tabListLiveData.postValue(response.tabList)
                    valLabLiveData.postValue(response.getValLab())
                }
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                if (errorCallback != null) {
                    errorCallback.onError(errorMsg)
                }
            }
        }
        // Arguments are passed in a different order from this method's parameters: lng goes second
        // and lat comes after os.
        ApiManager.getInstance().getPoiTabs(poiId, lng, catCode, sgCatCode, customCat, locid, region, os, lat, openCity, accuracy, HttpSubscriber<ApiResponse<MutableList<PoiLocation?>?>?>(callback, lifecycle))
    }

    /**
     * Picks the text ETA only when both user coordinates are zero or negative. For example, (0, 0)
     * goes to requestRouteTextEta, while (0, 116.3) asks for a walkingType ETA.
     */
    fun requestEtaOrFallback(poiId: Long, distance: Double, poiLat: Double, poiLng: Double, userLat: Double, userLng: Double, extra: String?, lifecycle: Lifecycle?) {
        if (PatchProxy.isSupport(arrayOf<Any?>(poiId, distance, poiLat, poiLng, userLat, userLng, extra, lifecycle), this, changeQuickRedirect, 636649)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(poiId, distance, poiLat, poiLng, userLat, userLng, extra, lifecycle), this, changeQuickRedirect, 636649)
            return
        }
        if (userLat <= 0 && userLng <= 0) {
            requestRouteTextEta(poiId, userLat, userLng, extra, lifecycle)
        } else {
            requestEta(poiId, distance, poiLat, poiLng, userLat, userLng, extra, lifecycle, walkingType)
        }
    }

    private fun requestRouteTextEta(poiId: Long, lat: Double, lng: Double, dest: String?, lifecycle: Lifecycle?) {
        if (PatchProxy.isSupport(arrayOf<Any?>(poiId, lat, lng, dest, lifecycle), this, changeQuickRedirect, 6677054)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(poiId, lat, lng, dest, lifecycle), this, changeQuickRedirect, 6677054)
            return
        }
        // Proceeds only when both coordinates are zero or negative, the same rule the caller
        // applies.
        if (lat > 0 || lng > 0) {
            return
        }
        // Success and failure both post to etaLiveData with roadInfoFlag true. A null text and a
        // failure both become an empty string.
        val callback: ResponseCallback<String?> = object : ResponseCallback<String?> {
            override fun onSuccess(text: String?) {
                val info = ETAInfo()
                info.roadInfoFlag = true
                info.etaInfo = text ?: ""
                etaLiveData.postValue(info)
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                val info = ETAInfo()
                info.roadInfoFlag = true
                info.etaInfo = ""
                etaLiveData.postValue(info)
            }
        }
        // The POI id is sent as a string, and the origin is written as "lng,lat", longitude first,
        // unlike getRoutes, which receives "lat,lng".
        HttpManager.getInstance().getEtaText("" + poiId, "" + lng + "," + lat, dest, HttpSubscriber<String?>(callback, lifecycle))
    }

    /**
     * Compared with the type argument of requestEta to choose the target LiveData: walkingType
     * posts to etaLiveData and drivingType to etaSecondLiveData.
     */
    private var walkingType = 1
    private var drivingType = 2
    fun requestEtaWalking(poiId: Long, distance: Double, poiLat: Double, poiLng: Double, userLat: Double, userLng: Double, extra: String?, lifecycle: Lifecycle?) {
        if (PatchProxy.isSupport(arrayOf<Any?>(poiId, distance, poiLat, poiLng, userLat, userLng, extra, lifecycle), this, changeQuickRedirect, 985074)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(poiId, distance, poiLat, poiLng, userLat, userLng, extra, lifecycle), this, changeQuickRedirect, 985074)
            return
        }
        requestEta(poiId, distance, poiLat, poiLng, userLat, userLng, extra, lifecycle, walkingType)
    }

    fun requestEtaDriving(poiId: Long, distance: Double, poiLat: Double, poiLng: Double, userLat: Double, userLng: Double, extra: String?, lifecycle: Lifecycle?) {
        if (PatchProxy.isSupport(arrayOf<Any?>(poiId, distance, poiLat, poiLng, userLat, userLng, extra, lifecycle), this, changeQuickRedirect, 8128949)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(poiId, distance, poiLat, poiLng, userLat, userLng, extra, lifecycle), this, changeQuickRedirect, 8128949)
            return
        }
        requestEta(poiId, distance, poiLat, poiLng, userLat, userLng, extra, lifecycle, drivingType)
    }

    /**
     * Distances under 1000 ask for a WALKING route and all others for a DRIVING route. The type
     * only selects the LiveData. A type equal to neither walkingType nor drivingType, including
     * null, posts nothing.
     */
    fun requestEta(poiId: Long, distance: Double, poiLat: Double, poiLng: Double, userLat: Double, userLng: Double, extra: String?, lifecycle: Lifecycle?, type: Int?) {
        if (PatchProxy.isSupport(arrayOf<Any?>(poiId, distance, poiLat, poiLng, userLat, userLng, extra, lifecycle, type), this, changeQuickRedirect, 15938056)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(poiId, distance, poiLat, poiLng, userLat, userLng, extra, lifecycle, type), this, changeQuickRedirect, 15938056)
            return
        }
        if (distance < 1000) {
            val callback: ResponseCallback<MutableList<ETAInfo>?> = object : ResponseCallback<MutableList<ETAInfo>?> {
                override fun onSuccess(eta: MutableList<ETAInfo>?) {
                    if (eta != null && !eta.isEmpty()) {
                        val e = eta[0]
                        // When the walking route turns out to be 1000 or longer, the request is
                        // re-issued with that distance, which takes the driving branch. Example:
                        // an input of 800 returns a walking route of 1200, then requestEta(1200)
                        // sends a DRIVING request and posts with drivingFlag true.
                        if (e.distance >= 1000) {
                            requestEta(poiId, e.distance.toDouble(), poiLat, poiLng, userLat, userLng, extra, lifecycle, type)
                            return
                        }
                        // Flags are set before initDuration and before posting, so observers
                        // receive a walking result with both flags false.
                        e.roadInfoFlag = false
                        e.drivingFlag = false
                        e.initDuration()
                        if (type == walkingType) {
                            etaLiveData.postValue(e)
                        } else if (type == drivingType) {
                            etaSecondLiveData.postValue(e)
                        }
                    }
                }

                // A failed route request posts a placeholder with roadInfoFlag true and empty
                // text, so the view can show the no-route state.
                override fun onError(errorCode: Int, errorMsg: String) {
                    val etaInfo = ETAInfo()
                    etaInfo.roadInfoFlag = true
                    etaInfo.etaInfo = ""
                    if (type == walkingType) {
                        etaLiveData.postValue(etaInfo)
                    } else if (type == drivingType) {
                        etaSecondLiveData.postValue(etaInfo)
                    }
                }
            }
            // Origin is the user and destination is the POI, each written as "lat,lng".
            RouteApi.getInstance(false).getRoutes("" + userLat + "," + userLng, "" + poiLat + "," + poiLng, "WALKING", "true", "true", "FASTEST", "BASE", HttpSubscriber<MutableList<ETAInfo>?>(callback, lifecycle))
        } else {
            val callback: ResponseCallback<MutableList<ETAInfo>?> = object : ResponseCallback<MutableList<ETAInfo>?> {
                override fun onSuccess(eta: MutableList<ETAInfo>?) {
                    // The driving branch does not recheck the returned distance. A null or empty
                    // list posts nothing.
                    if (eta != null && !eta.isEmpty()) {
                        val e = eta[0]
                        e.roadInfoFlag = false
                        e.drivingFlag = true
                        e.initDuration()
                        if (type == walkingType) {
                            etaLiveData.postValue(e)
                        } else if (type == drivingType) {
                            etaSecondLiveData.postValue(e)
                        }
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    val etaInfo = ETAInfo()
                    etaInfo.roadInfoFlag = true
                    etaInfo.etaInfo = ""
                    if (type == walkingType) {
                        etaLiveData.postValue(etaInfo)
                    } else if (type == drivingType) {
                        etaSecondLiveData.postValue(etaInfo)
                    }
                }
            }
            RouteApi.getInstance(false).getRoutes("" + userLat + "," + userLng, "" + poiLat + "," + poiLng, "DRIVING", "true", "true", "FASTEST", "BASE", HttpSubscriber<MutableList<ETAInfo>?>(callback, lifecycle))
        }
    }

    /**
     * Traffic POIs are posted to the shared poiListLiveData. Empty pages and failures reach
     * errorCallback.
     */
    fun fetchTrafficPois(lat: String?, lng: String?, trafficType: Int, poiLat: Double, poiLng: Double, apiKey: String?, keyword: String?, isPrefetch: Boolean, lifecycle: Lifecycle?, errorCallback: ErrorCallback?) {
        if (PatchProxy.isSupport(arrayOf<Any?>(lat, lng, trafficType, poiLat, poiLng, apiKey, keyword, (if (isPrefetch) 1 else 0).toByte(), lifecycle, errorCallback), this, changeQuickRedirect, 1124033)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(lat, lng, trafficType, poiLat, poiLng, apiKey, keyword, (if (isPrefetch) 1 else 0).toByte(), lifecycle, errorCallback), this, changeQuickRedirect, 1124033)
            return
        }
        // Example: a prefetch requests page 0, and the next two non-prefetch calls request pages 1
        // and 2. The page advances before the response, so a failed page is not retried by the
        // next call.
        if (isPrefetch) {
            trafficPage = 0
        } else {
            trafficPage++
        }
        HttpManager.getInstance().getTrafficPois(lat, lng, trafficType, poiLat, poiLng, apiKey, pageSize, trafficPage, keyword, HttpSubscriber(object : ResponseCallback<MutableList<POIDetail>?> {
            override fun onSuccess(pois: MutableList<POIDetail>?) {
                // A null or empty page is reported through errorCallback with an empty message
                // rather than posted.
                if (pois == null || pois.isEmpty()) {
                    if (errorCallback != null) {
                        errorCallback.onError("")
                    }
                } else {
                    for (poi in pois) {
                        // Marks every item so observers of the shared poiListLiveData can tell
                        // traffic results from tab results.
                        poi.isTrafficPOI = true
                    }
                    poiListLiveData.postValue(pois)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                if (errorCallback != null) {
                    errorCallback.onError(errorMsg)
                }
            }
        }, lifecycle))
    }

    companion object {
        /**
         * Static field that every PatchProxy check in this class receives. It stays null unless
         * set from outside.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
