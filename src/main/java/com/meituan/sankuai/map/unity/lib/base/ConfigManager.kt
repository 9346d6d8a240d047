/*
 * Holds process-wide map settings from three sources: the Horn "mapconfig" entry (map type, bike
 * and taxi texts, route flag), an A/B strategy request (taxi and search list strategies) and an
 * on/off config request. init first loads every value cached in PreferenceHelper so the getters
 * can answer at once, then starts the Horn listener and both HTTP requests. Each response
 * overwrites the fields and writes them back to preferences. The strategy and on/off getters start
 * a new request when their last successful update is older than 30 minutes. The isAbRequesting and
 * isSwitchRequesting flags keep each request kind from overlapping.
 */
package com.meituan.sankuai.map.unity.lib.base

import android.content.Context
import android.text.TextUtils
import com.google.gson.GsonBuilder
import com.meituan.android.common.horn.Horn
import com.meituan.android.common.horn.HornCallback
import com.meituan.android.singleton.CityControllerSingleton
import com.meituan.android.singleton.LocationCacheSingleton
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.sankuai.map.unity.lib.common.Constants
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.ABStrategy
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.ConfigInfo
import com.meituan.sankuai.map.unity.lib.network.callback.ResponseCallback
import com.meituan.sankuai.map.unity.lib.network.httpmanager.HttpManager
import com.meituan.sankuai.map.unity.lib.network.subscriber.HttpSubscriber
import com.meituan.sankuai.map.unity.lib.preference.PreferenceHelper
import com.meituan.sankuai.map.unity.lib.utils.AppInfoManager
import org.json.JSONException
import org.json.JSONObject

object ConfigManager {

    /**
     * Robust injection field
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Filled from Horn key map_bike_desc inside map_desc_config, and set to an empty string when
     * the key is absent, Horn is disabled or the JSON cannot be parsed.
     */
    private var bikeText = ""

    private var taxiText = ""

    /**
     * -1 means Horn gave no map_type_and value; parseMapType and resetHorn both fall back to it.
     */
    private var mapType = -1

    /**
     * 0 and STRATEGY_A are the values before any response and also when the A/B response leaves
     * out that group.
     */
    private var searchStrategy = 0
    private var taxiStrategy = Constants.STRATEGY_A
    /**
     * Starts at 0 here, but resetHorn and parseShowRoute fall back to 1, so the value before init
     * can differ from the value after a failed Horn update.
     */
    private var showRoute = 0
    private var onOffModel: ConfigInfo? = null

    /**
     * Epoch millis of the last successful response, and 0 until then, so the first staleness check
     * is always true.
     */
    private var updateAbTime = 0L
    private var updateSwitchTime = 0L

    /**
     * Set only after init has started every request, so later init calls return without doing
     * anything.
     */
    private var hasRequest: Boolean = false
    /**
     * True while a request of that kind is pending; both callbacks clear it, and while it is set
     * new requests of that kind are dropped.
     */
    private var isAbRequesting = false
    private var isSwitchRequesting = false

    /**
     * Lets callers pick the function list, city and location string. It passes through
     * requestABTest's pending guard, so it is dropped while another A/B request is running.
     */
    fun updateABRequest(context: Context, function: String, location: String, cityId: String) {
        if (PatchProxy.isSupport(arrayOf(context, function, location, cityId), this, changeQuickRedirect, 13688391)) {
            PatchProxy.accessDispatch(arrayOf(context, function, location, cityId), this, changeQuickRedirect, 13688391)
            return
        }
        requestABTest(context, cityId, location, function)
    }

    /**
     * 30 * 60 * 1000 = 1,800,000 ms; after a success at time T, calls up to T + 1,800,000 return
     * false, and later calls return true (strict greater-than).
     */
    private fun checkAbUpdate(): Boolean {
        if (PatchProxy.isSupport(arrayOf(), this, changeQuickRedirect, 1611658)) {
            return PatchProxy.accessDispatch(arrayOf(), this, changeQuickRedirect, 1611658) as Boolean
        } else {
            val now = System.currentTimeMillis()
            return now - updateAbTime > 30 * 60 * 1000
        }
    }

    private fun checkSwitchUpdate(): Boolean {
        if (PatchProxy.isSupport(arrayOf(), this, changeQuickRedirect, 5738268)) {
            return PatchProxy.accessDispatch(arrayOf(), this, changeQuickRedirect, 5738268) as Boolean
        } else {
            val now = System.currentTimeMillis()
            return now - updateSwitchTime > 30 * 60 * 1000
        }
    }

    /**
     * Returns the cached value at once. A stale check only starts a background request, so a
     * refreshed strategy shows up only in a later call.
     */
    fun getTaxiStrategy(context: Context): Int {
        if (PatchProxy.isSupport(arrayOf(context), this, changeQuickRedirect, 10764202)) {
            return PatchProxy.accessDispatch(arrayOf(context), this, changeQuickRedirect, 10764202) as Int
        } else {
            if (checkAbUpdate()) {
                initABTest(context)
            }
            return taxiStrategy
        }
    }

    /**
     * Shares updateAbTime with getTaxiStrategy, because one A/B request refreshes both strategies.
     */
    fun getSearchStrategy(context: Context): Int {
        if (PatchProxy.isSupport(arrayOf(context), this, changeQuickRedirect, 8759133)) {
            return PatchProxy.accessDispatch(arrayOf(context), this, changeQuickRedirect, 8759133) as Int
        } else {
            if (checkAbUpdate()) {
                initABTest(context)
            }
            return searchStrategy
        }
    }

    fun getMapType(): Int {
        return mapType
    }

    /** 是否显示轨迹开关 */
    fun getShowRoute(): Int {
        return showRoute
    }

    /** Returns the cached on/off configuration, refreshing it when outdated. */
    fun getOnOffData(context: Context): ConfigInfo {
        // When no model is held, a new empty ConfigInfo is returned without being stored, so
        // callers never get null.
        if (PatchProxy.isSupport(arrayOf(context), this, changeQuickRedirect, 8175319)) {
            return PatchProxy.accessDispatch(arrayOf(context), this, changeQuickRedirect, 8175319) as ConfigInfo
        } else {
            if (checkSwitchUpdate()) {
                initTotalSwitch(context)
            }
            if (onOffModel != null) {
                return onOffModel as ConfigInfo
            } else return ConfigInfo()
        }
    }

    /** 美食列表页每页数据量 */
    fun getFoodPageSize(context: Context): Int {
        // Falls back to 15 items when there is no model or mapSearchConfig.
        if (PatchProxy.isSupport(arrayOf(context), this, changeQuickRedirect, 15606457)) {
            return PatchProxy.accessDispatch(arrayOf(context), this, changeQuickRedirect, 15606457) as Int
        } else {
            if (checkSwitchUpdate()) {
                initTotalSwitch(context)
            }
            if (onOffModel != null && onOffModel?.mapSearchConfig != null) {
                return onOffModel?.mapSearchConfig!!.pagesize_4_food
            } else return 15
        }
    }

    /** 美食列表页样式 */
    fun getFoodSearchStrategy(context: Context): Int {
        // 0 is the fallback style when there is no model or mapSearchConfig.
        if (PatchProxy.isSupport(arrayOf(context), this, changeQuickRedirect, 11687237)) {
            return PatchProxy.accessDispatch(arrayOf(context), this, changeQuickRedirect, 11687237) as Int
        } else {
            if (checkSwitchUpdate()) {
                initTotalSwitch(context)
            }
            if (onOffModel != null && onOffModel?.mapSearchConfig != null) {
                return onOffModel?.mapSearchConfig!!.list_status_4_food
            } else return 0
        }
    }

    public fun getBikeText(): String {
        return bikeText
    }

    public fun getTaxiText(): String {
        return taxiText
    }

    fun init(context: Context) {
        if (PatchProxy.isSupport(arrayOf(context), this, changeQuickRedirect, 14552646)) {
            PatchProxy.accessDispatch(arrayOf(context), this, changeQuickRedirect, 14552646)
            return
        }
        if (hasRequest) {
            return
        }
        // Cached values load before any request starts, so getters have values while responses are
        // pending; network results overwrite them later.
        readHorn(context)
        readTotalSwitch(context)
        taxiStrategy = PreferenceHelper.getInstance(context).getTaxiStrategy()
        searchStrategy = PreferenceHelper.getInstance(context).getSearchStrategy()

        // Only Horn gets the application context. initABTest and initTotalSwitch receive the
        // context as given and cast it to BaseActivity, so init needs a BaseActivity or the cast
        // throws.
        initHornConfig(context.getApplicationContext())
        initABTest(context)
        initTotalSwitch(context)

        hasRequest = true
    }

    private fun readTotalSwitch(context: Context) {
        if (PatchProxy.isSupport(arrayOf(context), this, changeQuickRedirect, 15337790)) {
            PatchProxy.accessDispatch(arrayOf(context), this, changeQuickRedirect, 15337790)
        } else {
            // A missing or unparsable JSON string leaves an empty ConfigInfo, so onOffModel is
            // non-null after this method.
            val totalJson = PreferenceHelper.getInstance(context).getOnOffJson()
            if (TextUtils.isEmpty(totalJson)) {
                onOffModel = ConfigInfo()
            } else {
                try {
                    onOffModel =
                        GsonBuilder().create().fromJson(totalJson, ConfigInfo::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    onOffModel = ConfigInfo()
                }
            }
        }
    }

    private fun readHorn(context: Context) {
        if (PatchProxy.isSupport(arrayOf(context), this, changeQuickRedirect, 6860547)) {
            PatchProxy.accessDispatch(arrayOf(context), this, changeQuickRedirect, 6860547)
        } else {
            // Reads back what saveHorn wrote after the last Horn callback, and these reads happen
            // before the new Horn listener is registered.
            mapType = PreferenceHelper.getInstance(context).getMapType()
            bikeText = PreferenceHelper.getInstance(context).getBikeType()
            taxiText = PreferenceHelper.getInstance(context).getTaxiType()
            showRoute = PreferenceHelper.getInstance(context).getShowRoute()
        }
    }

    private fun initTotalSwitch(context: Context) {
        if (PatchProxy.isSupport(arrayOf(context), this, changeQuickRedirect, 14953594)) {
            PatchProxy.accessDispatch(arrayOf(context), this, changeQuickRedirect, 14953594)
        } else {
            // Drops the call while a request is pending, so stale checks from several getters
            // cause only one request.
            if (isSwitchRequesting) {
                return
            }
            isSwitchRequesting = true
            // The subscriber is bound to the activity's lifecycle. updateSwitchTime moves only on
            // success, so after an error every later getter call finds the data stale and tries
            // again.
            HttpManager.getInstance().getOnOffConfig(
                HttpSubscriber(object : ResponseCallback<ConfigInfo> {
                    override fun onSuccess(response: ConfigInfo) {
                        isSwitchRequesting = false
                        updateSwitchTime = System.currentTimeMillis()
                        onOffModel = response
                        saveTotalSwitch(context)

                    }

                    override fun onError(errorCode: Int, errorMsg: String) {
                        isSwitchRequesting = false
                    }
                }, (context as BaseActivity).lifecycle)
            )
        }
    }

    /**
     * Stores the model as JSON so that readTotalSwitch can restore it on the next init.
     */
    private fun saveTotalSwitch(context: Context) {
        if (PatchProxy.isSupport(arrayOf(context), this, changeQuickRedirect, 12876236)) {
            PatchProxy.accessDispatch(arrayOf(context), this, changeQuickRedirect, 12876236)
        } else {
            if (onOffModel == null) {
                onOffModel = ConfigInfo()
            }
            // A null model is first replaced by an empty ConfigInfo, so the stored JSON always
            // describes an object.
            PreferenceHelper.getInstance(context)
                .saveOnOffJson(onOffModel!!.toJsonString())
        }
    }

    /**
     * Uses the same defaults as the parse methods: map type -1, empty texts and showRoute 1.
     */
    private fun resetHorn() {
        if (PatchProxy.isSupport(arrayOf(), this, changeQuickRedirect, 8734319)) {
            PatchProxy.accessDispatch(arrayOf(), this, changeQuickRedirect, 8734319)
        } else {
            mapType = -1
            bikeText = ""
            taxiText = ""
            showRoute = 1
        }
    }

    /**
     * Each of the four fields is written separately, in the order readHorn reads them back.
     */
    private fun saveHorn(context: Context) {
        if (PatchProxy.isSupport(arrayOf(context), this, changeQuickRedirect, 10057600)) {
            PatchProxy.accessDispatch(arrayOf(context), this, changeQuickRedirect, 10057600)
        } else {
            PreferenceHelper.getInstance(context).saveMapType(mapType)
            PreferenceHelper.getInstance(context).saveBikeType(bikeText)
            PreferenceHelper.getInstance(context).saveTaxiType(taxiText)
            PreferenceHelper.getInstance(context).saveShowRoute(showRoute)
        }
    }

    /** Requests the taxi and search list strategies for the located city. */
    private fun initABTest(context: Context) {
        if (PatchProxy.isSupport(arrayOf(context), this, changeQuickRedirect, 1162383)) {
            PatchProxy.accessDispatch(arrayOf(context), this, changeQuickRedirect, 1162383)
        } else {
            // Stays -1 when the city controller is missing or throws, and is then sent as the
            // string "-1".
            var cityId: Long = -1
            try {
                if (CityControllerSingleton.getInstance() != null) {
                    cityId = CityControllerSingleton.getInstance().getLocateCityId()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // No cached location is read, so both coordinates are always sent as null.
            val lat: Double? = null
            val lng: Double? = null
            try {
                // The explicit throw means the catch block always runs, so the request is always
                // sent. With both coordinates null, "" + lat + lng gives the string "nullnull" as
                // gpsPoint.
                LocationCacheSingleton.getInstance()
                throw NullPointerException()
            } catch (e: Exception) {
                e.printStackTrace()

                // "taxi,searchlist" asks for both groups at once, matching the two fields the
                // success callback fills.
                requestABTest(context, cityId.toString(), "" + lat + lng, "taxi,searchlist")

                return
            }
        }
    }

    private fun requestABTest(context: Context, cityId: String, gpsPoint: String, function: String) {
        if (PatchProxy.isSupport(arrayOf(context, cityId, gpsPoint, function), this, changeQuickRedirect, 8410507)) {
            PatchProxy.accessDispatch(arrayOf(context, cityId, gpsPoint, function), this, changeQuickRedirect, 8410507)
        } else {
            // Returns at once while another A/B request is pending, whether it came from
            // initABTest or from updateABRequest.
            if (isAbRequesting) {
                return
            }
            isAbRequesting = true

            // The uuid comes from AppInfoManager for this context and goes with each A/B request.
            val uuid = AppInfoManager.getInstance().getUuid(context)

            HttpManager.getInstance().getAbStrategy(
                uuid,
                "2.9.0",
                cityId,
                gpsPoint,
                function,
                HttpSubscriber(object : ResponseCallback<ABStrategy> {
                    override fun onSuccess(strategy: ABStrategy) {
                        isAbRequesting = false
                        // Only a successful response moves the timestamp, so after an error the
                        // next strategy getter call tries again.
                        updateAbTime = System.currentTimeMillis()
                        // A group missing from the response resets that strategy to its default
                        // instead of keeping the previous value.
                        taxiStrategy = if (strategy.taxi == null) {
                            Constants.STRATEGY_A
                        } else {
                            strategy.taxi.gindex
                        }
                        searchStrategy = if (strategy.searchlist == null) {
                            0
                        } else {
                            strategy.searchlist.gindex
                        }
                        // Both strategies are stored so that init can restore them before its own
                        // request completes.
                        PreferenceHelper.getInstance(context).saveTaxiStrategy(taxiStrategy)
                        PreferenceHelper.getInstance(context).saveSearchStrategy(searchStrategy)
                    }

                    override fun onError(errorCode: Int, errorMsg: String) {
                        isAbRequesting = false
                    }

                }, (context as BaseActivity).lifecycle)
            )
        }
    }

    /**
     * Horn.init is called before register, and the callback writes the same shared fields the
     * getters read.
     */
    private fun initHornConfig(context: Context) {
        if (PatchProxy.isSupport(arrayOf(context), this, changeQuickRedirect, 13047409)) {
            PatchProxy.accessDispatch(arrayOf(context), this, changeQuickRedirect, 13047409)
        } else {
            Horn.init(context)
            Horn.register("mapconfig", object : HornCallback {
                override fun onChanged(enable: Boolean, result: String?) {
                    // A disabled entry and a malformed JSON string both end in resetHorn, so
                    // either case clears the earlier values.
                    if (enable) {
                        try {
                            // Each parser resets its own fields before reading, so a key missing
                            // from a valid JSON string gives that field's default.
                            val json = JSONObject(result)
                            parseMapType(json)
                            parseBikeAndTaxi(json)
                            parseShowRoute(json)
                        } catch (e: JSONException) {
                            resetHorn()
                        }
                    } else {
                        resetHorn()
                    }
                    // Runs on every branch, so defaults from a reset also overwrite the values
                    // stored in preferences.
                    saveHorn(context)
                }
            })
        }
    }

    private fun parseMapType(json: JSONObject) {
        if (PatchProxy.isSupport(arrayOf(json), this, changeQuickRedirect, 6578720)) {
            PatchProxy.accessDispatch(arrayOf(json), this, changeQuickRedirect, 6578720)
        } else {
            // Reset first so a missing key gives -1. With the key present, optInt gives 0 when the
            // value cannot be read as a number, for example "abc".
            mapType = -1
            if (json.has("map_type_and")) {
                mapType = json.optInt("map_type_and")
            }
        }
    }

    /**
     * Each text is cleared before its key is read, so a missing key gives an empty string instead
     * of the previous text.
     */
    private fun parseBikeAndTaxi(json: JSONObject) {
        if (PatchProxy.isSupport(arrayOf(json), this, changeQuickRedirect, 233469)) {
            PatchProxy.accessDispatch(arrayOf(json), this, changeQuickRedirect, 233469)
        } else {
            if (json.has("map_desc_config")) {
                var config: JSONObject? = null

                try {
                    // Throws when map_desc_config exists but is not an object; then both texts are
                    // cleared and the method returns.
                    config = json.getJSONObject("map_desc_config")
                } catch (e: JSONException) {
                    bikeText = ""
                    taxiText = ""
                    return
                }

                bikeText = ""
                if (config!!.has("map_bike_desc")) {
                    bikeText = config.optString("map_bike_desc")
                }
                taxiText = ""
                if (config.has("map_taxi_desc")) {
                    taxiText = config.optString("map_taxi_desc")
                }
            } else {
                bikeText = ""
                taxiText = ""
            }
        }
    }

    private fun parseShowRoute(json: JSONObject) {
        if (PatchProxy.isSupport(arrayOf(json), this, changeQuickRedirect, 4381395)) {
            PatchProxy.accessDispatch(arrayOf(json), this, changeQuickRedirect, 4381395)
        } else {
            // Default 1 applies when the key is missing. A present but non-numeric value gives 0
            // through optInt.
            showRoute = 1
            if (json.has("map_search_show_route")) {
                showRoute = json.optInt("map_search_show_route")
            }
        }
    }
}
