/*
 * Builds the URI for the MRN food filter page, carrying titles, filter options, data, the default
 * selection and the device uuid and version as query parameters. Callers set this state through
 * configure and setUuidAndVersion, and getPageUri reads it back. The fields live in the companion,
 * so they are shared by every instance, and both setters should run before the container asks for
 * the URI. A string field that was never set goes out as an empty string, and the instance cache
 * is emptied when the view is destroyed.
 */
package com.meituan.sankuai.map.unity.lib.modules.mapsearch.fragment

import android.net.Uri
import com.google.gson.JsonElement
import com.meituan.android.mrn.container.MrnBaseFragment

class FoodFilterMRNFragment: MrnBaseFragment() {

    companion object{

        var options: JsonElement?=null
        var data: JsonElement? = null
        var defaultSelected: JsonElement? = null
        var title: String = ""
        var type: String = ""
        var showType: String = ""
        var mapSearchQuery: String = ""
        var bidName: String = ""
        var category: String = "food"

        var uuid: String = "";
        var versionName: String = "";

        /**
         * Overwrites all eight filter fields together, so a value that is left out of one call
         * cannot linger from an earlier one.
         */
        fun configure(title: String, type: String, showType: String, options: JsonElement?,
                      defaultSelected: JsonElement?, mapSearchQuery: String, bidName: String, data: JsonElement?){
            this.title = title
            this.type = type
            this.showType = showType
            this.options = options
            this.data = data
            this.defaultSelected = defaultSelected
            this.mapSearchQuery=mapSearchQuery
            this.bidName=bidName
        }

        /**
         * These two are kept apart from configure, so a later configure call leaves the uuid and
         * version in place.
         */
        fun setUuidAndVersion(uuid: String, versionName: String) {
            this.uuid = uuid;
            this.versionName = versionName;
        }
    }

    /**
     * Emptied in onDestroyView through clearCache, and the safe call skips it while it is null.
     */
    var cache: HashMap<*, *>?=null


    public override fun getPageUri(): Uri {
        var builder = Uri.Builder()
            .appendQueryParameter("mrn_biz", "map")
            .appendQueryParameter("mrn_entry", "map-search-filter-meishi")
            .appendQueryParameter("mrn_component", "map-search-filter-meishi")
            .appendQueryParameter("mapsource", "map")
            .appendQueryParameter("uuid", uuid)
            .appendQueryParameter("versionName", versionName)

            .appendQueryParameter("title", title)
            .appendQueryParameter("type", type)
            .appendQueryParameter("showType", showType)
            .appendQueryParameter("mapSearchQuery", mapSearchQuery)
            .appendQueryParameter("bidName", bidName)

        // A null defaultSelected goes out as the text "null", because Kotlin's toString on a
        // nullable value returns that instead of throwing. Unlike options and data, it gets no
        // "[]" fallback.
        builder.appendQueryParameter("defaultSelected", defaultSelected.toString())

        // Missing options or data are sent as an empty JSON array
        if (options!=null){
            // A Gson JsonElement's toString gives compact JSON, so an array of "a" and "b" is sent
            // as ["a","b"].
            builder.appendQueryParameter("options", options.toString())
        }else{
            builder.appendQueryParameter("options", "[]")
        }
        if (data!=null){
            builder.appendQueryParameter("data", data.toString())
        }else{
            builder.appendQueryParameter("data", "[]")
        }

        return builder.build()
    }




    fun clearCache() {
        cache?.clear()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

}
