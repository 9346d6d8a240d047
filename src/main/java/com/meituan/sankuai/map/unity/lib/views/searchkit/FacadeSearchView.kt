/*
 * Implements a full-screen search panel that shows, in one RecyclerView backed by dataList, a
 * current-location row, up to ten saved history POIs and keyword results. Typing or pressing enter
 * calls searchKeyword, which passes the text to the view model with firstLoad set. Scrolling to
 * the last row while more results are pending repeats that call with firstLoad cleared. Choosing a
 * row turns it into an AdvancedArea with a latitude,longitude string and passes it to onItemClick.
 * Choosing a POI also moves it to the front of the history, which is stored as JSON in preferences
 * and rebuilt into the list whenever the input is emptied.
 */
package com.meituan.sankuai.map.unity.lib.views.searchkit

import android.content.Context
import android.content.DialogInterface
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.meituan.sankuai.map.unity.lib.DrawableRes2
import com.meituan.sankuai.map.unity.lib.IdRes
import com.meituan.sankuai.map.unity.lib.LayoutRes2
import com.meituan.sankuai.map.unity.lib.StringRes2
import com.meituan.sankuai.map.unity.lib.base.BaseMapActivity
import com.meituan.sankuai.map.unity.lib.interfaces.ErrorCallback
import com.meituan.sankuai.map.unity.lib.models.poi.POI
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.AdvancedArea
import com.meituan.sankuai.map.unity.lib.modules.search.model.POISearchResultModel
import com.meituan.sankuai.map.unity.lib.modules.search.viewmodel.SearchViewModel
import com.meituan.sankuai.map.unity.lib.network.httpmanager.NetworkStateHelper
import com.meituan.sankuai.map.unity.lib.preference.PreferenceHelper
import com.meituan.sankuai.map.unity.lib.statistics.Statistics3
import com.meituan.sankuai.map.unity.lib.utils.ToastUtils
import com.meituan.sankuai.map.unity.lib.utils.watcher.TEditText
import com.sankuai.meituan.mapsdk.maps.MapUtils
import com.sankuai.meituan.mapsdk.maps.model.LatLng

class FacadeSearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    companion object

    // * others
    var searchCity: String? = null
    /**
     * Last non-empty input text; the retry button and paging both search it again.
     */
    var keyword = ""
    var isLoading = false
    /**
     * Passed as the first searchPois argument: true for a new query from typing or enter, false
     * when scrolling asks for the next page.
     */
    var firstLoad = true
    /**
     * Stays false until the first keyword search, so scrolling never requests more pages while
     * only history is shown.
     */
    var supportPaging: Boolean = false
    /**
     * Last visible adapter position, refreshed in onScrolled and compared with the final row when
     * scrolling stops.
     */
    var lastVisibleItem = 0
    var currentLocationPoi: POI? = null
    /**
     * Used for history distances and sent with every search; when null, searches send 0,0 and
     * tapping the location row shows a toast instead.
     */
    var latLng: LatLng? = null
    var onItemClick: ((item: AdvancedArea) -> Unit)? = null

    // * data struct
    var dataList: MutableList<SearchItem> = ArrayList()
    /**
     * Rows built from history, kept so the clear action can drop all of them from dataList with
     * one removeAll.
     */
    var historyList: MutableList<SearchItem> = ArrayList()
    /**
     * History in newest-first order; saveHistory keeps at most ten entries.
     */
    private var poiList = mutableListOf<POISearchResultModel>()

    // * view model
    private var viewModel: SearchViewModel? = null

    // * adapters
    var adapter = SearchAdapter(context, dataList) {
        // it is the clicked index in dataList; the header row stands for the current location, and
        // every other row for a POI.
        if (dataList[it].hasHeader) { // 当前位置信息
            // Returns without any feedback when the view has no BaseMapActivity or location is not
            // enabled.
            if (activity == null || !activity!!.checkLocationInfoEnable()) {
                return@SearchAdapter
            }
            if (latLng == null && activity != null) {
                ToastUtils.showToast(activity, activity!!.getString(StringRes2.search_no_location), false)
            } else {
                val advancedArea = AdvancedArea()
                advancedArea.showName = context.resources.getString(StringRes2.my_location)
                val locationPoint = latLng
                if (locationPoint != null) {
                    // AdvancedArea.location is written in latitude,longitude order.
                    advancedArea.location = "${locationPoint.latitude},${locationPoint.longitude}"
                }
                Statistics3.logClick("b_ditu_km3qk9zi_mc", null)

                advancedArea.checkedFlag = true
                onItemClick?.invoke(advancedArea)
            }
        } else { // 点选POI
            val entireItem = dataList[it].poi
            if (entireItem != null) {
                // Removing every entry with the same POI id before inserting at index 0 keeps
                // history free of duplicates: history A,B,C followed by a click on B gives B,A,C.
                val eds = poiList.filter { poi -> poi.poi.id == entireItem.poi.id }
                if (eds.isNotEmpty()) {
                    poiList.removeAll(eds)
                    Statistics3.logClick("b_ditu_xxa5bvzs_mc", null)
                } else {
                    Statistics3.logClick("b_ditu_ltwkobsa_mc", null)
                }
                entireItem.matchedName = entireItem.poi.name
                poiList.add(0, entireItem)
                // Persists the reordered list at once, trimming it to ten entries.
                saveHistory()

                val advancedArea = AdvancedArea()
                advancedArea.showName = entireItem.poi.name
                val location = entireItem.poi.location
                if (location.isNotEmpty() && location.contains(",")) {
                    location.split(",").also { result ->
                        if (result.size == 2) {
                            // Stored POI locations are longitude,latitude, so the parts are
                            // swapped to match the location row: "116.4,39.9" becomes
                            // "39.9,116.4". Any other part count leaves location unset.
                            advancedArea.location = "${result[1]},${result[0]}"
                        }
                    }
                }
                advancedArea.checkedFlag = true
                onItemClick?.invoke(advancedArea)
            }
        }
    }

    /**
     * The setter pushes each activity to the adapter, so this property and the init block must
     * stay below the adapter declaration.
     */
    private var activity: BaseMapActivity? = null
        set(value) {
            field = value
            adapter.updateActivity(value)
        }

    init {
        activity = context as? BaseMapActivity
        // Inflated without attaching, then added with full-size params; initListeners runs only
        // after addView, so its findViewById calls can find the child views.
        LayoutInflater.from(context).inflate(LayoutRes2.view_facade_search, this, false).also {
            addView(it, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            initListeners()
        }
    }

    /**
     * Hides the panel and asks the activity to drop the keyboard; the input text is left as it is.
     */
    fun hide() {
        visibility = GONE
        activity?.removeKeyBoard()
    }

    /**
     * Hides both empty-state layouts, then rebuilds dataList from scratch in this order: location
     * row, history header, history rows. The same list is then handed to the adapter.
     */
    private fun refreshList(loadHeader: Boolean, loadHistory: Boolean, loadMapPois: Boolean) {
        findViewById<ConstraintLayout>(IdRes.noneNetworkLayout).visibility = GONE
        findViewById<LinearLayout>(IdRes.noneResultLayout).visibility = GONE

        // 刷新重置
        dataList.clear()
        if (loadHeader) {
            dataList.add(SearchItem().also {
                it.hasHeader = true
            })
        }
        if (loadHistory) {
            // loadHistory replaces poiList; if reading fails, the cleared list stays, so no
            // history rows appear.
            poiList.clear()
            loadHistory()
            if (poiList.size > 0) {
                // 历史标记头
                dataList.add(SearchItem().also {
                    it.cateName = context.resources.getString(StringRes2.landMarkerFacadeSearchHistoryLandMarker)
                    it.cateIconID = DrawableRes2.icon_facade_search_view_clear
                    // position is the index of this header row, which the confirm handler needs.
                    it.cateIconEvent = { position ->
                        activity?.showAlertDialog(
                            "",
                            context.getString(StringRes2.dialog_history_clear),
                            context.getString(StringRes2.cancel),
                            NoOpDialogClickListener,
                            context.getString(StringRes2.dialog_history_clear_confirm),
                            DialogInterface.OnClickListener { dialog, _ ->
                                dialog.dismiss()
                                // The header is removed by index first, then the rows by identity
                                // through historyList, and an empty history is saved.
                                dataList.removeAt(position)
                                dataList.removeAll(historyList)
                                poiList.clear()
                                saveHistory()
                                adapter.notifyDataSetChanged()
                            }
                        )
                    }
                })

                historyList.clear()
                poiList.forEach { historyPoi ->
                    val poiId = historyPoi.poi.location
                    val poiLL = poiId.split(",")
                    // Distance is filled only when the current position is known and the stored
                    // location has exactly two parts; the result is truncated to an integer
                    // string.
                    if (latLng != null && poiLL.size == 2) {
                        val ll = com.sankuai.meituan.mapsdk.maps.model.LatLng(poiLL[1].toDouble(), poiLL[0].toDouble())
                        historyPoi.poi.distance = MapUtils.calculateLineDistance(latLng!!, ll).toInt().toString()
                    }
                    val searchItem = SearchItem()
                    searchItem.poi = historyPoi
                    searchItem.historyPOIFlag = true
                    historyList.add(searchItem)
                    dataList.add(searchItem)
                }
            }
        }
        if (loadMapPois) {
            requestNearbyPois()
        }

        // 刷新唯一列表
        adapter.updateData(dataList)
        adapter.notifyDataSetChanged()
    }

    private fun initListeners() {
        findViewById<TextView>(IdRes.cancelTV).setOnClickListener {
            // Clearing the text fires afterTextChanged, which rebuilds the location row and
            // history before the panel hides.
            findViewById<TEditText>(IdRes.searchInputET).setText("")
            hideKeyboard()
            visibility = GONE
        }

        findViewById<ImageView>(IdRes.clearTextIV).setOnClickListener {
            findViewById<TEditText>(IdRes.searchInputET).setText("")
        }

        findViewById<TEditText>(IdRes.searchInputET).setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                // Only the key-up of enter searches and consumes the event; the key-down falls
                // through and returns false.
                if (event.action == KeyEvent.ACTION_UP) {
                    hideKeyboard()
                    firstLoad = true
                    searchKeyword(findViewById<TEditText>(IdRes.searchInputET).text.toString())
                    return@setOnKeyListener true
                }
            }
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
            }
            false
        }

        findViewById<TEditText>(IdRes.searchInputET).setBackSpaceLisetener {
            val indata = findViewById<TEditText>(IdRes.searchInputET)
            val content = indata.text
            // Backspace with the whole text selected empties it in one step; returning false lets
            // normal deletion run in every other case.
            if (content != null && indata.selectionStart == 0 && indata.selectionEnd == content.length) {
                content.clear()
            }
            false
        }

        findViewById<TEditText>(IdRes.searchInputET).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Every non-empty edit starts a new search with firstLoad true; emptying the input
                // restores the location row and history without a nearby request.
                if (s.toString().isNotEmpty()) {
                    findViewById<ImageView>(IdRes.clearTextIV).visibility = View.VISIBLE
                    keyword = s.toString()
                    if (keyword.isNotEmpty()) {
                        firstLoad = true
                        searchKeyword(keyword)
                    }
                } else {
                    findViewById<ImageView>(IdRes.clearTextIV).visibility = View.GONE
                    refreshList(true, true, false)
                }
            }
        })

        findViewById<Button>(IdRes.retryBtn).setOnClickListener {
            // Retries with the last non-empty keyword; if nothing was typed yet, searchKeyword
            // returns early.
            searchKeyword(keyword)
        }

        findViewById<RecyclerView>(IdRes.searchResultRecyclerView).setOnTouchListener { _, _ ->
            hideKeyboard()
            // Returning false keeps scrolling and item clicks working after the keyboard is
            // hidden.
            false
        }

        findViewById<RecyclerView>(IdRes.searchResultRecyclerView).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (!supportPaging) {
                    return
                }
                // More results load only when totalCount exceeds itemCount - 1, the last row is
                // visible and no load is running. With 45 in total and 21 items, 45 > 20, so
                // stopping with position 20 visible requests the next page.
                if ((viewModel?.totalCount ?: 0) > adapter.itemCount - 1) {
                    if (lastVisibleItem != adapter.itemCount - 1) {
                        return
                    }
                    // load
                    if (isLoading) {
                        return
                    }
                    firstLoad = false
                    isLoading = true
                    searchKeyword(keyword)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager
                // The cast relies on the LinearLayoutManager that is set just below.
                lastVisibleItem = (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            }
        })

        findViewById<RecyclerView>(IdRes.searchResultRecyclerView).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(IdRes.searchResultRecyclerView).adapter = adapter

        // Seeds the location row so the list is not empty before the first refresh.
        if (dataList.size == 0) {
            dataList.add(SearchItem().also { it.hasHeader = true })
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Asks for nearby POIs with page size 10, no query and sorting by distance; errors are ignored
     * through NoOpResultCallback.
     */
    private fun requestNearbyPois() {
        val wmModelName = "WAIMAI"
        viewModel?.setPageSize(10)
        viewModel?.searchPois(
            firstLoad,
            null,
            latLng ?: com.sankuai.meituan.mapsdk.maps.model.LatLng(
                0.0,
                0.0
            ),
            null,
            "NEARBY",
            50000,
            "distance",
            wmModelName,
            false,
            true,
            activity?.lifecycle,
            1,
            NoOpResultCallback
        )
    }

    private fun searchKeyword(query: String?) {
        // A null or empty query does nothing, leaving paging and the empty-state views unchanged.
        if (TextUtils.isEmpty(query)) {
            return
        }
        // Turns on the paging check in the scroll listener from the first keyword search onward.
        supportPaging = true
        val wmModelName = "GENERAL" // "WAIMAI" or "GENERAL"
        // CITY only when searchCity has non-blank text; null or blank values give NEARBY.
        val dragType = if (searchCity != null && "" != searchCity?.trim()) {
            "CITY"
        } else {
            "NEARBY"
        }
        viewModel?.setPageSize(20)
        viewModel?.searchPois(
            firstLoad,
            query,
            latLng ?: com.sankuai.meituan.mapsdk.maps.model.LatLng(
                0.0,
                0.0
            ),
            searchCity,
            dragType,
            50000,
            "weight",
            wmModelName,
            false,
            false,
            activity?.lifecycle,
            1,
            object : ErrorCallback {
                override fun onError(s: String?) {
                    // Errors are shown on the UI thread. Network type 0 shows the no-network
                    // layout and any other type shows the no-result layout; refreshList hides both
                    // again.
                    activity?.runOnUiThread {
                        if (NetworkStateHelper.getNetworkType(context) == 0) {
                            findViewById<ConstraintLayout>(IdRes.noneNetworkLayout).visibility = View.VISIBLE
                        } else {
                            findViewById<LinearLayout>(IdRes.noneResultLayout).visibility = View.VISIBLE
                        }
                    }
                }
            }
        )
    }

    private fun loadHistory() {
        try {
            val gson = Gson()
            // History is a JSON list of POISearchResultModel; any read or parse failure is
            // swallowed, leaving poiList as it was.
            poiList = gson.fromJson<MutableList<POISearchResultModel>>(PreferenceHelper.getInstance(context).getFacadeSearchHistory(), POISearchResultListType().type)
        } catch (e: Exception) {
            // ignore loading exception
        }
    }

    private fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (findViewById<TEditText>(IdRes.searchInputET).hasFocus()) {
            imm?.hideSoftInputFromWindow(findViewById<TEditText>(IdRes.searchInputET).windowToken, 0)
            findViewById<TEditText>(IdRes.searchInputET).clearFocus()
        }
    }

    private fun saveHistory() {
        // Keeps the ten newest entries, because new picks are inserted at index 0; the trimmed
        // list is then written as JSON.
        if (poiList.size > 10) {
            poiList = poiList.subList(0, 10)
        }
        val history = Gson().toJson(poiList)
        PreferenceHelper.getInstance(context).setFacadeSearchHistory(history)
    }
}
