/*
 * Runs paged POI searches and filter-payload lookups through ApiManager and publishes the results
 * to LiveData. searchMap keeps a page counter that is reset when reset is true and advanced only
 * when a page is accepted. Pages whose first item uses a template other than geoItemA are posted
 * as null. loadPayload reports failures through the caller's ErrorCallback instead of LiveData.
 */
package com.meituan.sankuai.map.unity.lib.modules.mapsearch.viewmodel

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.meituan.sankuai.map.unity.lib.interfaces.ErrorCallback
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.FilterPayload
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.MapSearchData
import com.meituan.sankuai.map.unity.lib.network.callback.ResponseCallback
import com.meituan.sankuai.map.unity.lib.network.httpmanager.ApiManager
import com.meituan.sankuai.map.unity.lib.network.response.ApiResponse
import com.meituan.sankuai.map.unity.lib.network.subscriber.HttpSubscriber

class MapSearchViewModel : ViewModel() {

    /**
     * Next page to request. The offset is pageIndex * pageSize, so page 1 starts at 15.
     */
    var pageIndex: Int = 0
    private var pageSize: Int = 15

    val payloadLiveData = MutableLiveData<FilterPayload?>()
    val searchLiveData = MutableLiveData<ApiResponse<MapSearchData>?>()

    fun searchMap(reset: Boolean, cityId: Long, keyword: String?,
                  fprot: String?, fpage: String?, filter: String?,
                  sortParams: String?, filterMap: Map<String, String>?,
                  userId: Long, uuid: String?, poiId: Long,
                  wifiName: String, wifiMac: String, wifiStrength: Int, wifiCur: Int,
                  versionName: String?, lifecycle: Lifecycle) {
        if (reset) pageIndex = 0
        ApiManager.getInstance().searchPoi(cityId, keyword, fprot, fpage, filter, sortParams, filterMap,
                pageIndex * pageSize, pageSize, userId, uuid, poiId, wifiName, wifiMac, wifiStrength, wifiCur, versionName,
                HttpSubscriber(object : ResponseCallback<ApiResponse<MapSearchData>?> {
                    override fun onSuccess(data: ApiResponse<MapSearchData>?) {
                        // Only results displayed with the geoItemA template are accepted
                        try {
                            // Reads the template of the first item in the first result; a null
                            // anywhere in the chain counts as "geoItemA". An empty list makes
                            // get(0) throw, and the catch below ignores it, so that page is still
                            // accepted.
                            val displayTemplate = data?.data?.searchResult?.get(0)?.items?.get(0)?.display?.displayTemplate
                                    ?: "geoItemA"
                            // A page with any other template posts null and leaves pageIndex
                            // unchanged.
                            if (displayTemplate != "geoItemA") {
                                searchLiveData.postValue(null)
                                return
                            }
                        } catch (e: Exception) {

                        }
                        pageIndex++
                        searchLiveData.postValue(data)
                    }

                    override fun onError(code: Int, message: String?) {
                        // Failures post null, the same value as a rejected template, so observers
                        // cannot tell the two apart.
                        searchLiveData.postValue(null)
                    }
                }, lifecycle)
        )
    }

    fun loadPayload(cityId: Long, keyword :String?, location: String?, cateId: String?, userId: Long,
                    poiId: Long, wifiName: String, wifiMac: String, wifiStrength: Int, wifiCur: Int,
                    versionName: String?, lifecycle: Lifecycle, error: ErrorCallback?) {
        ApiManager.getInstance().fetchFilterPayload(cityId, keyword, location, cateId, userId, poiId, wifiName,
                wifiMac, wifiStrength, wifiCur, versionName, HttpSubscriber(object : ResponseCallback<ApiResponse<FilterPayload>?> {
            override fun onSuccess(data: ApiResponse<FilterPayload>?) {
                payloadLiveData.postValue(
                        if (data != null) {
                            // Copies the requested location onto the payload before posting. If
                            // the response has no data, null is posted.
                            data.data?.location = location
                            data.data
                        } else {
                            // A null response posts an empty FilterPayload instead of null.
                            FilterPayload()
                        }
                )
            }

            override fun onError(code: Int, message: String?) {
                // Failures are not posted: payloadLiveData keeps its last value, and only the
                // message reaches the callback, if one was given.
                error?.onError(message)
            }
        }, lifecycle))
    }
}
