/*
 * Works as a pass-through screen for VIEW intents. onCreate checks the URI host and path against
 * string resources and hands the URI to one of three parsers, which read query parameters and
 * launch the POI detail, map search or route planning screen. Missing or unparsable numbers become
 * defaults instead of errors. After the POI detail and route launches, this activity finishes at
 * once. After a successful search launch it stays open, and onActivityResult copies whatever
 * result comes back into its own result before finishing.
 */
package com.meituan.sankuai.map.unity.lib.modules.deliver

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.text.TextUtils
import com.meituan.sankuai.map.unity.lib.StringRes2
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.MapSearchActivity
import com.meituan.sankuai.map.unity.lib.modules.poidetail.POIDetailActivity
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.POIDetail
import com.meituan.sankuai.map.unity.lib.modules.route.MainRouteActivity
import com.meituan.sankuai.map.unity.lib.utils.LatLngUtils
import com.meituan.sankuai.map.unity.lib.utils.LogUtils2
import com.sankuai.meituan.mapsdk.maps.MapUtils
import com.sankuai.meituan.mapsdk.maps.model.LatLng

class RaiseUpDeliverActivity : AppCompatActivity() {

    /**
     * Because && binds tighter than ||, this reads as: null, or empty, or not one of the five
     * modes. The comparison is case-sensitive (ignoreCase is false), so "Walking" counts as
     * invalid while "walking" is valid.
     */
    fun isModeInvalid(mode: String?): Boolean {
        return mode == null || mode.isEmpty() || !mode.equals(
            "walking",
            false
        ) && !mode.equals("riding", false) && !mode.equals(
            "transit",
            false
        ) && !mode.equals("driving", false) && !mode.equals("taxi", false)
    }

    @Suppress("LongMethod")
    fun openRouteFromUri(data: Uri) {
        // All route inputs are raw query strings. Each of them may be null, and none is checked
        // for format at this point.
        var mapSource = data.getQueryParameter("mapsource")
        val sName = data.getQueryParameter("sname")
        val sLat = data.getQueryParameter("slat")
        val sLon = data.getQueryParameter("slon")
        val sId = data.getQueryParameter("spoi_id")
        val stxId = data.getQueryParameter("stpoi_id")
        val dName =
            data.getQueryParameter("dname")
        val dLat = data.getQueryParameter("dlat")
        val dLon = data.getQueryParameter("dlon")
        val dId = data.getQueryParameter("dpoi_id")
        val dtxId =
            data.getQueryParameter("dtpoi_id")
        var mode = data.getQueryParameter("mode")
        var distance = data.getQueryParameter("distance")

        var sPOIDetail: POIDetail? = null
        var dPOIDetail: POIDetail? = null
        //判断起点信息
        if (sLat != null && sLat.length > 0 && sLon != null && sLon.length > 0 && LatLngUtils.parseLatLng(
                "$sLat,$sLon"
            ) != null && sName != null && sName.length > 0 && LatLngUtils.isValidLatLng(
                sLat.toDouble(),
                sLon.toDouble()
            )
        ) {
            // A start is built only when its latitude, longitude and name are non-empty,
            // parseLatLng accepts "lat,lon" and isValidLatLng passes. The helpers parse the same
            // strings again here, and a missing or non-numeric spoi_id gives an id of 0.
            sPOIDetail = POIDetail().apply {
                latitude = parseDoubleOrZero(sLat)
                longitude = parseDoubleOrZero(sLon)
                txpoiid = stxId
                name = sName
                id = parseLongOrZero(sId)
            }
        }
        if (dLat != null && dLat.length > 0 && dLon != null && dLon.length > 0 && LatLngUtils.parseLatLng(
                "$dLat,$dLon"
            ) != null && dName != null && dName.length > 0 && LatLngUtils.isValidLatLng(
                dLat.toDouble(),
                dLon.toDouble()
            )
        ) {
            // The destination uses the same rule as the start, with the d-prefixed parameters.
            dPOIDetail = POIDetail().apply {
                latitude = parseDoubleOrZero(dLat)
                longitude = parseDoubleOrZero(dLon)
                txpoiid = dtxId
                name = dName
                id = parseLongOrZero(dId)
            }
        }

        //判断是否为"我的位置"
        if (sName.equals(getString(StringRes2.my_location), ignoreCase = true)) {
            // A start name equal to the localized "my location" string (ignoring case) replaces
            // any start built above with a POIDetail that holds only the name. The coordinates are
            // dropped, and this also happens when no coordinates were given.
            sPOIDetail = POIDetail().apply {
                name = sName
            }

        }
        if (dName.equals(getString(StringRes2.my_location), ignoreCase = true)) {
            // The destination gets the same "my location" replacement as the start, again keeping
            // only the name.
            dPOIDetail = POIDetail().apply {
                name = dName
            }
        }
        // The straight-line distance is filled in only when both coordinate pairs parse and the
        // given distance is missing, empty or zero. It uses the raw strings, so it runs even if an
        // endpoint was replaced by "my location" above.
        if (sLat != null && sLat.length > 0 && sLon != null && sLon.length > 0 && dLat != null && dLat.length > 0 && dLon != null && dLon.length > 0
            && LatLngUtils.parseLatLng("$sLat,$sLon") != null && LatLngUtils.parseLatLng("$dLat,$dLon") != null
            && (distance == null || distance.isEmpty() || parseDoubleOrZero(distance) == 0.0)
        ) {
            // The result is stored as a string so that later code parses it the same way as a
            // distance from the URI. For example, distance "0" with valid coordinates becomes
            // something like "1523.7".
            distance = MapUtils.calculateLineDistance(
                LatLng(parseDoubleOrZero(sLat), parseDoubleOrZero(sLon)),
                LatLng(parseDoubleOrZero(dLat), parseDoubleOrZero(dLon))
            ).toString()
        }
        //步行距离大于1千米,换驾车. <1000m改步行
        if (isModeInvalid(mode)) {
            if (distance != null && distance.isNotEmpty()) {
                // If no valid mode was given, the distance decides: 1000 or more gives driving,
                // otherwise walking. For example, "850" gives walking and "1000" gives driving.
                mode = if (parseDoubleOrZero(distance) >= 1000) {
                    "driving"
                } else {
                    "walking"
                }
                // A zero distance gives driving. This includes non-numeric text such as "abc",
                // because parseDoubleOrZero returns 0.0 for it.
                if (parseDoubleOrZero(distance) == 0.0) {
                    mode = "driving"
                }
            }
        }

        // This is the last fallback, reached when the mode was invalid and there was no distance
        // string to choose by.
        if (isModeInvalid(mode))  {
            mode = "driving"
        }

        // A null mapsource is normalized, so the route screen always receives a non-null source.
        if (mapSource == null || mapSource == "") {
            mapSource = ""
        }

        // The distance is parsed once more here. If it is still null or non-numeric, the route
        // screen gets 0.0.
        MainRouteActivity.launch(
            this,
            sPOIDetail,
            dPOIDetail,
            parseDoubleOrZero(distance),
            mapSource,
            if (sPOIDetail != null && !sName.equals(getString(StringRes2.my_location), ignoreCase = true)) {
                // The overseas flag comes from the start when it is a real place rather than "my
                // location". For example, a named start outside China gives true.
                !LatLngUtils.isInChina(
                    sPOIDetail.latitude,
                    sPOIDetail.longitude
                )
            } else if (dPOIDetail != null && !dName.equals(getString(StringRes2.my_location), ignoreCase = true)) {
                // Only when the start cannot be used does the destination's position decide the
                // overseas flag.
                !LatLngUtils.isInChina(
                    dPOIDetail.latitude,
                    dPOIDetail.longitude
                )
            } else {
                // When neither endpoint has usable coordinates, the route is treated as domestic.
                false
            },
            3,
            mode
        )
    }

    /**
     * Parameter names are read from string resources rather than literals. Returning false tells
     * onCreate that nothing was launched, so it should finish this activity.
     */
    fun openMapSearchFromUri(data: Uri): Boolean {
        val mapSource = data.getQueryParameter(getString(StringRes2.map_search_map_source))
        val keyword = data.getQueryParameter(getString(StringRes2.map_search_keyword))
        val searchStatus =
            data.getQueryParameter(getString(StringRes2.map_search_search_status))
        val landmark = data.getQueryParameter(getString(StringRes2.map_search_land_mark))
        val landmarkLocation =
            data.getQueryParameter(getString(StringRes2.map_search_land_mark_location))
        val checkInOut =
            data.getQueryParameter(getString(StringRes2.map_search_hotel_time_cond))
        val cityIdStr = data.getQueryParameter(getString(StringRes2.map_search_cityId))
        val latStr = data.getQueryParameter(getString(StringRes2.map_search_latitude))
        val lonStr = data.getQueryParameter(getString(StringRes2.map_search_longitude))
        val shouldMarkStr =
            data.getQueryParameter(getString(StringRes2.map_search_should_mark))
        val markName = data.getQueryParameter(getString(StringRes2.map_search_mark_name))
        val requestCodeStr =
            data.getQueryParameter(getString(StringRes2.map_search_request_code))
        val searchType = data.getQueryParameter(getString(StringRes2.map_search_search_type))
        //校验参数
        if (mapSource == null || mapSource.isEmpty()) {
            // mapSource is required for every search.
            return false
        }
        if (keyword == null || keyword.isEmpty()) {
            //food类型允许不带关键字
            if (searchType != "food") {
                // A missing keyword is accepted only when searchType is exactly "food".
                return false
            }
        }
        // -1 stands for no city and is kept when the parameter is absent or fails to parse.
        var cityId: Long = -1
        if (cityIdStr != null && cityIdStr.length > 0) {
            try {
                cityId = cityIdStr.toLong()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Coordinates default to 0.0 each when they are absent or not numbers.
        var lat = 0.0
        if (latStr != null && latStr.length > 0) {
            try {
                lat = latStr.toDouble()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }
        var lon = 0.0
        if (lonStr != null && lonStr.length > 0) {
            try {
                lon = lonStr.toDouble()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }
        var shouldMark = false
        if (shouldMarkStr != null && shouldMarkStr.length > 0) {
            // Only the exact string "1" turns marking on. Values such as "true" or "01" leave it
            // off.
            if (shouldMarkStr == "1") {
                shouldMark = true
            }
        }
        // 30001 is used unless a parsable integer request code is given.
        var requestCode = 30001
        if (requestCodeStr != null && requestCodeStr.length > 0) {
            try {
                requestCode = requestCodeStr.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        MapSearchActivity.launch(
            this,
            mapSource,
            keyword,
            searchStatus,
            landmark,
            landmarkLocation,
            checkInOut,
            cityId,
            lat,
            lon,
            shouldMark,
            markName,
            requestCode,
            searchType
        )
        // True keeps this activity open, so onActivityResult can pass the search result back to
        // the caller.
        return true
    }

    /**
     * Coordinates are parsed before the mapSource check, and invalid numbers become 0.0.
     */
    fun openPoiDetailFromUri(data: Uri) {
        val mapSource =
            data.getQueryParameter(getString(StringRes2.raise_up_deliver_map_source))
        val poiId = data.getQueryParameter(getString(StringRes2.raise_up_deliver_poi_id))
        val overseasStr =
            data.getQueryParameter(getString(StringRes2.raise_up_deliver_overseas))
        val latStr = data.getQueryParameter(getString(StringRes2.raise_up_deliver_latitude))
        val lonStr = data.getQueryParameter(getString(StringRes2.raise_up_deliver_longitude))
        val zoomLevel = data.getQueryParameter(getString(StringRes2.scheme_zoomlevel))

        var lat = 0.0
        if (latStr != null && latStr.length > 0) {
            try {
                lat = latStr.toDouble()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }

        var lon = 0.0
        if (lonStr != null && lonStr.length > 0) {
            try {
                lon = lonStr.toDouble()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }
        // Without a mapSource nothing is launched. onCreate still finishes this activity.
        if (mapSource == null) {
            return
        }

        var isOversea = false

        // Valid coordinates decide the overseas flag by position. If the coordinates are invalid,
        // both are set to zero and the flag comes from the overseas parameter, which must be
        // exactly "1" to be true.
        if (LatLngUtils.isValidLatLng(lat, lon)) {
            isOversea = LatLngUtils.isOverseas(lat, lon)
        } else {
            //经纬度无效时置零，海外标记取参数
            lon = 0.0
            // Chained with the line above, this sets both latitude and longitude to 0.0.
            lat = lon
            if (!TextUtils.isEmpty(overseasStr)) {
                isOversea = TextUtils.equals(overseasStr, "1")
            }
        }
        //判断是否有id
        if (poiId == null || poiId.isEmpty()) {
            //无id，从经纬度取数据
            if (!TextUtils.isEmpty(zoomLevel)) {
                // A zoom level that cannot be parsed becomes 0. That is the same value the branch
                // without a zoom level passes.
                val zoom = try {
                    Integer.parseInt(zoomLevel)
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                    0
                }
                // With no POI id, the detail screen is driven by the coordinates, zoom, and the
                // name and address parameters.
                POIDetailActivity.launch(
                    this,
                    mapSource,
                    lat,
                    lon,
                    zoom,
                    data.getQueryParameter(getString(StringRes2.scheme_name)),
                    data.getQueryParameter(getString(StringRes2.scheme_address)),
                    isOversea
                )

            } else {
                // With no zoom parameter, zoom 0 is passed and the other arguments are the same as
                // in the branch above.
                POIDetailActivity.launch(
                    this,
                    mapSource,
                    lat,
                    lon,
                    0,
                    data.getQueryParameter(getString(StringRes2.scheme_name)),
                    data.getQueryParameter(getString(StringRes2.scheme_address)),
                    isOversea
                )
            }
        } else {
            //有id，从id取数据
            POIDetailActivity.launch(this, poiId, mapSource, lat, lon, isOversea)
        }
    }

    /**
     * 解析为double，为空或解析失败时返回0
     */
    fun parseDoubleOrZero(str: String?): Double {
        return try {
            // orEmpty turns null into a string that cannot be parsed, so null, empty and malformed
            // input all fall into the catch and give 0.0.
            str.orEmpty().toDouble()
        } catch (e: Exception) {
            0.0
        }
    }

    /**
     * 解析为long，为空或解析失败时返回0
     */
    fun parseLongOrZero(str: String?): Long {
        return try {
            // Null, empty and malformed input all give 0 here. Decimals such as "1.5" are also
            // malformed for toLong, so they give 0 as well.
            str.orEmpty().toLong()
        } catch (e: Exception) {
            0
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Whatever result code and intent come back are passed unchanged to whoever started this
        // activity. It then closes, because it has no other job left.
        setResult(resultCode, data)
        finish()
    }

    /**
     * 分流scheme处理
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val action = intent.action
        val scheme = intent.scheme
        val data = intent.data
        LogUtils2.log(data.toString())
        // Only VIEW intents are handled. Any other action leaves this activity open.
        if (Intent.ACTION_VIEW == action) {
            val dataString = intent.dataString
            val dataHost = data!!.host
            val id = data.getQueryParameter("id")
            val dataPath = data.path
            val dataEncodePath = data.encodedPath
            val query = data.query

            //判断是否符合scheme转换规则
            if (!TextUtils.isEmpty(dataHost) && dataHost == getString(StringRes2.meituan_host) && !TextUtils.isEmpty(
                    dataPath
                )
            ) {
                if (dataPath == getString(StringRes2.map_unity_path)) {
                    //poi详情路径的跳转
                    openPoiDetailFromUri(data)
                    // The POI detail screen returns no result here, so this activity closes right
                    // after launching it, even when openPoiDetailFromUri launched nothing.
                    finish()
                } else if (dataPath == getString(StringRes2.map_unity_mappoint_selector_path)) {
                    //选点路径不在此处理
                } else if (dataPath == getString(StringRes2.map_unity_map_search_path)) {
                    //地图搜索
                    if (!openMapSearchFromUri(data)) {
                        // The activity closes only when the search was rejected. Otherwise it
                        // waits for onActivityResult.
                        finish()
                    }
                } else if (dataPath == getString(StringRes2.map_unity_map_route_path)) {
                    //路径规划
                    openRouteFromUri(data)
                    // The route screen is started with no result expected, so this activity
                    // finishes right away.
                    finish()
                }
            }
        }
    }
}
