/*
 * Runs paged food searches and filter and category-count lookups through FoodHttpManager, and
 * publishes each result to LiveData for the screen to observe. requestFirstType and
 * requestSecondType call requestFood, which collects device, user and app details from the context
 * and passes them to loadFood. loadFood chooses either the plain search or the keyword search,
 * then sends the reply to one of two LiveData channels based on type. One pageIndex is shared by
 * both channels: it is reset on a first load and advanced on each success, so every request starts
 * at offset pageIndex * pageSize. fetchFilter keeps only one merge subscriber and unsubscribes the
 * previous one before starting a new request.
 */
package com.meituan.sankuai.map.unity.lib.modules.mapsearch.viewmodel

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.content.Context
import android.text.TextUtils
import com.meituan.passport.UserCenter
import com.meituan.sankuai.map.unity.lib.base.BaseActivity
import com.meituan.sankuai.map.unity.lib.common.Constants
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.CateCountResponse
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.FilterResponse
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.FoodSearchParam
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.FoodData
import com.meituan.sankuai.map.unity.lib.network.callback.ResponseCallback
import com.meituan.sankuai.map.unity.lib.network.httpmanager.FoodHttpManager
import com.meituan.sankuai.map.unity.lib.network.response.ApiResponse
import com.meituan.sankuai.map.unity.lib.network.subscriber.HttpSubscriber
import com.meituan.sankuai.map.unity.lib.network.subscriber.MergeHttpSubscriber
import com.meituan.sankuai.map.unity.lib.utils.AppInfoManager
import com.meituan.sankuai.map.unity.lib.utils.DensityUtils

class FoodMapSearchViewModel : ViewModel() {

    /**
     * Zero-based page counter shared by all food searches, whatever their type. It only advances
     * in onSuccess, so after a failed request the next call asks for the same offset again.
     */
    var pageIndex: Int = 0
    /**
     * Items per page. With pageIndex 2, the next request starts at offset 2 * 15 = 30.
     */
    var pageSize: Int = 15
    /**
     * Holds the subscriber from the latest fetchFilter call so the next call can cancel it. It is
     * null until the first fetch.
     */
    private var mergeSubscriber: MergeHttpSubscriber? = null

    /**
     * Only secondType is tested in loadFood. Any other value, including firstType and thirdType,
     * sends results to firstFoodLiveData.
     */
    val firstType: Int = 1
    private val secondType: Int = 2
    val thirdType: Int = 3

    val filterLiveData = MutableLiveData<FilterResponse?>()
    val cateCountLiveData = MutableLiveData<CateCountResponse?>()
    /**
     * A null value on either food channel means the request failed. postValue delivers on the main
     * thread, and if several posts arrive before delivery, observers see only the last one.
     */
    val firstFoodLiveData = MutableLiveData<ApiResponse<FoodData>?>()
    val secondFoodLiveData = MutableLiveData<ApiResponse<FoodData>?>()

    /**
     * Most parameters have empty defaults so a caller can pass only what it has; requestFood fills
     * in the device and user fields.
     */
    fun loadFood(
            context: Context,
            type: Int = firstType,
            firstLoad: Boolean = true,
            keyword: String? = null,
            myPos: String = "",
            cityID: Int = 0,
            lat: String? = null,
            lng: String? = null,
            isLocal: Int = 1,
            newStyle: String? = null,
            globalIdForFilterBar: String? = null,
            selectPos: String? = null,
            useSelectPos: Boolean? = null,
            tagTypeForFilterBar: String? = null,
            tagContentForFilterBar: String? = null,
            uuid: String? = null,
            userID: Long = -1,
            wifiName: String = "",
            wifiMac: String = "",
            wifiStrength: Int = 0,
            wifiCur: Int = 0,
            version_name: String? = null,
            filterMap: Map<String, String>? = null,
            lifecycle: Lifecycle
    ) {
        // A first load starts again at offset 0. Otherwise the call continues from the page after
        // the last successful one.
        if (firstLoad) {
            pageIndex = 0
        }
        // isEmpty treats null and "" the same, so both take the filter-bar search. A non-empty
        // keyword takes the keyword search, which sends no filter-bar fields.
        if (TextUtils.isEmpty(keyword)) {

            // The seven null arguments in the middle are search fields this path never sets.
            FoodHttpManager.getInstance(context)
                .searchFood(
                    myPos,
                    cityID,
                    pageIndex * pageSize,
                    pageSize,
                    lat,
                    lng,
                    isLocal,
                    newStyle,
                    globalIdForFilterBar,
                    selectPos,
                    useSelectPos,
                    tagTypeForFilterBar,
                    tagContentForFilterBar,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    uuid,
                    userID,
                    wifiName,
                    wifiMac,
                    wifiStrength,
                    wifiCur,
                    version_name,
                    filterMap,
                    HttpSubscriber(object : ResponseCallback<ApiResponse<FoodData>?>() {
                        override fun onSuccess(data: ApiResponse<FoodData>?) {
                            // The page is counted before the data is posted, so an observer that
                            // asks for the next page at once already gets the next offset.
                            pageIndex++
                            if (type == secondType) {
                                secondFoodLiveData.postValue(data)
                            } else {
                                firstFoodLiveData.postValue(data)
                            }
                        }

                        // The error code and message are dropped; observers only see null and
                        // cannot tell why the page failed.
                        override fun onError(code: Int, message: String?) {
                            if (type == secondType) {
                                secondFoodLiveData.postValue(null)
                            } else {
                                firstFoodLiveData.postValue(null)
                            }
                        }
                    }, lifecycle)
                )
        } else {
            FoodHttpManager.getInstance(context)
                .searchFoodByKeyword(
                    keyword,
                    myPos,
                    cityID,
                    pageIndex * pageSize,
                    pageSize,
                    lat,
                    lng,
                    isLocal,
                    uuid,
                    userID,
                    wifiName,
                    wifiMac,
                    wifiStrength,
                    wifiCur,
                    version_name,
                    filterMap,
                    HttpSubscriber(object : ResponseCallback<ApiResponse<FoodData>?>() {
                        override fun onSuccess(data: ApiResponse<FoodData>?) {
                            // Same handling as the filter-bar path: advance the page, then route
                            // the result by type.
                            pageIndex++
                            if (type == secondType) {
                                secondFoodLiveData.postValue(data)
                            } else {
                                firstFoodLiveData.postValue(data)
                            }
                        }

                        override fun onError(code: Int, message: String?) {
                            if (type == secondType) {
                                secondFoodLiveData.postValue(null)
                            } else {
                                firstFoodLiveData.postValue(null)
                            }
                        }
                    }, lifecycle)
                )
        }
    }

    fun requestFood(
            context: Context,
            firstload: Boolean,
            type: Int,
            param: FoodSearchParam
    ) {
        val keyword = param.keyword
        val position = param.position
        // loadFood takes the city id as an Int, so it is converted here.
        val cityId = param.cityId.toInt()
        val lat = param.lat?.toString()
        val lng = param.lng?.toString()
        // The request sends 1 or 0 instead of a Boolean.
        val is_local = if (param.isLocal) 1 else 0
        val uuid = AppInfoManager.getInstance().getUuid(context);
        val userId = UserCenter.getInstance(context).userId
        val wifiName = DensityUtils.getWifiName(context);
        val wifiMac = DensityUtils.getWifiMac(context);
        val wifiStrength = DensityUtils.getWifiStrength(context);
        val wifiCur = DensityUtils.getWifiCur(context);
        val versionName = Constants.getAppVersionName(context)
        val filterMap = param.filterMap
        // The context must be a BaseActivity; any other Context throws ClassCastException here,
        // before any request is sent.
        val lifecycle = (context as BaseActivity).getLifecycle()
        // Positional call: the six nulls fill newStyle through tagContentForFilterBar, so searches
        // started here never send filter-bar fields.
        loadFood(context, type, firstload, keyword, position, cityId, lat, lng, is_local,
                null, null, null, null, null, null, uuid,
                userId, wifiName, wifiMac, wifiStrength, wifiCur, versionName, filterMap, lifecycle)
    }

    fun fetchFilter(context: Context, lifecycle: Lifecycle, cityId: String?, cateType: String?, cateId: String, areaId: String) {
        // Cancels a filter request that is still running, so an older reply cannot overwrite
        // filterLiveData after a newer one. Exceptions from unsubscribing are only printed.
        if (mergeSubscriber != null) {
            if (!mergeSubscriber!!.isUnsubscribed()) {
                try {
                    mergeSubscriber!!.unsubscribe()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        mergeSubscriber = MergeHttpSubscriber(object : ResponseCallback<FilterResponse>() {

            override fun onSuccess(data: FilterResponse?) {
                filterLiveData.postValue(data)
            }

            override fun onError(code: Int, message: String?) {
                filterLiveData.postValue(null)
            }
        }, lifecycle)
        // A null cateType is sent as "0".
        FoodHttpManager.getInstance(context).fetchFilter(mergeSubscriber, cityId, cateType
                ?: "0", cateId, areaId)

    }

    fun fetchCateCount(context: Context, lifecycle: Lifecycle, cityID: String, cateId: String, areaId: String, q: String) {
        FoodHttpManager.getInstance(context).fetchCateCount(HttpSubscriber(object : ResponseCallback<ApiResponse<CateCountResponse>?>() {
            override fun onSuccess(response: ApiResponse<CateCountResponse>?) {
                // A response with no data posts nothing and leaves the previous count in place,
                // while an error posts null.
                val data = response?.getData() ?: return
                cateCountLiveData.postValue(data)
            }

            override fun onError(code: Int, message: String?) {
                cateCountLiveData.postValue(null)
            }

        }, lifecycle), cityID, cateId, areaId, q)


    }

    fun requestSecondType(
            context: Context,
            firstload: Boolean,
            foodSearchParamModel: FoodSearchParam
    ) {
        // Results of this request go to secondFoodLiveData.
        requestFood(context, firstload, secondType, foodSearchParamModel)
    }

    fun requestFirstType(
            context: Context,
            firstload: Boolean,
            foodSearchParamModel: FoodSearchParam
    ) {
        requestFood(context, firstload, firstType, foodSearchParamModel)
    }

    /**
     * Publishes a response obtained elsewhere on the first channel, without changing pageIndex.
     */
    fun postResponse(response: ApiResponse<FoodData>) {
        firstFoodLiveData.postValue(response)
    }
}
