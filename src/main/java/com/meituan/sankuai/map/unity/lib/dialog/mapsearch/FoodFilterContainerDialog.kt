/*
 * Hosts a full-width dialog of caller-given height that shows a food filter MRN page, and turns
 * native filter models into the JSON that page reads. buildFilterData or buildMoreFilterData first
 * fills the shared fields (title, type, showType, options, defaultSelected, data, bidName) and
 * returns an action envelope. showWithHeight then passes those fields to FoodFilterMRNFragment on
 * the first show, or publishes the given envelope through JsHandlerFactory on later shows. Each
 * show registers the receiver for the panel's close and done broadcasts, and dismiss unregisters
 * it, so the two calls must alternate. A done broadcast hands its data string to the filter
 * callback before the dialog closes.
 */
package com.meituan.sankuai.map.unity.lib.dialog.mapsearch

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import com.dianping.titans.js.JsHandlerFactory
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.sankuai.map.unity.lib.LayoutRes2
import com.meituan.sankuai.map.unity.lib.dialog.BaseMapDialog
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.fragment.FoodFilterMRNFragment
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.BusInfo
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.FilterGroupItem
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.FilterOption
import org.json.JSONException
import org.json.JSONObject

class FoodFilterContainerDialog(
    activity: Activity,
    onMRNFilterCallback: ((String) -> Unit)?,
    dialogShowListener: ((Int) -> Unit)?
) : BaseMapDialog(activity) {
    /**
     * Option array sent to the page. buildFilterData resets and refills it, while
     * buildMoreFilterData sends whatever value it last held.
     */
    var options: JsonElement? = null
    var defaultSelected: JsonElement? = null
    /**
     * Only buildMoreFilterData writes this. buildFilterData leaves it untouched, so an older value
     * can still reach configure on a first show.
     */
    var data: JsonArray? = null
    var activity: Activity = activity
        set
    private var mrnFilterCallback: ((String) -> Unit)? = onMRNFilterCallback
    private var dialogShowListener: ((Int) -> Unit)? =
        dialogShowListener
    var title: String = ""
    var type: String = ""
    var showType: String = ""
    var mapSearchQuery: String = ""
    /**
     * Only overwritten when subTitle matches a known key, so an unknown subTitle keeps the
     * previous value. That value is SortFilter on a fresh dialog, or ExtraFilter after
     * buildMoreFilterData.
     */
    var bidName: String = "SortFilter"
    /**
     * Decides whether showWithHeight calls configure (true) or publishes the passed envelope
     * (false). It is never set back to true.
     */
    var firstShow: Boolean = true
    /**
     * Assigned only in the init block's non-redirected branch. showWithHeight and dismiss both use
     * it.
     */
    lateinit var receiver: BroadcastReceiver

    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        val os = arrayOf<Any?>(
            activity, onMRNFilterCallback, dialogShowListener
        )
        // When PatchProxy reports a redirect registered through changeQuickRedirect for this id,
        // the call goes there and the body below is skipped. Each method in this class follows the
        // same pattern.
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 5216114)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 5216114)
        } else {
            // Listens for the MRN panel closing or confirming its selection
            this.receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    if (intent != null) {
                        val action: String? = intent.action
                        if (action != null) {
                            // The hash only picks a branch. The exact string comparison inside
                            // decides, so a different action with the same hash does nothing.
                            when (action.hashCode()) {
                                1889707230 -> if (action == "com.meituan.sankuai.map.unity.map-search.closePanel") {
                                    dismiss()
                                }

                                1897653104 -> if (action == "com.meituan.sankuai.map.unity.map-search.donePanel") {
                                    val bundle = intent.extras
                                    if (bundle != null) {
                                        // The extra may be of any type. Only its toString()
                                        // reaches the callback.
                                        val any: Any? = bundle["data"]
                                        if (any != null) {

                                            val mrnFilterCallback = getMrnFilterCallback()
                                            if (mrnFilterCallback != null) {
                                                mrnFilterCallback.invoke(any.toString())
                                            }
                                        }
                                    }
                                    // The dialog closes on done even when the data extra or the
                                    // callback is missing.
                                    dismiss()
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    fun buildFilterData(filterItem: FilterGroupItem, mapSearchQuery: String): JSONObject? {
        val os = arrayOf<Any?>(filterItem, mapSearchQuery)
        return if (PatchProxy.isSupport(os, this, changeQuickRedirect, 1326253)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 1326253) as JSONObject?
        } else {
            val dataJson = JsonObject()
            val options = buildOptionsJson(filterItem)
            // These writes are side effects. showWithHeight reads them later on the first show, so
            // this method must run before that call.
            this.title = filterItem.name
            this.type = filterItem.type
            this.showType = filterItem.showType
            this.mapSearchQuery = mapSearchQuery
            // Both are cleared first, so a missing key is sent as JSON null rather than a stale
            // array.
            this.options = null
            this.defaultSelected = null
            val subTitle: String = filterItem.subTitle
            // Checks the hash first and then the exact string. For example, subTitle
            // "key_all_food_filter" sets bidName to CateFilter.
            when (subTitle.hashCode()) {
                -1691780357 ->
                    if (subTitle == "key_all_food_filter") {
                        this.bidName = "CateFilter"
                    }

                1174496470 ->
                    if (subTitle == "key_lander_marker_filter") {
                        this.bidName = "LocationFilter"
                    }

                1762528288 ->
                    if (subTitle == "key_intelligent_filter") {
                        this.bidName = "SortFilter"
                    }
            }
            // buildOptionsJson always adds both keys for a non-null item, so these checks hold for
            // any filterItem passed here.
            if (options.has("options")) {
                this.options = options.get("options") as JsonArray
            }
            if (options.has("defaultSelected")) {
                this.defaultSelected = options.get("defaultSelected") as JsonArray
            }
            dataJson.addProperty("title", this.title)
            dataJson.addProperty("type", this.type)
            dataJson.addProperty("showType", this.showType)
            dataJson.add("options", this.options)
            dataJson.add("defaultSelected", this.defaultSelected)
            dataJson.addProperty("mapSearchQuery", this.mapSearchQuery)
            dataJson.addProperty("bidName", this.bidName)
            dataJson.addProperty("mapsource", "map")
            // uuid and versionName come from the FoodFilterMRNFragment companion on every build.
            dataJson.addProperty("uuid", FoodFilterMRNFragment.Companion.getUuid())
            dataJson.addProperty("versionName", FoodFilterMRNFragment.Companion.getVersionName())
            val actionJson = JsonObject()
            actionJson.addProperty("action", "com.meituan.sankuai.map.unity.map-search.filterData")
            actionJson.add("data", dataJson)
            // The result has the form {"action": "...filterData", "data": {...}}. It is converted
            // from its Gson text into an org.json object for publishing.
            JSONObject(
                actionJson.toString()
            )
        }
    }

    @Throws(JSONException::class)
    fun buildMoreFilterData(morFilter: BusInfo?, mapSearchQuery: String): JSONObject? {
        val os = arrayOf<Any?>(morFilter, mapSearchQuery)
        return if (PatchProxy.isSupport(os, this, changeQuickRedirect, 8565731)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 8565731) as JSONObject?
        } else {
            val dataJson = JsonObject()
            this.title = "\u66f4\u591a\u7b5b\u9009"
            this.type = "selectList"
            this.showType = "button"
            this.mapSearchQuery = mapSearchQuery
            this.bidName = "ExtraFilter"
            this.defaultSelected = null
            this.data = null
            // When morFilter or its selectList is null, defaultSelected and data stay null and are
            // sent as JSON null.
            if (morFilter != null) {
                val selectList = morFilter.selectList
                if (selectList != null) {
                    this.defaultSelected = morFilter.selectedKeys
                    // The TypeToken gives Gson the element type of the list, so each FilterOption
                    // is serialized field by field.
                    val element: JsonElement = Gson().toJsonTree(
                        selectList,
                        object : TypeToken<ArrayList<FilterOption>>() {}.type
                    )
                    this.data = element.asJsonArray
                }
            }
            dataJson.addProperty("title", this.title)
            dataJson.addProperty("type", this.type)
            dataJson.addProperty("showType", this.showType)
            // options is not reset in this method and carries over from an earlier
            // buildFilterData, or stays null if there was none.
            dataJson.add("options", this.options)
            dataJson.add("defaultSelected", this.defaultSelected)
            dataJson.addProperty("mapSearchQuery", this.mapSearchQuery)
            dataJson.addProperty("bidName", this.bidName)
            dataJson.add("data", this.data)
            dataJson.addProperty("mapsource", "map")
            dataJson.addProperty("uuid", FoodFilterMRNFragment.Companion.getUuid())
            dataJson.addProperty("versionName", FoodFilterMRNFragment.Companion.getVersionName())
            val actionJson = JsonObject()
            actionJson.addProperty("action", "com.meituan.sankuai.map.unity.map-search.filterData")
            actionJson.add("data", dataJson)
            JSONObject(
                actionJson.toString()
            )
        }
    }

    /**
     * Runs in this order: close the window, publish an empty object to the JS side, unregister the
     * receiver, then call the show listener with 0.
     */
    override fun dismiss() {
        val os = arrayOfNulls<Any>(0)
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 13174353)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 13174353)
        } else {
            super.dismiss()
            JsHandlerFactory.publish(JSONObject())
            // Undoes the registration from showWithHeight, so dismiss expects a show to have
            // happened first.
            activity.unregisterReceiver(this.receiver)
            val dialogShowListener = this.dialogShowListener
            if (dialogShowListener != null) {
                dialogShowListener.invoke(0)
            }
        }
    }

    /**
     * Sizes and shows the dialog. On the first call the page gets its data from the fields set by
     * a build method, and later calls push obj instead.
     */
    fun showWithHeight(height: Int, obj: JSONObject?) {
        val os = arrayOf<Any?>(height, obj)
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 9903923)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 9903923)
        } else {
            // The first show hands the initial data to the MRN page, later shows publish updates
            if (this.firstShow) {
                FoodFilterMRNFragment.Companion.configure(
                    this.title,
                    this.type,
                    this.showType,
                    this.options, this.defaultSelected,
                    this.mapSearchQuery,
                    this.bidName,
                    this.data
                )
                this.firstShow = false
            } else if (obj != null) {
                JsHandlerFactory.publish(obj)
            }
            super.show()
            val attributes: WindowManager.LayoutParams? = this.getWindow()?.getAttributes()
            if (attributes != null) {
                // -1 is WindowManager.LayoutParams.MATCH_PARENT. The width fills the screen and
                // only the height comes from the caller.
                attributes.width = -1
            }
            if (attributes != null) {
                attributes.height = height
            }
            val window = this.getWindow()
            if (window != null) {
                // The attributes are applied after super.show().
                window.setAttributes(attributes)
            }
            val filter = IntentFilter()
            filter.addAction("com.meituan.sankuai.map.unity.map-search.closePanel")
            filter.addAction("com.meituan.sankuai.map.unity.map-search.donePanel")
            // Registered again on every show to pair with the unregister in dismiss.
            registerPanelReceiver(filter)
        }
    }

    private fun registerPanelReceiver(filter: IntentFilter) {
        // On API 33 and above the receiver is registered as not exported, so broadcasts from other
        // apps are not delivered to it.
        if (Build.VERSION.SDK_INT >= 33) {
            activity.registerReceiver(this.receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            activity.registerReceiver(this.receiver, filter)
        }
    }


    /**
     * Maps each value to {label: name, subLabel: count, value: filterValue} and collects the
     * filterValue of checked values into defaultSelected. For example, values A (checked, "a") and
     * B ("b") give two options and defaultSelected ["a"]. A null item gives {}, and null values
     * give two empty arrays.
     */
    fun buildOptionsJson(data:FilterGroupItem?):JsonObject{
        val os = arrayOf<Any?>(data)
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 11379987)) {
            return PatchProxy.accessDispatch(os, this, changeQuickRedirect, 11379987) as JsonObject
        } else {
            val jsonObject = JsonObject()
            if (data != null) {
                val options = JsonArray()
                val defaultSelected = JsonArray()
                val values = data.values

                if (values != null) {
                    for (it in values) {
                        val option = JsonObject()
                        option.addProperty("label", it.name)
                        option.addProperty("subLabel", it.count)
                        option.addProperty("value", it.filterValue)
                        options.add(option)
                        // defaultSelected keeps the order of the values list.
                        if (it.checkedFlag) {
                            defaultSelected.add(it.filterValue)
                        }
                    }
                }

                jsonObject.add("options", options as JsonElement?);
                jsonObject.add("defaultSelected", defaultSelected as JsonElement?);
            }
            return jsonObject;
        }
    }

    override fun onCreate(bundle: Bundle?) {
        val os = arrayOf<Any?>(bundle)
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 13262614)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 13262614)
        } else {
            super.onCreate(bundle)
            // The layout is set after super.onCreate, in the usual Dialog order.
            this.setContentView(LayoutRes2.dialog_food_filter_container)
        }
    }


    /**
     * The receiver reads the callback through this getter when it handles a done broadcast.
     */
    fun getMrnFilterCallback(): ((String) -> Unit)? {
        return mrnFilterCallback
    }

    /**
     * Replaces the listener that dismiss calls. Passing null stops the notification.
     */
    fun setDialogShowListener(function: ((Int) -> Unit)?) {
        dialogShowListener = function
    }
}
