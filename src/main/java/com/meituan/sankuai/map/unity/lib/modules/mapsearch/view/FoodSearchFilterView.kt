/*
 * Shows a horizontal bar of food-search filter headers and turns the user's choices into a map of
 * query parameters. updateFilterData rebuilds the header list and asks the view model for filter
 * data. The filterResponseData observer then fills each header's options, restores choices parsed
 * from initSelectedKeys, and clears that pending map. Tapping a header opens AdvancedFilterDialog
 * for the area tree or FoodFilterContainerDialog for the other groups; their callbacks update
 * checked flags, header labels and curAdvancedArea before calling filterChangedListener. filterMap
 * reads the result back, and the context must be a BaseMapActivity because the constructor and
 * observers cast it.
 */
package com.meituan.sankuai.map.unity.lib.modules.mapsearch.view

import android.arch.lifecycle.Observer
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.meituan.sankuai.map.unity.lib.R
import com.meituan.sankuai.map.unity.lib.base.BaseActivity
import com.meituan.sankuai.map.unity.lib.base.BaseMapActivity
import com.meituan.sankuai.map.unity.lib.common.Constants
import com.meituan.sankuai.map.unity.lib.dialog.mapsearch.AdvancedFilterDialog
import com.meituan.sankuai.map.unity.lib.dialog.mapsearch.FoodFilterContainerDialog
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.fragment.FoodFilterMRNFragment
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.AdvancedArea
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.BusInfo
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.DetailFilter
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.FilterGroupItem
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.FilterItem
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.FilterResponse
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.FoodData
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.FoodSearchParam
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.LandMarker
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.viewmodel.FoodMapSearchViewModel
import com.meituan.sankuai.map.unity.lib.network.httpmanager.NetworkStateHelper
import com.meituan.sankuai.map.unity.lib.network.response.ApiResponse
import com.meituan.sankuai.map.unity.lib.statistics.FoodStatics
import com.meituan.sankuai.map.unity.lib.utils.AppInfoManager
import com.meituan.sankuai.map.unity.lib.views.mapsearchheaderfilter.FilterAdapter
import com.sankuai.meituan.mapsdk.maps.model.LatLng
import org.json.JSONObject

/**
 * Checked state lives on the FilterItem objects themselves. Options carry checkedFlag, and each
 * header copies its chosen option's showName, filterKey and filterValue, so the bar and
 * collectSelectedFilters only need to read the headers.
 */
class FoodSearchFilterView : LinearLayout {

    /**
     * Created in the constructor with onItemClicked as its click handler, and given dataList again
     * after every rebuild, so the rows and dataList hold the same objects.
     */
    private val headerAdapter: FilterAdapter<FilterItem<*>>
    private var searchParam: FoodSearchParam? = null
    /**
     * Each assignment of a non-null model registers all three LiveData observers against the
     * hosting activity; null registers nothing.
     */
    var foodSearchViewModel: FoodMapSearchViewModel? = null
        set(value) {
            field = value
            observeViewModel()
        }
    /**
     * Extra-filter model (busInfo) from the last filter response. Its selectedItem holds the
     * choices from the "more" dialog, which filterMap merges in and mrnCallback replaces.
     */
    private var selectFilterModel: BusInfo? = null
    private var hasFilterData: Boolean = false
    /**
     * Only the first entry names the landmark header in buildFilterList and supplies "mypos" in
     * filterMap; the whole list becomes that header's options.
     */
    var landMarker: List<LandMarker>? = null

    /**
     * Checks the option whose value equals the new distance under the first area header's "nearby"
     * group, and unchecks its siblings. On a match, the area header takes that option's label, key
     * and value, and the bar is redrawn. Example: "1000" checks the child whose value is "1000". A
     * value that matches no child leaves every child unchecked and the header unchanged. Matching
     * compares value, not filterValue.
     */
    var distance: String? = null
        set(value) {
            dataList.filterIsInstance<AdvancedArea>().firstOrNull()?.subAreas?.forEach { subAreas ->
                if (subAreas.name == this.context.resources.getString(R.string.land_marker_nearby)) {
                    subAreas.subAreas?.forEach {
                        it.checkedFlag = false
                        if (it.value == value) {
                            it.checkedFlag = true
                            dataList.filterIsInstance<AdvancedArea>().firstOrNull()?.checkedFlag = true
                            dataList.filterIsInstance<AdvancedArea>().firstOrNull()?.showName = it.name
                            dataList.filterIsInstance<AdvancedArea>().firstOrNull()?.filterKey = it.filterKey
                            dataList.filterIsInstance<AdvancedArea>().firstOrNull()?.filterValue = it.filterValue
                            headerAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
            field = value
        }

    /**
     * Called after a choice in either dialog. The first argument is true only when a landmark was
     * picked, and then the second argument carries that landmark.
     */
    var filterChangedListener: ((isSuspectPosition: Boolean, landMarker: LandMarker?) -> Unit)? = null
    /**
     * Receives View.VISIBLE or View.GONE from setHasFilterData.
     */
    var filterVisibleChangedListener: ((Int) -> Unit)? = null
    /**
     * Gets 1 when a middle-height dialog opens and 2 for a huge-height one. Dialogs receive it
     * when they are built, so they keep whatever it held then until setDialogShowListener passes a
     * new one.
     */
    private var dialogShowListener: ((Int) -> Unit)? = null
    /**
     * The chosen leaf in the area tree. collectSelectedFilters takes the area key and value from
     * here rather than from the header.
     */
    private var curAdvancedArea: AdvancedArea? = null
    private var advancedDialog: AdvancedFilterDialog? = null

    /**
     * Only assigning a whole new list passes through this setter, which gives the adapter every
     * element except DetailFilter. clear() and add() on the existing list skip it, so those paths
     * call headerAdapter.setData themselves.
     */
    var dataList: MutableList<Any> = mutableListOf()
        set(value) {
            field = value
            val filters = ArrayList<Any>()
            for (item in value) {
                if (item !is DetailFilter) {
                    filters.add(item)
                }
            }
            headerAdapter.setData(filters)
        }
    /**
     * Choices still waiting to be restored from initSelectedKeys. restoreChecked compares options
     * against this map while a filter response is applied. The observer clears it afterwards, so
     * each assignment is restored only once.
     */
    private var selectedFilters: MutableMap<String, String> = mutableMapOf()
    /**
     * Pixel heights passed to showWithHeight: the huge one is used for the area, category and
     * "more" dialogs, the middle one for the others.
     */
    var middleDialogHeight: Int = resources.getDimension(R.dimen.base_dialog_middle_height).toInt()
    var hugeDialogHeight: Int = resources.getDimension(R.dimen.base_dialog_huge_height).toInt()
    /**
     * Scratch map refilled on each filterMap read. onAdvancedItemSelected reads its cateId, so
     * that value reflects the state as of the last filterMap read.
     */
    private var currentFilters: MutableMap<String, String> = mutableMapOf()
    /**
     * Receives the JSON string that FoodFilterContainerDialog sends back after a choice.
     */
    private var mrnCallback: (String) -> Unit
    private var filterContainerDialog: FoodFilterContainerDialog

    private var currentLatLng: LatLng? = null
    /**
     * When true, an areaId of "-1" in initSelectedKeys is kept instead of being dropped as a
     * default.
     */
    var local: Boolean = false
    /**
     * Parses a JSON object of string pairs into selectedFilters. It drops default values (distance
     * -1, areaId -1 unless local, cateId 1, sort defaults) and the four tag keys. Example:
     * {"cateId":"1","sort":"price","tagType":"x"} leaves only sort=price. Malformed JSON is
     * swallowed and leaves the map empty, as does a null or empty value.
     */
    var initSelectedKeys: String? = null
        set(value) {
            field = value
            if (!value.isNullOrEmpty()) {
                selectedFilters.clear()
                var temp: Map<String, String>? = null
                try {
                    temp = Gson().fromJson<Map<String, String>>(value, object : TypeToken<Map<String, String>>() {}.type)
                } catch (e: Exception) {
                    // ignore
                }
                temp?.forEach { (key, itemValue) ->
                    if ((key == "distance" && itemValue == "-1") ||
                            (key == "areaId" && itemValue == "-1" && !local) ||
                            (key == "cateId" && itemValue == "1") ||
                            (key == "sort" && itemValue == "defaults") ||
                            key == "tagContentForFilterBar" ||
                            key == "tagTypeForFilterBar" ||
                            key == "tagType" ||
                            key == "tagContent") {
                        // 跳过默认值和标签参数
                    } else {
                        selectedFilters[key] = itemValue
                    }
                }
            } else {
                selectedFilters.clear()
            }
        }

    /**
     * The context must be a BaseMapActivity; the dialog built below casts it.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // The adapter must exist before initRecyclerView attaches it to the inflated list.
        headerAdapter = FilterAdapter(context, ::onItemClicked)
        addView(LayoutInflater.from(context).inflate(R.layout.view_map_search_header_filter, this, false),
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        initRecyclerView()
        // Hands the app uuid and version name to the fragment through a static call, before any
        // dialog shows it.
        FoodFilterMRNFragment.setUuidAndVersion(AppInfoManager.getInstance().getUuid(context.applicationContext), Constants.getAppVersionName(context.applicationContext))

        // Handles two payload shapes from the container dialog and always reports to
        // filterChangedListener, unless parsing throws.
        mrnCallback = { data ->
            try {
                val jsonObject = JSONObject(data)
                var mCallBackLandMaker: LandMarker? = null
                // An "ExtraFilter" payload carries "selected" as an object of key/value choices.
                // It replaces selectFilterModel.selectedItem and rebuilds selectedKeys so the
                // dialog reopens with those choices. It is ignored while no filter response has
                // set selectFilterModel.
                if (jsonObject.has("filterName") && jsonObject["filterName"].toString() == "ExtraFilter" && jsonObject.has("selected")) {
                    if (selectFilterModel != null) {
                        val selected = Gson().fromJson<Map<String, String>>(jsonObject["selected"].toString(), object : TypeToken<Map<String, String>>() {}.type)
                        selectFilterModel?.selectedItem = selected
                        applySelectedKeys(selected, selectFilterModel)
                        val map: MutableMap<String, Any?> = HashMap()
                        map["content"] = jsonObject["selected"].toString()
                        FoodStatics.sendClick("b_ditu_ohcku7je_mc", map, false)
                    }
                } else if (jsonObject.has("selected") && jsonObject.has("filterName")) {
                    val positionKey: String = jsonObject["filterName"].toString()
                    val position = jsonObject.getJSONArray("selected")
                    if (position != null && position.length() > 0 && position[0] != null) {
                        val json = position[0] as JSONObject
                        if (json.has("value") && json.has("label")) {
                            mCallBackLandMaker = selectLandMarker(positionKey, json["label"].toString(), json["value"].toString())
                        }
                    }
                }
                // Also runs for payloads that match neither shape, with false and null; a parse
                // error skips it.
                filterChangedListener?.invoke(mCallBackLandMaker != null, mCallBackLandMaker)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }

        // dialogShowListener is still null at this point, so the dialog starts without a listener.
        filterContainerDialog = FoodFilterContainerDialog(context as BaseMapActivity, mrnCallback, dialogShowListener)
    }

    /**
     * Passes the listener to the container dialog and, if it exists, to the area dialog. It also
     * stores the listener so an area dialog created later receives it.
     */
    private fun setDialogShowListener(listener: ((Int) -> Unit)?) {
        filterContainerDialog.setDialogShowListener(listener)
        advancedDialog?.setDialogShowListener(listener)
        this.dialogShowListener = listener
    }

    /**
     * Draws on two sources. While selectedFilters still holds pending choices, that is before a
     * filter response has been applied, it returns them. Otherwise it merges the extra-filter
     * choices from selectFilterModel with the checked headers; header values overwrite on equal
     * keys. Empty values are dropped either way. Example: pending {"cateId":"5","sort":""} with a
     * first landmark at "x,y" returns {"cateId":"5","mypos":"x,y"}.
     */
    val filterMap: Map<String, String>
        get() {
            currentFilters.clear()
            if (selectedFilters.isNotEmpty()) {
                val firstMarker = landMarker?.getOrNull(0)
                if (firstMarker != null) {
                    // Writes into the pending map itself, so "mypos" stays there until the
                    // observer clears it.
                    selectedFilters["mypos"] = firstMarker.landMarkLocation
                }
                return selectedFilters.filterValues { it != "" }
            }
            selectFilterModel?.selectedItem?.forEach {
                if (it.key.isNotEmpty() && it.value.isNotEmpty()) {
                    currentFilters[it.key] = it.value
                }
            }
            collectSelectedFilters(currentFilters)
            return currentFilters.filterValues { it != "" }
        }

    /**
     * Hides the bar when there is no data and tells filterVisibleChangedListener the resulting
     * visibility.
     */
    private fun setHasFilterData(hasData: Boolean) {
        hasFilterData = hasData
        visibility = if (hasData) View.VISIBLE else View.GONE
        filterVisibleChangedListener?.invoke(visibility)
    }

    /**
     * Builds the area header's tree from up to four groups: nearby distances (only for nearby
     * searches), hot areas, districts grouped by region, and subway lines. Each list gets an
     * "all"-style entry at index 0. Every leaf gets a filterKey and filterValue, is checked
     * through restoreChecked, and passes through syncCheckedState so a checked leaf labels the
     * header. Returns head, or null when no group was built.
     */
    private fun buildAreaFilters(response: FilterResponse, head: AdvancedArea): AdvancedArea? {
        val isMap = searchParam?.isNearby() ?: false
        val filterResList = ArrayList<AdvancedArea>()
        if (isMap) {
            val nearby = AdvancedArea()
            nearby.name = context.resources.getString(R.string.land_marker_nearby)
            val distanceList = response.distanceResponse()?.distance
            if (distanceList != null) {
                if (distanceList.isNotEmpty()) {
                    // Each distance option uses its own value as its filter value under the
                    // "distance" key.
                    for (areaRes in distanceList) {
                        areaRes.filterKey = "distance"
                        areaRes.filterValue = areaRes.value
                        restoreChecked(areaRes)
                        syncCheckedState(head, areaRes)
                    }
                }
                // 添加一个默认的不限定距离
                distanceList.add(0, createAdvancedItem(context.getString(R.string.land_marker_nearby), "", "distance", "-1"))
                nearby.subAreas = distanceList
            }
            // Covers a missing or empty distance list, so the nearby group still offers the
            // no-limit entry.
            if (nearby.subAreas == null || nearby.subAreas!!.isEmpty()) {
                val temp = ArrayList<AdvancedArea>()
                temp.add(0, createAdvancedItem(context.getString(R.string.land_marker_nearby), "", "distance", "-1"))
                nearby.subAreas = temp
            }
            filterResList.add(nearby)
        }
        val hotList = response.areaResponse()
        if (hotList != null) {
            // Hot areas are the subAreasInfo entries whose id appears in hotAreas, kept in
            // subAreasInfo order.
            val cityHotList = hotList.subAreasInfo?.filter { areaInfo -> hotList.hotAreas?.contains(areaInfo.id) == true }
            val cityAreas = AdvancedArea()
            cityAreas.name = context.resources.getString(R.string.unity_hot_area)
            val builder = ArrayList<AdvancedArea>()
            cityHotList?.forEach {
                val cityItem = createAdvancedItem(it.name, "", "areaId", it.id.toString())
                builder.add(cityItem)
                restoreChecked(cityItem)
                syncCheckedState(head, cityItem)
            }
            // City-wide entry with areaId -1. Unlike the other default entries, it still goes
            // through restore, so a pending areaId of -1 (kept only when local) checks it.
            val cityAll = createAdvancedItem(context.getString(R.string.unity_all_city), "", "areaId", "-1")
            builder.add(0, cityAll)
            restoreChecked(cityAll)
            syncCheckedState(head, cityAll)
            if (builder.isNotEmpty()) {
                cityAreas.subAreas = builder
                filterResList.add(cityAreas)
            }
            val districtAreas = AdvancedArea()
            districtAreas.name = context.getString(R.string.unity_region_area)
            val areaInfoList = ArrayList<AdvancedArea>()
            // For each region, the children are the subAreasInfo entries whose ids appear in its
            // subareas list. A region without that list gets no children and no "all" entry.
            hotList.areasInfo?.forEach { areaInfo ->
                val areaItem = AdvancedArea()
                areaItem.name = areaInfo.name
                areaInfoList.add(areaItem)
                val districtList = ArrayList<AdvancedArea>()
                areaInfo.subareas?.let { subareas ->
                    val districtInfo = response.areaResponse()?.subAreasInfo?.filter { info ->
                        subareas.contains(info.id)
                    }
                    districtInfo?.forEach {
                        val districtItem = createAdvancedItem(it.name, "", "areaId", it.id.toString())
                        districtList.add(districtItem)
                        restoreChecked(districtItem)
                        syncCheckedState(head, districtItem)
                    }
                    // This "all" entry uses the region's id and carries the region name as
                    // subTitle, so choosing it labels the header with the region name rather than
                    // the generic word.
                    val districtAll = createAdvancedItem(context.getString(R.string.unity_all), areaInfo.name, "areaId", areaInfo.id.toString())
                    districtList.add(0, districtAll)
                    restoreChecked(districtAll)
                    syncCheckedState(head, districtAll)
                }
                if (districtList.isNotEmpty()) {
                    areaItem.subAreas = districtList
                }
            }
            // Business-wide entry with areaId -1 heads the region list and is not restored.
            val areaAll = createAdvancedItem(context.getString(R.string.unity_all_business), "", "areaId", "-1")
            areaInfoList.add(0, areaAll)
            districtAreas.subAreas = areaInfoList
            filterResList.add(districtAreas)
        }
        // Clears the area part of the response once it has been turned into items.
        response.setAreaResponse(null)

        val lineRes = response.lineResponse()
        if (lineRes != null) {
            val lineResAdvancedArea = AdvancedArea()
            lineResAdvancedArea.name = context.getString(R.string.unity_sub_way)
            lineResAdvancedArea.subAreas = lineRes.infoList

            // Stations are keyed by stationId. Each line also gets an entry keyed by lineId, with
            // the line name as subTitle for the header label.
            lineRes.infoList?.forEach { infoAdvancedArea ->
                infoAdvancedArea.subAreas?.forEach {
                    it.filterKey = "stationId"
                    it.filterValue = it.id.toString()
                    restoreChecked(it)
                    syncCheckedState(head, it)
                }
                val lineSuc = createAdvancedItem(context.getString(R.string.unity_all_line), infoAdvancedArea.name, "lineId", infoAdvancedArea.id.toString())
                infoAdvancedArea.subAreas?.add(0, lineSuc)
                restoreChecked(lineSuc)
                syncCheckedState(head, lineSuc)
            }
            // Subway-wide entry with lineId -1, placed at index 0 of the line list.
            val subConfigAll = createAdvancedItem(context.getString(R.string.unity_all_city), "", "lineId", "-1")
            restoreChecked(subConfigAll)
            syncCheckedState(head, subConfigAll)
            lineRes.infoList?.add(0, subConfigAll)
            filterResList.add(lineResAdvancedArea)
        }

        if (filterResList.size > 0) {
            head.subAreas = filterResList
            return head
        }
        return null
    }

    /**
     * Copies the checked option's flag, label, key and value onto its group header. When several
     * options are checked, the last one wins; when none is, the header keeps its previous values.
     */
    private fun applyCheckedValue(filterGroupItem: FilterGroupItem) {
        filterGroupItem.values?.forEach {
            if (it.checkedFlag) {
                filterGroupItem.checkedFlag = it.checkedFlag
                filterGroupItem.showName = it.showName
                filterGroupItem.filterKey = it.filterKey
                filterGroupItem.filterValue = it.filterValue
            }
        }
    }

    /**
     * Setting initSelectedKeys to null also clears selectedFilters through its setter. dataList is
     * cleared in place, so the adapter is not handed a new list here.
     */
    fun resetFilters() {
        initSelectedKeys = null
        selectFilterModel = null
        landMarker = null
        dataList.clear()
    }

    /**
     * Writes the key and value of every checked header into filterMap. For the area header, the
     * pair comes from curAdvancedArea and needs both parts non-empty; group headers need only one
     * part non-empty. Later headers overwrite earlier ones on equal keys.
     */
    fun collectSelectedFilters(filterMap: MutableMap<String, String>) {
        dataList.forEach { item ->
            if (item is FilterItem<*>) {
                val checked = item.checkedFlag
                if (checked) {
                    when (item) {
                        is AdvancedArea -> {
                            if (curAdvancedArea != null && curAdvancedArea!!.filterKey.isNotEmpty()
                                    && curAdvancedArea!!.filterValue.isNotEmpty()) {
                                filterMap[curAdvancedArea!!.filterKey] = curAdvancedArea!!.filterValue
                            }
                        }
                        is FilterGroupItem -> {
                            if (item.filterKey.isNotEmpty() || item.filterValue.isNotEmpty()) {
                                filterMap[item.filterKey] = item.filterValue
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Does nothing for an unchecked item. For a checked one, it unchecks the previous
     * curAdvancedArea, checks head, labels head with the item's subTitle if set (else its
     * showName), and makes the item current. It runs on every leaf during building, so the last
     * checked leaf in build order wins.
     */
    private fun syncCheckedState(head: AdvancedArea, item: AdvancedArea) {
        if (item.checkedFlag) {
            if (curAdvancedArea != null) {
                curAdvancedArea?.checkedFlag = false
            }
            head.checkedFlag = item.checkedFlag
            if (item.subTitle.isNotEmpty()) {
                head.showName = item.subTitle
            } else {
                head.showName = item.showName
            }
            setCurAdvancedArea(item)
        }
    }

    /**
     * Checks the item only when selectedFilters holds its exact key and value. Example:
     * "areaId"="12" checks the leaf whose areaId is 12. It never unchecks anything.
     */
    private fun restoreChecked(item: FilterItem<*>) {
        if (selectedFilters.containsKey(item.filterKey) && item.filterValue == selectedFilters[item.filterKey]) {
            item.checkedFlag = true
        }
    }

    /**
     * Runs after the layout is inflated, since it looks up views in it.
     */
    private fun initRecyclerView() {
        visibility = View.VISIBLE
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = HORIZONTAL
        findViewById<RecyclerView>(R.id.headerFilterRecyclerView).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.headerFilterRecyclerView).adapter = headerAdapter
        // The "more" button builds extra-filter data from selectFilterModel, which is null before
        // the first response, and the current keyword. Any failure is caught and printed.
        findViewById<ImageView>(R.id.moreFilterIV).setOnClickListener {
            try {
                val search = searchParam?.keyword() ?: ""
                val model: JSONObject = filterContainerDialog.buildExtraFilterData(selectFilterModel, search)
                filterContainerDialog.showWithHeight(hugeDialogHeight, model)
                dialogShowListener?.invoke(2)
                FoodStatics.sendClick("b_ditu_s7cbi763_mc", null, false)
                FoodStatics.sendModelView("b_ditu_ohcku7je_mv", null, false)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * With no network (type 0), it hides the bar and returns without storing the parameters or
     * requesting anything. Otherwise searchParam is stored before buildFilterList, whose area
     * header name depends on isNearby. The request's cateId and areaId come from pending choices
     * and default to "1" and "-1", the same values initSelectedKeys drops as defaults.
     */
    fun updateFilterData(foodSearchParamModel: FoodSearchParam) {
        if (NetworkStateHelper.getNetworkType(context) == 0) {
            setHasFilterData(false)
            return
        }
        setHasFilterData(true)
        searchParam = foodSearchParamModel
        dataList.clear()
        buildFilterList()
        val cateId = selectedFilters["cateId"] ?: "1"
        val areaId = selectedFilters["areaId"] ?: "-1"
        foodSearchViewModel?.loadFilterData(context.applicationContext, (context as BaseActivity).lifecycle, foodSearchParamModel.keyword(), foodSearchParamModel.cityId().toString(), cateId, areaId)
    }

    /**
     * Callback from AdvancedFilterDialog. It unchecks every leaf under the previous selection
     * except the new item, makes the item current (relabelling the header), and tells the listener
     * there is no landmark. It then requests food data. The cateId comes from currentFilters, that
     * is the last filterMap read, defaulting to "1"; the areaId is the item's filterValue only if
     * the item ended up checked, otherwise "-1".
     */
    private fun onAdvancedItemSelected(item: AdvancedArea) {
        val map: MutableMap<String, Any?> = HashMap()
        map["content"] = item.showName
        FoodStatics.sendClick("b_ditu_v9r0yso0_mc", map, false)
        advancedDialog?.dismiss()
        uncheckOthers(curAdvancedArea, item)
        setCurAdvancedArea(item)
        filterChangedListener?.invoke(false, null)
        headerAdapter.notifyDataSetChanged()
        val cate = if (currentFilters.containsKey("cateId")) currentFilters["cateId"].toString() else "1"
        val areaId = if (item.checkedFlag) item.filterValue else "-1"
        requestFoodData(cate, areaId)
    }

    /**
     * Adapter click handler. The area header opens the area dialog, which is created on the first
     * click with the listener held at that moment; the position falls back to (0,0) when unknown.
     * Group headers open the container dialog with data built from that header. The category
     * header uses the huge height and code 2; the others use the middle height and code 1.
     */
    private fun onItemClicked(item: FilterItem<*>) {
        if (item is AdvancedArea) {
            if (advancedDialog == null) {
                advancedDialog = AdvancedFilterDialog(context as BaseMapActivity, ::onAdvancedItemSelected, dialogShowListener)
            }
            advancedDialog?.show(item, currentLatLng ?: LatLng(0.0, 0.0), hugeDialogHeight)
            if (dialogShowListener != null) {
                dialogShowListener?.invoke(2)
            }
            FoodStatics.sendClick("b_ditu_qr6kudem_mc", null, false)
            FoodStatics.sendModelView("b_ditu_v9r0yso0_mv", null, false)
        } else if (item is FilterGroupItem) {
            val search: String = searchParam?.keyword() ?: ""
            // The landmark header is renamed before the data is built, so the dialog shows the
            // switch label.
            if (item.subTitle == "key_lander_marker_filter") {
                item.name = context.getString(R.string.unity_land_marker_switch)
            }
            val model: JSONObject = filterContainerDialog.buildFilterData(item, search)
            if (item.subTitle == "key_all_food_filter") {
                filterContainerDialog.showWithHeight(hugeDialogHeight, model)
                if (dialogShowListener != null) {
                    dialogShowListener?.invoke(2)
                }
            } else {
                filterContainerDialog.showWithHeight(middleDialogHeight, model)
                if (dialogShowListener != null) {
                    dialogShowListener?.invoke(1)
                }
            }
            when (item.subTitle) {
                "key_intelligent_filter" -> {
                    FoodStatics.sendClick("b_ditu_4kc3pu6y_mc", null, false)
                    FoodStatics.sendModelView("b_ditu_bieab1f1_mv", null, false)
                }
                "key_lander_marker_filter" -> {
                    FoodStatics.sendClick("b_ditu_essqburp_mc", null, false)
                    FoodStatics.sendModelView("b_ditu_cm6ya3lc_mv", null, false)
                }
                "key_all_food_filter" -> {
                    FoodStatics.sendClick("b_ditu_trh060a6_mc", null, false)
                    FoodStatics.sendModelView("b_ditu_yro2k1n4_mv", null, false)
                }
            }
        }
    }

    /**
     * Walks the group headers in dataList, unchecking their options until one has name equal to
     * key (the label) and filterValue equal to value. That option is checked and copied onto its
     * header, and the walk stops; options after it keep their flags. The click event chosen by
     * filterName is sent once per group visited, with that group's name.
     */
    private fun selectLandMarker(filterName: String, key: String, value: String): LandMarker? {
        var landMarker: LandMarker? = null
        loop@ for (item in dataList) {
            if (item !is FilterGroupItem) continue
            val map: MutableMap<String, Any?> = HashMap()

            when {
                filterName.contains("CateFilter") -> {
                    map["content"] = item.name
                    FoodStatics.sendClick("b_ditu_yro2k1n4_mc", map, false)
                }
                filterName.contains("SortFilter") -> {
                    map["content"] = item.name
                    FoodStatics.sendClick("b_ditu_bieab1f1_mc", map, false)
                }
                filterName.contains("LocationFilter") -> {
                    map["content"] = item.name
                    FoodStatics.sendClick("b_ditu_cm6ya3lc_mc", map, false)
                }
            }
            val values = item.values ?: continue
            for (value1 in values) {
                value1.checkedFlag = false
                if (key == value1.name && value == value1.filterValue) {
                    value1.checkedFlag = true
                    item.checkedFlag = value1.checkedFlag
                    item.showName = value1.showName
                    item.filterKey = value1.filterKey
                    item.filterValue = value1.filterValue
                    // Only a LocationFilter choice yields a LandMarker, built from the option's
                    // name, filterValue and extraId; other choices, or no match, return null.
                    if (filterName.contains("LocationFilter")) {
                        val bean = LandMarker().apply {
                            name = value1.name
                            location = value1.filterValue
                            id = value1.extraId
                        }
                        landMarker = bean
                    }
                    break@loop
                }
            }
        }
        headerAdapter.notifyDataSetChanged()
        return landMarker
    }

    /**
     * showName is stored as subTitle. A non-empty subTitle replaces the option's own label on the
     * area header when that option is chosen.
     */
    private fun createAdvancedItem(name: String, showName: String?, filterKey: String, filterValue: String): AdvancedArea {
        return AdvancedArea().apply {
            this.name = name
            subTitle = showName
            this.filterKey = filterKey
            this.filterValue = filterValue
        }
    }

    /**
     * subTitle acts as the routing key that onItemClicked and the filter observer switch on; the
     * other fields are the same for every food header.
     */
    private fun createRadioItem(name: String, subTitle: String, showType: String): FilterGroupItem {
        val item = FilterGroupItem()
        item.name = name
        item.type = "radio"
        item.subTitle = subTitle
        item.style = "food"
        item.showType = showType
        item.modelType = "model_food"
        return item
    }

    /**
     * Mirrors the item onto the first AdvancedArea in dataList, preferring its subTitle as the
     * label. Null only clears the field and leaves the header as it was.
     */
    private fun setCurAdvancedArea(curAdvancedArea: AdvancedArea?) {
        this.curAdvancedArea = curAdvancedArea
        if (curAdvancedArea == null) {
            return
        }
        // 标题改变
        dataList.filterIsInstance<AdvancedArea>().firstOrNull()?.apply {
            this.showName = if (curAdvancedArea.subTitle.isNullOrEmpty()) {
                curAdvancedArea.showName
            } else {
                curAdvancedArea.subTitle
            }
            this.checkedFlag = curAdvancedArea.checkedFlag
            this.filterKey = curAdvancedArea.filterKey
            this.filterValue = curAdvancedArea.filterValue
        }
    }

    /**
     * Recurses through subModels and changes only leaves. Each leaf is unchecked unless it equals
     * selected; parents keep their flags. A null current does nothing.
     */
    private fun uncheckOthers(current: AdvancedArea?, selected: AdvancedArea?) {
        if (current == null) return
        if (current.subModels == null || current.subModels!!.isEmpty()) {
            if (current != selected) {
                current.checkedFlag = false
            }
        } else {
            current.subModels?.forEach { subModel ->
                uncheckOthers(subModel, selected)
            }
        }
    }

    /**
     * Parses into a raw LinkedHashMap, so Gson yields numbers as Double, keyed by category id as a
     * string. Example: {"12":30} gives "12" to 30.0, which callers truncate to 30. Any parse
     * failure returns the empty map.
     */
    private fun parseCateCounts(countJson: JsonObject?): Map<String, Double> {
        var cateCount: Map<String, Double> = LinkedHashMap()
        try {
            cateCount = Gson().fromJson<Map<String, Double>>(countJson.toString(), cateCount.javaClass)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return cateCount
    }

    private fun observeViewModel() {
        // Each observer is tied to the hosting activity's lifecycle, so the context must be a
        // BaseActivity.
        val vm = foodSearchViewModel ?: return
        vm.filterResponseData()?.observe((context as BaseActivity), Observer { resp ->
            if (resp != null) {
                try {
                    setHasFilterData(true)
                    // Fills each header in place according to its routing key; the area header
                    // receives its tree from buildAreaFilters.
                    for (item in dataList) {
                        if (item is FilterGroupItem) {
                            when (item.subTitle) {
                                "key_intelligent_filter" -> {
                                    val headSort = buildSortFilter(resp, item)
                                    if (headSort != null) {
                                        applyCheckedValue(headSort)
                                        FoodStatics.sendModelView("b_ditu_4kc3pu6y_mv", null, false)
                                    }
                                }
                                "key_lander_marker_filter" -> {
                                    val headLandMark = buildLandMarkFilter(landMarker, item)
                                    if (headLandMark != null) {
                                        applyCheckedValue(headLandMark)
                                        FoodStatics.sendModelView("b_ditu_essqburp_mv", null, false)
                                    }
                                }
                                "key_all_food_filter" -> {
                                    val headFoodData = buildCateFilter(resp, item)
                                    if (headFoodData != null) {
                                        applyCheckedValue(headFoodData)
                                        FoodStatics.sendModelView("b_ditu_trh060a6_mv", null, false)
                                    }
                                }
                            }
                        } else if (item is AdvancedArea) {
                            val headArea = buildAreaFilters(resp, item)
                            if (headArea != null) {
                                FoodStatics.sendModelView("b_ditu_qr6kudem_mv", null, false)
                            }
                        }
                    }
                    // After the headers are filled, the pending choices also preselect the extra
                    // filter. The pending map is then cleared, so later filterMap reads use the
                    // live state and later responses do not restore again.
                    selectFilterModel = resp.busInfo()
                    applySelectedKeys(selectedFilters, selectFilterModel)
                    headerAdapter.setData(dataList)
                    FoodStatics.sendModelView("b_ditu_s7cbi763_mv", null, false)
                    headerAdapter.notifyDataSetChanged()
                    selectedFilters.clear()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })

        // A single shared observer receives the food responses.
        vm.foodResponseData()?.observe((context as BaseActivity), FoodDataObserver.instance)

        // Updates counts on the category header, found by its label text. Each option's count is
        // reset to 0 and then filled from the response by id. The options are re-sorted from most
        // to least, and the loop stops at the first matching header. Example: counts {"3":5.0} set
        // option 3 to 5 and every other option to 0.
        vm.cateCountData()?.observe((context as BaseActivity), Observer { countResp ->
            if (countResp != null) {
                for (item in dataList) {
                    if (item !is FilterGroupItem) continue
                    if (item.name == context.getString(R.string.unit_all_food)) {
                        var counts: Map<String, Double>? = null
                        if (countResp.cate != null) {
                            counts = parseCateCounts(countResp.cate)
                        }
                        item.values?.forEach { filterItem ->
                            filterItem.count = 0
                            if (counts != null && counts.containsKey(filterItem.id.toString())) {
                                filterItem.count = counts[filterItem.id.toString()]?.toInt() ?: 0
                            }
                        }
                        item.values?.sortWith(compareByDescending { it.count })
                        return@Observer
                    }
                }
            }
        })
    }

    private fun requestFoodData(cate: String, areaId: String) {
        // Does nothing without a keyword, which also ensures the !! below cannot fail.
        if (searchParam?.keyword().isNullOrEmpty()) return
        val optional = if (searchParam != null) {
            searchParam?.cityId().toString()
        } else {
            "0"
        }
        foodSearchViewModel?.requestFoodData(context.applicationContext, (context as BaseActivity).lifecycle, optional, cate, areaId, searchParam?.keyword()!!)
    }

    /**
     * item.id is set for every category, with or without a count. The count observer looks values
     * up by this id.
     */
    private fun buildCateFilter(response: FilterResponse, head: FilterGroupItem): FilterGroupItem? {
        // Counts are optional; without them each item keeps its default count.
        var cateCount: Map<String, Double>? = null
        val cateRes = response.cateCountResponse()
        if (cateRes != null && cateRes.cate != null) {
            cateCount = parseCateCounts(cateRes.cate)
        }
        val filterCateRes = response.cateListResponse()
        if (filterCateRes != null) {
            val cateResList: MutableList<FilterGroupItem> = ArrayList()
            filterCateRes.cates?.forEach { cateInfo ->
                val item = FilterGroupItem()
                item.id = cateInfo.id

                if (cateCount != null && cateCount.containsKey(cateInfo.id.toString())) {
                    val tempCount = cateCount[cateInfo.id.toString()]
                    if (tempCount != null) {
                        item.count = tempCount.toInt()
                    }
                }
                item.name = cateInfo.name
                item.filterKey = "cateId"
                item.filterValue = cateInfo.id.toString()
                cateResList.add(item)
                restoreChecked(item)
            }
            // sortWith is stable, so categories with equal counts keep the server's order.
            if (cateResList.size > 0) {
                if (cateResList.size > 1) {
                    // 按数量从多到少排序
                    cateResList.sortWith(compareByDescending { it.count })
                }
                head.values = cateResList
                return head
            }
        }
        return null
    }

    /**
     * When searchParam exists and is not a nearby search, the "distance" sort option is left out.
     * Options use the "sort" key and are restored from pending choices. Returns null if no option
     * remains.
     */
    private fun buildSortFilter(response: FilterResponse, head: FilterGroupItem): FilterGroupItem? {
        val sortFilterList: MutableList<FilterGroupItem> = ArrayList()
        val sortRes = response.sortResponse()
        if (sortRes != null) {
            sortRes.sortItems?.forEach { sortItem ->
                if (searchParam != null && searchParam?.isNearby() == false) {
                    if (sortItem.value == "distance") {
                        return@forEach
                    }
                }
                val item = FilterGroupItem()
                item.name = sortItem.name
                item.filterKey = "sort"
                item.filterValue = sortItem.value
                restoreChecked(item)
                sortFilterList.add(item)
            }
        }
        if (sortFilterList.size > 0) {
            head.values = sortFilterList
            return head
        }
        return null
    }

    /**
     * Options are keyed "mypos" with the landmark's location. The landmark id goes into extraId so
     * selectLandMarker can rebuild the LandMarker. They are not restored from pending choices.
     * Returns null when there are no landmarks.
     */
    private fun buildLandMarkFilter(markers: List<LandMarker>?, head: FilterGroupItem): FilterGroupItem? {
        val filterList: MutableList<FilterGroupItem> = ArrayList()
        markers?.forEach { marker ->
            val item = FilterGroupItem()
            item.name = marker.name
            item.filterKey = "mypos"
            item.filterValue = marker.landMarkLocation
            item.extraId = marker.id
            filterList.add(item)
        }
        if (filterList.isNotEmpty()) {
            head.values = filterList
            return head
        }
        return null
    }

    /**
     * Builds one selectedKeys entry per selectList element, in order: the chosen values split on
     * commas, or an empty array when the element has no choice or is neither price range nor
     * radio. selectedItem keeps the raw strings. Example: a price key "price" and a radio key
     * "tag" with map {"price":"50,100"} give keys [["50","100"],[]] and selectedItem
     * {"price":"50,100"}.
     */
    private fun applySelectedKeys(selectedMap: Map<String, String>?, advancedFilter: BusInfo?) {
        val keys = JsonArray()
        val selectKey = JsonArray()
        val selectedValue = LinkedHashMap<String, String>()
        advancedFilter?.selectList?.forEach {
            if (it.priceRange != null) {
                if (selectedMap != null && selectedMap.containsKey(it.priceRange.selectKey)) {
                    val value = JsonArray()
                    val mapValue = selectedMap[it.priceRange.selectKey]
                    if (mapValue != null && mapValue.contains(",")) {
                        for (split in mapValue.split(",")) {
                            value.add(split)
                        }
                    } else {
                        value.add(selectedMap[it.priceRange.selectKey])
                    }
                    keys.add(value)
                    if (mapValue != null && it.priceRange != null && it.priceRange.selectKey != null) {
                        selectedValue[it.priceRange.selectKey] = mapValue
                    }
                } else {
                    keys.add(selectKey)
                }
            } else if (it.radio != null) {
                if (selectedMap != null && selectedMap.containsKey(it.radio.selectKey)) {
                    val value = JsonArray()
                    val mapValue = selectedMap[it.radio.selectKey]
                    if (mapValue != null && mapValue.contains(",")) {
                        for (split in mapValue.split(",")) {
                            value.add(split)
                        }
                    } else {
                        value.add(mapValue)
                    }
                    keys.add(value)
                    if (mapValue != null && it.radio != null && it.radio.selectKey != null) {
                        selectedValue[it.radio.selectKey] = mapValue
                    }
                } else {
                    keys.add(selectKey)
                }
            } else {
                keys.add(selectKey)
            }
        }
        advancedFilter?.selectedKeys = keys
        advancedFilter?.selectedItem = selectedValue
    }

    /**
     * Header order: landmark (only if landmarks exist, named after the first), category, area
     * (named "nearby" for nearby searches, else whole city), and sort. Options are filled later by
     * the filter observer.
     */
    private fun buildFilterList() {
        if (!landMarker.isNullOrEmpty()) {
            dataList.add(createRadioItem(landMarker!![0].name, "key_lander_marker_filter", "checklist"))
        }
        dataList.add(createRadioItem(context.getString(R.string.unit_all_food), "key_all_food_filter", "button"))
        val advanced = AdvancedArea()
        advanced.style = "food"
        advanced.modelType = "model_food"
        if (searchParam != null && searchParam?.isNearby() == true) {
            advanced.name = context.resources.getString(R.string.land_marker_nearby)
        } else {
            advanced.name = context.resources.getString(R.string.map_search_hole_city)
        }
        dataList.add(advanced)
        dataList.add(createRadioItem(context.getString(R.string.intelligent_sort), "key_intelligent_filter", "checklist"))
        headerAdapter.setData(dataList)
        headerAdapter.notifyDataSetChanged()
    }

    /**
     * Delegates to the view model; the response arrives through the filterResponseData observer.
     */
    fun requestFilterData(hasAlreadyRequested: Boolean, foodSearchParamModel: FoodSearchParam) {
        foodSearchViewModel?.requestFilterData(context, hasAlreadyRequested, foodSearchParamModel)
    }

    /**
     * Registered for food responses. onChanged only reads the payload and changes no state of the
     * view.
     */
    private class FoodDataObserver private constructor() : Observer<ApiResponse<FoodData>> {
        override fun onChanged(foodDataApiResponse: ApiResponse<FoodData>?) {
            foodDataApiResponse?.data
        }

        companion object {
            val instance = FoodDataObserver()
        }
    }

}
