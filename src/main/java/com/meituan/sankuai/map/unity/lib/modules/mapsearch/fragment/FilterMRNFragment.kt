/*
 * Builds the URI that an MRN container fragment loads for the map search filter page, carrying the
 * current filter state as query parameters. Callers store that state through the companion's
 * update, and getPageUri reads it back, so update has to run before the URI is requested. The
 * state lives in the companion, so every instance sees the last values set. When the view is
 * destroyed, the instance's cache map is emptied.
 */
package com.meituan.sankuai.map.unity.lib.modules.mapsearch.fragment

import android.net.Uri
import com.meituan.android.mrn.container.MrnBaseFragment
import org.json.JSONArray
import org.json.JSONObject

class FilterMRNFragment : MrnBaseFragment() {

    var cache: HashMap<*, *>? = null

    companion object {
        var filterType = ""
        var detail: Any = JSONObject()
        var defaultSelected = JSONArray()
        var hotelTimeCond: String = ""

        fun update(type: String, detailData: Any,defaultSelectedData: JSONArray,hotelTimeCond: String) {
            filterType = type
            detail = detailData
            defaultSelected = defaultSelectedData
            this.hotelTimeCond = hotelTimeCond
        }
    }


    public override fun getPageUri(): Uri {
        var builder = Uri.Builder()
            .appendQueryParameter("mrn_biz", "map")
            .appendQueryParameter("mrn_entry", "map-search-filter")
            .appendQueryParameter("mrn_component", "map-search-filter")

        // Here detail and defaultSelected are turned into their toString text, so a JSONObject or
        // JSONArray goes out as JSON text.
        builder.appendQueryParameter("filterType", filterType)
            .appendQueryParameter("detail", detail.toString())
            .appendQueryParameter("defaultSelected", defaultSelected.toString())
            .appendQueryParameter("hotelTimeCond", hotelTimeCond)
        var uri = builder.build()
        return uri
    }

    fun clearCache() {
        cache?.clear()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }
}
