/*
 * Drives a horizontal filter bar above map search results and turns the user's picks into search
 * request parameters. Filter data from the view model's filter LiveData is flattened into dataList
 * in a fixed order: second-level filters, a built distance group, hot filters, then one
 * DetailFilter wrapper for the "more" panel. Every entry except the DetailFilter goes to the
 * RecyclerView adapter. Taps open a landmark dialog or a filter container dialog, or toggle a hot
 * filter in place, and results come back through jsonCallback or onAdvancedAreaSelected, set
 * checkedFlag fields and fire filterChangedListener. setMapSearchViewModel has to run first,
 * because it stores the view model and subscribes to both LiveData streams.
 */
package com.meituan.sankuai.map.unity.lib.views.mapsearchheaderfilter

import android.arch.lifecycle.Observer
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.meituan.android.singleton.CityControllerSingleton
import com.meituan.passport.UserCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.sankuai.map.unity.lib.R
import com.meituan.sankuai.map.unity.lib.base.BaseActivity
import com.meituan.sankuai.map.unity.lib.base.BaseMapActivity
import com.meituan.sankuai.map.unity.lib.base.ConfigManager
import com.meituan.sankuai.map.unity.lib.common.Constants
import com.meituan.sankuai.map.unity.lib.dialog.mapsearch.AdvancedFilterDialog
import com.meituan.sankuai.map.unity.lib.dialog.mapsearch.MRNFilterContainerDialog
import com.meituan.sankuai.map.unity.lib.interfaces.ErrorCallback
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.AdvancedArea
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.BaseFilter
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.DetailFilter
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.FilterGroupItem
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.HotFilter
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.MapSearchResult
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.viewmodel.MapSearchViewModel
import com.meituan.sankuai.map.unity.lib.statistics.Statistics3
import com.meituan.sankuai.map.unity.lib.utils.AppInfoManager
import com.meituan.sankuai.map.unity.lib.utils.DevicesUtils
import com.meituan.sankuai.map.unity.lib.utils.DistanceUtils
import com.sankuai.meituan.mapsdk.maps.model.LatLng
import java.sql.Date
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import org.json.JSONObject

/**
 * 地图搜索头部筛选
 */
class MapSearchHeaderFilterView : LinearLayout {

    /**
     * Shows dataList minus its DetailFilter entry, and sends item taps to onFilterItemClick; it is
     * built in the constructor, so the `!!` uses later rely on the constructor having run its
     * body.
     */
    private var filterAdapter: FilterAdapter<BaseFilter<*>>? = null
    /**
     * Holds every filter entry in display order plus the DetailFilter wrapper, and is the one
     * source that getAllSelectedKeys and syncCheckedState walk; several lookups cast each element
     * to BaseFilter, so only BaseFilter subclasses are put here.
     */
    private var dataList = mutableListOf<Any>()
    /**
     * Receives the JSON result string from the filter container dialog, which is built with this
     * callback, so the assignment must come before the dialog is created.
     */
    private lateinit var jsonCallback: (String) -> Unit
    private var filterChangedListener: (() -> Unit)? = null
    /**
     * The landmark area currently in effect; when set through setCurAdvancedArea its fields are
     * copied onto the first AdvancedArea in dataList, so the bar shows its name.
     */
    private var curAdvancedArea: AdvancedArea? = null
    /**
     * The view is visible only when both this flag and haveFilterData are true; each of
     * setCanIVisible and setHaveFilterData recomputes visibility from the pair and reports it to
     * filterVisibleChangedListener.
     */
    private var canIVisible: Boolean = false
    private var haveFilterData = false

    private var filterVisibleChangedListener: ((Int) -> Unit)? = null

    private var mapSearchViewModel: MapSearchViewModel? = null

    /**
     * Set once a selection has been saved or restored; while it is true, each new filter data set
     * is re-checked by syncCheckedState and filterChangedListener fires again.
     */
    private var hasSelection = false

    /**
     * A JSON text of selected keys that syncCheckedState matches against by substring on each
     * quoted filterId; it is one-shot, because syncCheckedState sets it back to null after use.
     */
    private var selectedKeys: String? = null
    /**
     * Pending landmark name and position, restored by applySelectedParams or kept by
     * syncCheckedState, and cleared once written onto curAdvancedArea.
     */
    private var landMarkName: String? = null
    private var landMarkPos: String? = null

    var loadCountRequestResult: ErrorCallback? = null

    /**
     * Comma-separated pair of epoch-second values; the first two parts are turned into
     * "MM.dd-MM.dd" labels for the hotel calendar filter, and an empty string means no date range.
     */
    private var hotelTimeCond: String = ""
    /**
     * Receives 1 when a dialog opens at middleDialogHeight and 2 when one opens at
     * hugeDialogHeight.
     */
    private var dialogShowListener: ((Int) -> Unit)? = null

    var landMarkerDialog: AdvancedFilterDialog? = null
    private var filterDialog: MRNFilterContainerDialog? = null

    /**
     * Cleared for each search result and set back to true only when the result's POIs match the
     * located city; while it is false the distance group is neither built nor kept.
     */
    private var sameCity: Boolean = false
    /**
     * While true, the distance group is removed and no time-distance hot filter is added.
     */
    private var areaSearch: Boolean = false

    /**
     * Dialog heights in pixels, read from dimension resources; the integer conversion drops any
     * fractional part.
     */
    var middleDialogHeight = context.resources.getDimension(R.dimen.base_dialog_middle_height).toInt()
    var hugeDialogHeight = context.resources.getDimension(R.dimen.base_dialog_huge_height).toInt()

    private var keyWord: String? = null
    /**
     * The setter, like every guarded method here, hands the call to PatchProxy.accessDispatch and
     * skips the normal body when changeQuickRedirect is set and PatchProxy.isSupport accepts the
     * given id.
     */
    var cityID: Long = 1L
        set(value) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(arrayOf(value), this, changeQuickRedirect, 14979392)) {
                PatchProxy.accessDispatch(arrayOf(value), this, changeQuickRedirect, 14979392)
                return
            }
            field = value
        }
    private var searchCity: String? = null

    private var myLatLng: LatLng? = null
    private var myPosition: String? = null

    var distance: Int? = null
    var geoPosition: String? = null
    var cateId = -1
    var areaID = -1
    var targetCityID: Long = 1L
        set(value) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(arrayOf(value), this, changeQuickRedirect, 2878289)) {
                PatchProxy.accessDispatch(arrayOf(value), this, changeQuickRedirect, 2878289)
                return
            }
            field = value
        }
    /**
     * Label of the time-distance hot filter that is currently requested; an empty string means
     * none, and setHaveFilterData applies it again whenever filter data arrives.
     */
    private var timeFilter = ""
    /**
     * Formats hotel calendar dates as month.day for the bar label, for example "03.08".
     */
    private var dateFormat = SimpleDateFormat("MM.dd", Locale.CHINA)

    /**
     * Rebuilt from scratch on each requestDefaults call and passed to the search request as its
     * filter parameters.
     */
    private var selectedParams = mutableMapOf<String, String>()

    /**
     * When changeQuickRedirect stays null, every guarded method skips straight to its own body.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Both shorter constructors end here; the context must be a BaseMapActivity (it is cast that
     * way for the dialog), and a BaseActivity for the later LiveData and request calls.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(arrayOf(context, attrs, defStyleAttr), this, changeQuickRedirect, 16273435)) {
            PatchProxy.accessDispatch(arrayOf(context, attrs, defStyleAttr), this, changeQuickRedirect, 16273435)
            return
        }
        // The adapter must exist before initViews, which attaches it to the RecyclerView.
        filterAdapter = FilterAdapter(context) { item -> onFilterItemClick(item) }
        dataList = mutableListOf()
        timeFilter = ""
        targetCityID = 1L
        cateId = -1
        areaID = -1
        // Takes a JSON string that may carry "hotelTimeCond" and "defaultSelected", updates the
        // checked states for each one present, and then always notifies filterChangedListener; any
        // parse or cast failure is caught and only printed.
        jsonCallback = { data ->
            try {
                val jsonObject = JSONObject(data)
                if (jsonObject.has("hotelTimeCond")) {
                    // For each hotel calendar filter, an empty condition unchecks it and keeps its
                    // current label, while a pair such as "a,b" of epoch seconds relabels it as
                    // the two dates; fewer than two parts leaves the label unchanged.
                    val timeCond = jsonObject["hotelTimeCond"].toString()
                    dataList.filter { (it as BaseFilter<*>).modelType == "hotelCalendar" }
                            .forEach {
                                it as BaseFilter<*>
                                it.checkedFlag = timeCond.isNotEmpty()
                                setHotelTimeCond(timeCond)
                                if (timeCond.isNotEmpty()) {
                                    val splitTimes = timeCond.split(",")
                                    if (splitTimes.size >= 2) {
                                        it.showName = "${dateFormat.format(Date(splitTimes[0].toLong() * 1000))}-${dateFormat.format(Date(splitTimes[1].toLong() * 1000))}"
                                    }
                                }
                            }
                    // Every sub-model of the "more" panel is given the same checked state as the
                    // time condition, and setHotelTimeCond passes the value on to the dialog.
                    val detailFilter = dataList.find { it is DetailFilter }?.run { this as DetailFilter }
                    detailFilter?.subModels?.forEach {
                        it.checkedFlag = timeCond.isNotEmpty()
                        setHotelTimeCond(timeCond)
                    }
                    filterAdapter?.notifyDataSetChanged()
                }
                if (jsonObject.has("defaultSelected")) {
                    // Backslashes are removed so that escaped quotes inside the JSON text become
                    // plain quotes, which the quoted-filterId substring matching in
                    // syncCheckedState needs.
                    selectedKeys = jsonObject["defaultSelected"].toString().replace("\\", "")
                    syncCheckedState()
                }
                filterChangedListener?.invoke()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Built with dialogShowListener, which is still null at this point; setDialogShowListener
        // passes the real listener to the dialog later.
        filterDialog = MRNFilterContainerDialog(context as BaseMapActivity, jsonCallback, dialogShowListener)
        sameCity = true
        // The inflated layout provides headerFilterRecyclerView and moreFilterIV, which initViews
        // looks up, so it must be added before initViews runs.
        addView(LayoutInflater.from(context).inflate(R.layout.view_map_search_header_filter, this, false), LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        initViews()
    }

    /**
     * Collects the selectkeys JSON objects of all checked filters in dataList order, keeping only
     * the first object for each filterId element, so a key picked both in the bar and in the
     * "more" panel is sent once.
     */
    private fun getAllSelectedKeys(): JsonArray {
        if (changeQuickRedirect != null && PatchProxy.isSupport(arrayOf(), this, changeQuickRedirect, 9911625)) {
            return PatchProxy.accessDispatch(arrayOf(), this, changeQuickRedirect, 9911625) as JsonArray
        }
        val jsonArray = JsonArray()
        val selectedFilterIds = mutableMapOf<JsonElement, JsonElement>()
        dataList.forEach { dataItem ->
            if (dataItem is BaseFilter<*> && dataItem.checkedFlag) {
                when (dataItem) {
                    is AdvancedArea -> {
                        // For an area, the current landmark's keys are taken, not the list
                        // entry's, and only when that landmark has no location; an area with a
                        // location is sent as the landmark parameter in requestDefaults.
                        if (curAdvancedArea != null && curAdvancedArea?.location.isNullOrEmpty()) {
                            curAdvancedArea?.selectkeys?.apply {
                                if (!selectedFilterIds.containsKey(this.get("filterId"))) {
                                    jsonArray.add(this)
                                    selectedFilterIds[this.get("filterId")] = this
                                }
                            }
                        }
                    }
                    is FilterGroupItem -> {
                        dataItem.selectkeys?.apply {
                            if (!selectedFilterIds.containsKey(this.get("filterId"))) {
                                jsonArray.add(this)
                                selectedFilterIds[this.get("filterId")] = this
                            }
                        }
                    }
                    is HotFilter -> {
                        // 无二级筛选项取自身的selectkeys，有二级筛选项取selectedkeys
                        if (dataItem.subModels.isNullOrEmpty()) {
                            dataItem.selectkeys?.apply {
                                if (!selectedFilterIds.containsKey(this.get("filterId"))) {
                                    jsonArray.add(this)
                                    selectedFilterIds[this.get("filterId")] = this
                                }
                            }
                        } else {
                            // A hot filter with sub-models contributes the keys collected into its
                            // selectedkeys by selectCheckedFilter, not its own selectkeys.
                            dataItem.selectedkeys?.forEach {
                                val jsonObject = it as JsonObject
                                if (!selectedFilterIds.containsKey(jsonObject["filterId"])) {
                                    jsonArray.add(it)
                                    selectedFilterIds[jsonObject["filterId"]] = it
                                }
                            }
                        }
                    }
                    is DetailFilter -> {
                        // 更多里面转成数组去拼接
                        dataItem.selectedkeys?.forEach {
                            // Each element of selectedkeys is cast to JsonObject, so selectedkeys
                            // is expected to hold objects only.
                            val jsonObject = it as JsonObject
                            if (!selectedFilterIds.containsKey(jsonObject["filterId"])) {
                                jsonArray.add(it)
                                selectedFilterIds[jsonObject["filterId"]] = it
                            }
                        }
                    }
                }
            }
        }
        return jsonArray
    }

    /**
     * Stores the given area as the current landmark and copies its name, checked flag, keys and
     * location onto the first AdvancedArea in dataList; passing null only clears the field and
     * leaves the list entry as it is.
     */
    private fun setCurAdvancedArea(curAdvancedArea: AdvancedArea?) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(arrayOf(curAdvancedArea), this, changeQuickRedirect, 10339947)) {
            PatchProxy.accessDispatch(arrayOf(curAdvancedArea), this, changeQuickRedirect, 10339947)
            return
        }
        this.curAdvancedArea = curAdvancedArea
        if (curAdvancedArea != null) {
            // An unchecked area with an empty location gets a null location, so that later
            // isNullOrEmpty and null checks on location treat it the same way.
            if (curAdvancedArea.location.isNullOrEmpty() && !curAdvancedArea.checkedFlag) {
                curAdvancedArea.checkedFlag = false
                curAdvancedArea.location = null
            }
            dataList.filterIsInstance<AdvancedArea>().firstOrNull()?.run {
                showName = curAdvancedArea.showName
                checkedFlag = curAdvancedArea.checkedFlag
                selectkeys = curAdvancedArea.selectkeys
                location = curAdvancedArea.location
            }
        }
    }

    /**
     * Called with false when data is cleared or a count request starts, and with true when filter
     * data arrives, which is what lets a saved time label be inserted again.
     */
    private fun setHaveFilterData(haveData: Boolean) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(arrayOf(haveData), this, changeQuickRedirect, 8542784)) {
            PatchProxy.accessDispatch(arrayOf(haveData), this, changeQuickRedirect, 8542784)
            return
        }
        haveFilterData = haveData
        // Example: data present but canIVisible false gives GONE, and the listener still receives
        // GONE.
        visibility = if (haveFilterData && canIVisible) View.VISIBLE else View.GONE
        filterVisibleChangedListener?.invoke(visibility)
        if (haveFilterData && !areaSearch) {
            setTimeFilter(timeFilter)
        }
    }

    /**
     * Inserts a hot filter named after the label just before the first existing HotFilter, with
     * filterId "time_search_filter" and a distance of "500" or "4500" for the two known labels; it
     * needs filter data, a non-empty label and a distance group.
     */
    private fun setTimeFilter(time: String) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(arrayOf(time), this, changeQuickRedirect, 6877554)) {
            PatchProxy.accessDispatch(arrayOf(time), this, changeQuickRedirect, 6877554)
            return
        }
        timeFilter = time
        // The distance group exists only for same-city, non-area searches, so its presence also
        // limits when the time filter may be added.
        val distanceGroup = dataList.filterIsInstance<FilterGroupItem>().firstOrNull { it.name == "距离" }
        if (haveFilterData && timeFilter.isNotEmpty() && distanceGroup != null) {
            val hotFilter = HotFilter()
            hotFilter.name = timeFilter
            val jsonObject = JsonObject()
            jsonObject.addProperty("filterId", "time_search_filter")
            // A label that matches neither string still produces a hot filter, but one without a
            // distance property.
            when (timeFilter) {
                context.getString(R.string.walk_ten_minute) -> {
                    Statistics3.sendView("b_ditu_k62nmlsw_mv", null)
                    jsonObject.addProperty("distance", "500")
                }
                context.getString(R.string.drive_fifteen_minute) -> {
                    jsonObject.addProperty("distance", "4500")
                    Statistics3.sendView("b_ditu_6su95gob_mv", null)
                }
            }
            hotFilter.selectkeys = jsonObject
            // With no HotFilter in the list, nothing is inserted, even when every other condition
            // holds.
            val index = dataList.indexOfFirst { it is HotFilter }
            if (index >= 0) {
                // Only the first HotFilter is checked, so calling this again with data present
                // does not add a second time filter.
                if (((dataList[index] as HotFilter).selectkeys?.get("filterId")?.asString ?: "") == "time_search_filter") {
                    // 已有时间筛选项
                    return
                }
                dataList.add(index, hotFilter)
                // The adapter receives a new filtered copy, so dataList and the adapter's items
                // stay separate lists.
                filterAdapter?.setItems(dataList.filter { it is DetailFilter == false })
            }
        }
    }

    /**
     * 同步筛选器选中状态
     */
    fun syncCheckedState() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(arrayOf(), this, changeQuickRedirect, 13365254)) {
            PatchProxy.accessDispatch(arrayOf(), this, changeQuickRedirect, 13365254)
            return
        }
        // Resets the checked flags and then checks again each entry whose filterId appears in
        // selectedKeys; the hotel calendar and the landmark area are not reset here, and have
        // their own handling below.
        dataList.forEach {
            // Example: a hot filter checked before the sync ends unchecked unless selectedKeys
            // contains its quoted filterId.
            if (it is BaseFilter<*> && it !is AdvancedArea && it.modelType != "hotelCalendar") {
                it.checkedFlag = false
            }
            if (it is AdvancedArea) {
                // A landmark with a location is kept in landMarkName and landMarkPos before the
                // reset, so picking a point on the map survives the sync.
                if (this@MapSearchHeaderFilterView.curAdvancedArea?.location != null) {
                    this@MapSearchHeaderFilterView.landMarkName = this@MapSearchHeaderFilterView.curAdvancedArea?.showName
                    this@MapSearchHeaderFilterView.landMarkPos = this@MapSearchHeaderFilterView.curAdvancedArea?.location
                }
                // Clearing the current landmark lets markAreaChecked choose it again from
                // selectedKeys; the final setCurAdvancedArea then copies the result onto this list
                // entry.
                setCurAdvancedArea(null)
                markAreaChecked(it)
                // When a pending landmark exists but no area key matched, the list's own area
                // entry becomes the current landmark and carries the pending name and position.
                if (!landMarkName.isNullOrEmpty() && !landMarkPos.isNullOrEmpty()) {
                    if (this@MapSearchHeaderFilterView.curAdvancedArea == null) {
                        setCurAdvancedArea(it)
                    }
                    this@MapSearchHeaderFilterView.curAdvancedArea?.showName = this@MapSearchHeaderFilterView.landMarkName ?: ""
                    this@MapSearchHeaderFilterView.curAdvancedArea?.location = this@MapSearchHeaderFilterView.landMarkPos
                    this@MapSearchHeaderFilterView.curAdvancedArea?.checkedFlag = true
                    landMarkName = null
                    landMarkPos = null
                }
                setCurAdvancedArea(this@MapSearchHeaderFilterView.curAdvancedArea)
            }
            if (it is FilterGroupItem) {
                it.values?.forEach { d ->
                    // 需要把孩子都取消选择 有选中的再走下面的逻辑去勾选
                    d.checkedFlag = false
                    // The group's children are matched against selectedKeys; for each match the
                    // group becomes checked and takes the child's label and keys, so the last
                    // matching child wins.
                    if (d.selectkeys?.get("filterId").toString().let { id -> selectedKeys != null && selectedKeys?.contains(id) == true }) {
                        d.checkedFlag = true
                        it.checkedFlag = d.checkedFlag
                        // The click event is sent only when a distance choice changes the group's
                        // label, not when the same label is applied again.
                        if (it.name == "距离" && it.showName != d.showName) {
                            val params = java.util.HashMap<String, String>()
                            params["content"] = d.name
                            Statistics3.sendClick("b_ditu_l3wclj5q_mc", params)
                        }
                        it.showName = d.showName
                        it.selectkeys = d.selectkeys
                    }
                }
            }
            if (it is HotFilter) {
                if (it.modelType == "hotelCalendar") {
                    // A calendar filter with an empty or one-part condition keeps its current flag
                    // and label.
                    if (hotelTimeCond.isNotEmpty()) {
                        val splitTimes = hotelTimeCond.split(",")
                        if (splitTimes.size >= 2) {
                            it.checkedFlag = true
                            it.showName = "${dateFormat.format(Date(splitTimes[0].toLong() * 1000))}-${dateFormat.format(Date(splitTimes[1].toLong() * 1000))}"
                        }
                    }
                } else {
                    if (it.subModels.isNullOrEmpty()) {
                        // 不是分组
                        it.checkedFlag = false
                        // The quoted filterId text is searched inside selectedKeys, so a plain hot
                        // filter is checked when its id appears anywhere in that text.
                        if (selectedKeys?.contains(it.selectkeys?.get("filterId").toString()) == true) {
                            it.checkedFlag = true
                        }
                        if (it.selectkeys?.get("filterId")?.asString == "time_search_filter") {
                            // 验证附近是否有选择 有的话这里就不要显示
                            val hasNearBy = dataList.filterIsInstance<FilterGroupItem>().find { group -> group.name == "距离" }
                            if (hasNearBy?.checkedFlag == true) {
                                it.checkedFlag = false
                            }
                        }
                    } else {
                        // 分组
                        it.selectedkeys = JsonArray()
                        // Grouped hot filters and the DetailFilter rebuild selectedkeys from
                        // scratch, and selectCheckedFilter checks the root when any descendant
                        // matches.
                        selectCheckedFilter(it, it)
                    }
                }
            }
            if (it is DetailFilter) {
                it.selectedkeys = JsonArray()
                selectCheckedFilter(it, it)
            }
        }
        filterAdapter?.notifyDataSetChanged()
        // Setting selectedKeys to null makes each saved selection apply only once;
        // getSelectedParams or applySelectedParams must set it again.
        selectedKeys = null
    }

    /**
     * Starts a "defaults" search, building selectedParams from the checked filters, the landmark
     * and the hotel dates; an area search also drops the distance group first.
     */
    fun requestDefaults(isFromUser: Boolean, isAreaSearch: Boolean) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(arrayOf(isFromUser, isAreaSearch), this, changeQuickRedirect, 14838884)) {
            PatchProxy.accessDispatch(arrayOf(isFromUser, isAreaSearch), this, changeQuickRedirect, 14838884)
            return
        }
        // Clearing the time label here means the next setHaveFilterData adds no time filter until
        // the search result observer picks a new label.
        selectedParams.clear()
        areaSearch = isAreaSearch
        sameCity = true
        setTimeFilter("")
        if (isAreaSearch) {
            removeDistanceFilter()
        }
        // A keys object that holds "distance" adds only that value; other objects merge key by
        // key, joining repeated keys with commas. Example: {"a":"1"} and {"a":"2"} give a="1,2",
        // quotes removed.
        getAllSelectedKeys().forEach {
            val jsonObject = it as JsonObject
            if (jsonObject.has("distance")) {
                selectedParams["distance"] = jsonObject["distance"].asString
            } else {
                jsonObject.entrySet().forEach {
                    if (selectedParams.containsKey(it.key)) {
                        selectedParams[it.key] = "${selectedParams[it.key]},${it.value.toString().removeSurrounding("\"")}"
                    } else {
                        selectedParams[it.key] = it.value.toString().removeSurrounding("\"")
                    }
                }
            }
        }
        // The landmark position replaces the user's position only when a checked landmark has a
        // non-empty location; the landmark name is sent whenever the landmark is checked.
        var geoPosition: String? = myPosition
        if (curAdvancedArea?.checkedFlag == true) {
            selectedParams["landmark"] = curAdvancedArea?.showName ?: ""
            if (!curAdvancedArea?.location.isNullOrEmpty()) {
                geoPosition = curAdvancedArea?.location
            }
        }
        // The hotel time condition is sent, even when empty, whenever the list holds a calendar
        // filter.
        if (dataList.find { (it as BaseFilter<*>).modelType == "hotelCalendar" } is BaseFilter<*>) {
            selectedParams["hotelTimeCond"] = hotelTimeCond
        }
        // Nothing is requested while the view model is null, which is the case until
        // setMapSearchViewModel runs.
        mapSearchViewModel?.requestSearch(isFromUser, cityID, getKeyWord(), geoPosition, this.geoPosition, distance?.toString(), "defaults", selectedParams, targetCityID, AppInfoManager.getInstance().getCityName(context), UserCenter.getInstance(context).userId, DevicesUtils.getWIFIName(context), DevicesUtils.getMacAddress(context), DevicesUtils.getScreenWidth(context), DevicesUtils.getScreenHeight(context),
                Constants.getAppVersionName(context), (context as BaseActivity).lifecycle)
    }

    /**
     * Walks the area tree depth-first and unchecks every leaf that is not equal to except; inner
     * nodes keep their flags.
     */
    fun uncheckOthers(root: AdvancedArea?, except: AdvancedArea?) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(arrayOf(root, except), this, changeQuickRedirect, 10428411)) {
            PatchProxy.accessDispatch(arrayOf(root, except), this, changeQuickRedirect, 10428411)
            return
        }
        if (root == null) return
        if (root.subModels.isNullOrEmpty()) {
            if (root != except) {
                root.checkedFlag = false
            }
        } else {
            root.subModels?.forEach {
                uncheckOthers(it, except)
            }
        }
    }

    /**
     * Saves the current selection for later restore through applySelectedParams, and marks
     * hasSelection so that the next filter data set triggers syncCheckedState.
     */
    fun getSelectedParams(): Map<String, String> {
        if (changeQuickRedirect != null && PatchProxy.isSupport(arrayOf(), this, changeQuickRedirect, 12268487)) {
            return PatchProxy.accessDispatch(arrayOf(), this, changeQuickRedirect, 12268487) as Map<String, String>
        }
        // selectedKeys keeps this snapshot, so a sync that runs before the next restore still
        // finds the keys.
        hasSelection = true
        val filterMap = mutableMapOf<String, String>()
        selectedKeys = getAllSelectedKeys().toString()
        filterMap["key_selected_keys"] = selectedKeys ?: ""
        if (curAdvancedArea?.checkedFlag == true && !curAdvancedArea?.location.isNullOrEmpty()) {
            filterMap["key_land_mark_name"] = curAdvancedArea?.showName ?: ""
            filterMap["key_land_mark_pos"] = curAdvancedArea?.location ?: ""
        }
        // The hotel condition is always present in the map, as an empty string when there is none.
        filterMap["key_hotel_time_cond"] = hotelTimeCond
        return filterMap
    }

    /**
     * Sets or clears the entry with the given filterId throughout the "more" panel tree, so a hot
     * filter tapped in the bar stays in step with the same key inside the panel.
     */
    fun setDetailChecked(data: DetailFilter?, selectkeys: JsonObject?, checked: Boolean) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(arrayOf(data, selectkeys, checked), this, changeQuickRedirect, 1296494)) {
            PatchProxy.accessDispatch(arrayOf(data, selectkeys, checked), this, changeQuickRedirect, 1296494)
            return
        }
        if (data == null || selectkeys == null) {
            return
        }
        // JsonElement equality compares content, so a node whose own filterId matches takes the
        // given checked state.
        if (data.selectkeys?.get("filterId") == selectkeys["filterId"]) {
            data.checkedFlag = checked
        }
        // A node whose collected keys contain the id has those keys removed and stays checked only
        // while other keys remain; (size ?: 0) > 0 means a null list gives false.
        if (data.selectedkeys?.toString()?.contains(selectkeys["filterId"].toString()) == true) {
            data.selectedkeys?.removeAll { it.asJsonObject["filterId"] == selectkeys["filterId"] }
            data.checkedFlag = data.selectedkeys?.size() ?: 0 > 0
        }
        // The recursion goes through values, so every descendant is visited, not just the direct
        // children.
        for (sub in data.values ?: emptyList()) {
            setDetailChecked(sub, selectkeys, checked)
        }
    }

    /**
     * 选择附近查询的距离
     */
    fun getDistanceLabel(mapSearchResult: MapSearchResult?): String {
        if (changeQuickRedirect != null && PatchProxy.isSupport(arrayOf(mapSearchResult), this, changeQuickRedirect, 10717681)) {
            return PatchProxy.accessDispatch(arrayOf(mapSearchResult), this, changeQuickRedirect, 10717681) as String
        }
        // Counts the result items whose parsed distance is below 500 and those between 500 and
        // 4500; items with no distance info are skipped.
        var walkingCount = 0
        var drivingCount = 0
        mapSearchResult?.items?.forEach {
            if (it.display?.geoItemA?.refInfoB != null) {
                val distance: Float = DistanceUtils.parseDistance(it.display?.geoItemA?.refInfoB!!)
                if (distance < 500) {
                    walkingCount++
                } else if (distance < 4500) {
                    drivingCount++
                }
            }
        }
        // Walking takes priority: two items under 500 give the walking label even when more than
        // four are in range for driving; one under 500 and five from 500 up to 4500 give the
        // driving label.
        return when {
            walkingCount > 1 -> context.getString(R.string.walk_ten_minute)
            drivingCount > 4 -> context.getString(R.string.drive_fifteen_minute)
            else -> ""
        }
    }

    /**
     * 关键词为空时默认美食
     */
    fun getKeyWord(): String? {
        if (changeQuickRedirect != null && PatchProxy.isSupport(arrayOf(), this, changeQuickRedirect, 1956690)) {
            return PatchProxy.accessDispatch(arrayOf(), this, changeQuickRedirect, 1956690) as String?
        }
        // The default keyword is sent by both requestDefaults and requestFilterCount.
        return keyWord.let { if (it.isNullOrEmpty()) "美食" else keyWord }
    }

    /**
     * Subscribes to filter data, which rebuilds dataList, and to search results, which set
     * visibility, same-city state and the time label; each call adds new observers, so it is meant
     * to run once per view model.
     */
    fun observeLiveData() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(arrayOf(), this, changeQuickRedirect, 5976153)) {
            PatchProxy.accessDispatch(arrayOf(), this, changeQuickRedirect, 5976153)
            return
        }
        mapSearchViewModel?.filterLiveData()?.observe(context as BaseActivity, Observer {
            // The list is cleared even when the value is null; the adapter keeps its old items
            // until the next setItems.
            dataList.clear()
            if (it == null) return@Observer
            // Empty data resets the landmark and hotel dates, hides the bar and reports to
            // loadCountRequestResult with an empty string.
            if (it.count == 0 || (it.secondLevelFilter.isNullOrEmpty() && it.hotFilter.isNullOrEmpty())) {
                dataList.clear()
                setCurAdvancedArea(null)
                setHotelTimeCond("")
                setHaveFilterData(false)
                loadCountRequestResult?.invoke("")
                return@Observer
            }

            run {
                if (!it.secondLevelFilter.isNullOrEmpty()) {
                    dataList.addAll(it.secondLevelFilter!!)
                    Statistics3.sendView("b_ditu_wmj62kp5_mv", null)
                }

                // A distance group is built only for non-area searches in the same city, from the
                // sub-areas of the area named "附近".
                if (!it.advancedAreas.isNullOrEmpty() && !isAreaSearch() && isSameCity()) {
                    val fujinData = it.advancedAreas?.find { area -> area.name == "附近" }
                    val mapSearchData = FilterGroupItem()
                    mapSearchData.name = "距离"
                    mapSearchData.type = "checkbox"
                    val values = ArrayList<FilterGroupItem>()
                    fujinData?.subAreas?.forEach {
                        val mapSearchFilterData = FilterGroupItem()
                        mapSearchFilterData.name = it.name
                        mapSearchFilterData.selectkeys = it.selectkeys
                        values.add(mapSearchFilterData)
                    }

                    // A group is added only when "附近" has sub-areas; a 500m choice with fixed keys
                    // is placed in front of them.
                    if (values.isNotEmpty()) {
                        val selectKey = JsonObject()
                        selectKey.addProperty("filterId", "FUJIN___500m___distance___500")
                        selectKey.addProperty("FUJIN___distance", "500")
                        selectKey.addProperty("QuInfo", "agname:500m#tagid:500")
                        val defaultDistance = FilterGroupItem()
                        defaultDistance.name = "500m"
                        defaultDistance.selectkeys = selectKey
                        values.add(0, defaultDistance)
                        mapSearchData.values = values
                        dataList.add(mapSearchData)

                        Statistics3.sendView("b_ditu_l3wclj5q_mv", null)
                    }
                }

                // Hot filters follow the distance group, so setTimeFilter inserts the time filter
                // right after the distance group when hot filters exist.
                if (it.hotFilter != null) {
                    dataList.addAll(it.hotFilter!!)
                    if (it.hotFilter!!.isNotEmpty()) {
                        Statistics3.sendView("b_ditu_54rv3vxb_mv", null)
                    }
                }

                // The "more" panel values are wrapped in one DetailFilter placed last; it is left
                // out of the adapter and opened through moreFilterIV.
                if (!it.detailFilter.isNullOrEmpty()) {
                    dataList.add(DetailFilter().apply {
                        values = it.detailFilter!!
                    })
                    Statistics3.sendView("b_ditu_wmj62kp5_mv", null)
                }

                // With every section empty, this behaves like the empty case above, except that
                // the landmark and hotel dates are kept.
                if (dataList.isEmpty()) {
                    setHaveFilterData(false)
                    this@MapSearchHeaderFilterView.loadCountRequestResult?.invoke("")
                    return@Observer
                }
                // Must come before setItems, because it may already insert the time filter into
                // dataList through setTimeFilter.
                setHaveFilterData(true)
                filterAdapter!!.setItems(dataList.filter { it is DetailFilter == false })
                // The "more" icon shows only when there is detail filter data.
                this@MapSearchHeaderFilterView.findViewById<ImageView>(R.id.moreFilterIV).visibility = if (it.detailFilter.isNullOrEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                // Applies a saved selection to the new entries and lets listeners re-run with it.
                if (hasSelection) {
                    this@MapSearchHeaderFilterView.syncCheckedState()
                    this@MapSearchHeaderFilterView.filterChangedListener?.invoke()
                }
                Statistics3.sendView("b_ditu_lz0mb9tq_mv", null)
            }
        })
        // A result whose hasFilter is "false" hides the bar, and any other value allows it; search
        // results then decide whether the distance group and time filter stay.
        mapSearchViewModel?.searchLiveData()?.observe(context as BaseActivity, Observer {
            it?.serverInfo?.let { serverInfo ->
                Statistics3.sendServerInfo(serverInfo)
            }
            it?.data?.let { data ->
                if (data.hasFilter == "false") this@MapSearchHeaderFilterView.setCanIVisible(false) else this@MapSearchHeaderFilterView.setCanIVisible(true)
                // Same-city starts false and becomes true only when a POI's city equals the
                // located city; the loop stops at the first mismatch, and with no comparable items
                // it stays false.
                setSameCity(false)
                data.searchResult?.getOrNull(0)?.let { mapSearchResult ->
                    for (mapSearchItem in mapSearchResult.items ?: emptyList()) {
                        // Items without business data, or a missing city controller, are skipped
                        // rather than counted as a mismatch.
                        val business = mapSearchItem.business ?: continue
                        val locate = CityControllerSingleton.getInstance() ?: continue
                        setSameCity(business.poiCityId.toString() == locate.locateCityId.toString())
                        if (!sameCity) {
                            break
                        }
                    }
                    if (!sameCity) {
                        removeDistanceFilter()
                    }
                    // A time label is proposed only when nothing is selected and the config switch
                    // is not 0; a null config also passes, because null is not 0.
                    if (sameCity && !areaSearch) {
                        val mapSearchConfig = ConfigManager.getOnOffData(context).mapSearchConfig
                        if (mapSearchConfig?.show_custom_filter != 0) {
                            if (getAllSelectedKeys().size() <= 0) {
                                setTimeFilter(getDistanceLabel(mapSearchResult))
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Removes the distance group from both dataList and the adapter's items, only when both
     * contain it; otherwise both are left unchanged.
     */
    fun removeDistanceFilter() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(arrayOf(), this, changeQuickRedirect, 8129357)) {
            PatchProxy.accessDispatch(arrayOf(), this, changeQuickRedirect, 8129357)
            return
        }
        val distanceIndexInDataList = dataList.indexOfFirst { it is FilterGroupItem && it.name == "距离" }
        val distanceIndexInFilterAdapter = filterAdapter!!.getItems().indexOfFirst { it is FilterGroupItem && it.name == "距离" }
        if (distanceIndexInDataList >= 0 && distanceIndexInFilterAdapter >= 0) {
            dataList.removeAt(distanceIndexInDataList)
            filterAdapter!!.getItems().removeAt(distanceIndexInFilterAdapter)
            filterAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Walks the area tree depth-first, checking each node whose quoted filterId appears in
     * selectedKeys; each match becomes the current landmark, so the last match wins.
     */
    fun markAreaChecked(data: AdvancedArea) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(arrayOf(data), this, changeQuickRedirect, 15685223)) {
            PatchProxy.accessDispatch(arrayOf(data), this, changeQuickRedirect, 15685223)
            return
        }
        data.checkedFlag = false
        data.selectkeys?.let {
            if (selectedKeys != null && selectedKeys!!.contains(it["filterId"].toString())) {
                data.checkedFlag = true
                setCurAdvancedArea(data)
            }
        }
        // Sub-areas are visited even when their parent did not match.
        data.subAreas?.forEach {
            markAreaChecked(it)
        }
    }

    /**
     * Walks the sub-model tree under rootFilter; each node whose filterId appears in selectedKeys
     * is checked, its keys are added to the root's selectedkeys, and the root is checked as well.
     */
    fun <T : BaseFilter<*>> selectCheckedFilter(rootFilter: T, subFilter: T) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(arrayOf(rootFilter, subFilter), this, changeQuickRedirect, 142242)) {
            PatchProxy.accessDispatch(arrayOf(rootFilter, subFilter), this, changeQuickRedirect, 142242)
            return
        }
        subFilter.selectkeys?.let {
            // A null selectedkeys on the root still marks the root checked, but collects no keys.
            if (selectedKeys != null && selectedKeys!!.contains(it["filterId"].toString())) {
                subFilter.checkedFlag = true
                rootFilter.checkedFlag = true
                rootFilter.selectedkeys?.add(it)
            }
        }
        subFilter.subModels?.forEach {
            selectCheckedFilter(rootFilter, it as T)
        }
    }

    // ----------------------- ↓以下为UI层数据方法↓ -----------------------

    fun setCanIVisible(canIVisible: Boolean) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(arrayOf(canIVisible), this, changeQuickRedirect, 7188814)) {
            PatchProxy.accessDispatch(arrayOf(canIVisible), this, changeQuickRedirect, 7188814)
            return
        }
        // Visible only when filter data is also present; the listener receives the resulting
        // visibility every time.
        this.canIVisible = canIVisible
        visibility = if (canIVisible && haveFilterData) View.VISIBLE else View.GONE
        filterVisibleChangedListener?.invoke(visibility)
    }

    fun getCanIVisible(): Boolean {
        return canIVisible
    }

    /**
     * Replaces the list object itself, so this view and the caller share the same list afterwards.
     */
    fun setDataList(dataList: MutableList<Any>) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(arrayOf(dataList), this, changeQuickRedirect, 15926110)) {
            PatchProxy.accessDispatch(arrayOf(dataList), this, changeQuickRedirect, 15926110)
            return
        }
        this.dataList = dataList
        filterAdapter!!.setItems(dataList.filter { it is DetailFilter == false })
    }

    fun getDataList(): MutableList<Any> {
        return dataList
    }

    fun setFilterVisibleChangedListener(listener: ((Int) -> Unit)?) {
        this.filterVisibleChangedListener = listener
    }

    fun getFilterVisibleChangedListener(): ((Int) -> Unit)? {
        return filterVisibleChangedListener
    }

    /**
     * Passes the listener on to dialogs that already exist; a landmark dialog created later is
     * given the stored one.
     */
    fun setDialogShowListener(listener: ((Int) -> Unit)?) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(arrayOf(listener), this, changeQuickRedirect, 11074594)) {
            PatchProxy.accessDispatch(arrayOf(listener), this, changeQuickRedirect, 11074594)
            return
        }
        filterDialog?.setDialogShowListener(listener)
        landMarkerDialog?.setDialogShowListener(listener)
        this.dialogShowListener = listener
    }

    fun getDialogShowListener(): ((Int) -> Unit)? {
        return dialogShowListener
    }

    fun setFilterChangedListener(listener: (() -> Unit)?) {
        this.filterChangedListener = listener
    }

    fun getFilterChangedListener(): (() -> Unit)? {
        return filterChangedListener
    }

    /**
     * Keeps the filter container dialog in step; it needs filterDialog, which the constructor
     * creates.
     */
    fun setHotelTimeCond(time: String) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(arrayOf(time), this, changeQuickRedirect, 15696401)) {
            PatchProxy.accessDispatch(arrayOf(time), this, changeQuickRedirect, 15696401)
            return
        }
        hotelTimeCond = time
        filterDialog!!.setHotelTimeCond(hotelTimeCond)
    }

    fun getHotelTimeCond(): String {
        return hotelTimeCond
    }

    /**
     * A new keyword drops the hotel dates, the landmark and all filter entries, ready for the next
     * filter data set; the adapter is not refreshed here.
     */
    fun setKeyWord(keyWord: String?) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(arrayOf(keyWord), this, changeQuickRedirect, 2298371)) {
            PatchProxy.accessDispatch(arrayOf(keyWord), this, changeQuickRedirect, 2298371)
            return
        }
        this.keyWord = keyWord
        setHotelTimeCond("")
        setCurAdvancedArea(null)
        dataList.clear()
    }

    fun setMapSearchViewModel(viewModel: MapSearchViewModel?) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(arrayOf(viewModel), this, changeQuickRedirect, 11222850)) {
            PatchProxy.accessDispatch(arrayOf(viewModel), this, changeQuickRedirect, 11222850)
            return
        }
        mapSearchViewModel = viewModel
        // Observes right away, so setting a second view model adds observers for it too.
        observeLiveData()
    }

    fun getMapSearchViewModel(): MapSearchViewModel? {
        return mapSearchViewModel
    }

    /**
     * Expects "lat,lng"; the string is always stored, but myLatLng changes only when it splits
     * into exactly two parts.
     */
    fun setMyPosition(position: String?) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(arrayOf(position), this, changeQuickRedirect, 11987760)) {
            PatchProxy.accessDispatch(arrayOf(position), this, changeQuickRedirect, 11987760)
            return
        }
        myPosition = position
        if (myPosition.isNullOrEmpty() || !myPosition!!.contains(",")) {
            return
        }
        val geoPoints = myPosition!!.split(",")
        if (geoPoints.size != 2) {
            return
        }
        val lat = geoPoints[0].toDouble()
        val lng = geoPoints[1].toDouble()
        myLatLng = LatLng(lat, lng)
    }

    fun getMyPosition(): String? {
        return myPosition
    }

    fun setSearchCity(searchCity: String?) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(arrayOf(searchCity), this, changeQuickRedirect, 3237952)) {
            PatchProxy.accessDispatch(arrayOf(searchCity), this, changeQuickRedirect, 3237952)
            return
        }
        this.searchCity = searchCity
        landMarkerDialog?.setSearchCity(searchCity)
    }

    fun getSearchCity(): String? {
        return searchCity
    }

    fun isSameCity(): Boolean {
        return sameCity
    }

    fun setSameCity(sameCity: Boolean) {
        this.sameCity = sameCity
    }

    fun isAreaSearch(): Boolean {
        return areaSearch
    }

    fun setAreaSearch(areaSearch: Boolean) {
        this.areaSearch = areaSearch
    }

    fun applySelectedParams(selectedKeys: String?, landMarkName: String?, landMarkPos: String?, hotelTimeCond: String?): Boolean {
        if (changeQuickRedirect != null && PatchProxy.isSupport(arrayOf(selectedKeys, landMarkName, landMarkPos, hotelTimeCond), this, changeQuickRedirect, 129301)) {
            return PatchProxy.accessDispatch(arrayOf(selectedKeys, landMarkName, landMarkPos, hotelTimeCond), this, changeQuickRedirect, 129301) as Boolean
        }
        // Any non-null argument counts as a selection, even an empty string, and the returned flag
        // tells the caller whether one was restored.
        hasSelection = selectedKeys != null || landMarkName != null || landMarkPos != null || hotelTimeCond != null
        this.selectedKeys = selectedKeys
        this.landMarkName = landMarkName
        this.landMarkPos = landMarkPos
        // A null hotel condition is stored as "".
        this@MapSearchHeaderFilterView.setHotelTimeCond(hotelTimeCond ?: "")
        return hasSelection
    }

    /**
     * Sets up the horizontal filter list and the "more" button, and hides the bar until filter
     * data arrives.
     */
    fun initViews() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(arrayOf(), this, changeQuickRedirect, 6711168)) {
            PatchProxy.accessDispatch(arrayOf(), this, changeQuickRedirect, 6711168)
            return
        }
        setHaveFilterData(false)
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        findViewById<RecyclerView>(R.id.headerFilterRecyclerView).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.headerFilterRecyclerView).adapter = filterAdapter
        findViewById<View>(R.id.moreFilterIV).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                try {
                    // With no DetailFilter in the list, first throws, and the exception is caught
                    // and printed below, so the tap does nothing.
                    val items = (dataList.first { it is DetailFilter } as DetailFilter).values
                    if (items != null) {
                        filterDialog!!.showWithHeight(hugeDialogHeight, filterDialog!!.buildFilterData(items, getAllSelectedKeys()))
                        dialogShowListener?.invoke(2)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Hides the bar and asks the view model for filter data; the error callback switches to the UI
     * thread, hides the bar again and forwards the message.
     */
    @JvmOverloads
    fun requestFilterCount(callback: ErrorCallback? = null) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(arrayOf(callback), this, changeQuickRedirect, 4760384)) {
            PatchProxy.accessDispatch(arrayOf(callback), this, changeQuickRedirect, 4760384)
            return
        }
        loadCountRequestResult = callback
        // Stays hidden until the filter observer calls setHaveFilterData(true).
        setHaveFilterData(false)

        mapSearchViewModel?.requestCount(cityID, getKeyWord(), myPosition,
                AppInfoManager.getInstance().getCityName(context), targetCityID, UserCenter.getInstance(context).userId,
                DevicesUtils.getWIFIName(context), DevicesUtils.getMacAddress(context), DevicesUtils.getScreenWidth(context),
                DevicesUtils.getScreenHeight(context), Constants.getAppVersionName(context), (context as BaseActivity).lifecycle, object : ErrorCallback {
            override fun invoke(t: String?) {
                (context as BaseMapActivity).runOnUiThread(Runnable {
                    setCanIVisible(false)
                    loadCountRequestResult?.invoke(t)
                })
            }
        })
    }

    /**
     * Called back by the landmark dialog: unchecks the previous landmark's other leaves, makes the
     * choice current, and redraws the bar.
     */
    fun onAdvancedAreaSelected(selected: AdvancedArea) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(arrayOf(selected), this, changeQuickRedirect, 4575258)) {
            PatchProxy.accessDispatch(arrayOf(selected), this, changeQuickRedirect, 4575258)
            return
        }
        landMarkerDialog?.dismiss()
        uncheckOthers(this.curAdvancedArea, selected)
        setCurAdvancedArea(selected)
        filterChangedListener?.invoke()
        filterAdapter?.notifyDataSetChanged()
    }

    /**
     * Dispatches a bar tap by item type; dialogs report their height class (1 or 2) to
     * dialogShowListener, while plain hot filters act right away.
     */
    fun <T : BaseFilter<*>> onFilterItemClick(item: T) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(arrayOf(item), this, changeQuickRedirect, 9175057)) {
            PatchProxy.accessDispatch(arrayOf(item), this, changeQuickRedirect, 9175057)
            return
        }
        when (item) {
            is AdvancedArea -> {
                // The landmark dialog is created on first use; with no known position the origin
                // point is passed.
                if (landMarkerDialog == null) {
                    landMarkerDialog = AdvancedFilterDialog(context as BaseMapActivity,
                            { area -> onAdvancedAreaSelected(area) }, dialogShowListener)
                }
                landMarkerDialog?.show(item, myLatLng ?: LatLng(0.0, 0.0), hugeDialogHeight)
                dialogShowListener?.invoke(2)
                Statistics3.sendView("b_ditu_f13v4rsw_mv", null)
            }
            is FilterGroupItem -> {
                // The group dialog is built from the group and all current keys so it opens with
                // them checked.
                filterDialog!!.showWithHeight(middleDialogHeight, filterDialog!!.buildFilterData(item, getAllSelectedKeys()))
                dialogShowListener?.invoke(1)
            }
            is HotFilter -> {
                // A hot filter without sub-models, other than the calendar, acts directly with its
                // current checkedFlag; grouped hot filters and the calendar open the dialog
                // instead.
                if (item.subModels.isNullOrEmpty() && item.modelType != "hotelCalendar") {
                    //如果有更多里的筛选，需要同步状态
                    val detailData: DetailFilter? = dataList.find { it is DetailFilter }?.run { this as DetailFilter }
                    // Keeps the same key in the "more" panel in step with the bar.
                    setDetailChecked(detailData, item.selectkeys, item.checkedFlag)
                    //如果是时间距离筛选，需要取消附近距离的选择
                    if (item.selectkeys?.get("filterId")?.asString == "time_search_filter" && item.checkedFlag) {
                        // Checking the time filter unchecks the distance group and all its
                        // choices.
                        dataList.filterIsInstance<FilterGroupItem>().firstOrNull { it.name == "距离" }?.let {
                            it.checkedFlag = false
                            it.values?.forEach { itemVal -> itemVal.checkedFlag = false }
                            // 更新UI
                            filterAdapter?.notifyDataSetChanged()
                        }
                        if (item.selectkeys?.get("distance")?.asString == "500") {
                            Statistics3.sendClick("b_ditu_k62nmlsw_mc", null)
                        }
                        if (item.selectkeys?.get("distance")?.asString == "4500") {
                            Statistics3.sendClick("b_ditu_6su95gob_mc", null)
                        }
                    }
                    filterChangedListener?.invoke()
                } else {
                    // The container dialog, at huge height, handles grouped hot filters and the
                    // hotel calendar.
                    filterDialog!!.showWithHeight(hugeDialogHeight, filterDialog!!.buildFilterData(item, getAllSelectedKeys()))
                    dialogShowListener?.invoke(2)
                }
                Statistics3.sendView("b_ditu_54rv3vxb_mc", null)
            }
        }
    }

}
