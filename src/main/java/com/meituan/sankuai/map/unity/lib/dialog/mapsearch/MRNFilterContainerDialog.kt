/*
 * Hosts a full-width dialog of caller-given height for a generic MRN filter page and builds that
 * page's filter payload. buildFilterData sorts the input into a filterType by its runtime type,
 * stores a Gson tree of it as detail along with selectedKeys, and returns an action envelope. On
 * the first showWithHeight those fields and hotelTimeCond go to FilterMRNFragment, and later shows
 * publish the given envelope. Each show registers the receiver for this page's close and done
 * broadcasts, and dismiss unregisters it and publishes an empty-filter envelope.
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
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.sankuai.map.unity.lib.LayoutRes2
import com.meituan.sankuai.map.unity.lib.dialog.BaseMapDialog
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.fragment.FilterMRNFragment
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.FilterGroupItem
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.HotFilter
import org.json.JSONArray
import org.json.JSONObject

class MRNFilterContainerDialog(
    activity: Activity,
    onMRNFilterCallback: ((String) -> Unit)?,
    dialogShowListener: ((Int) -> Unit)?
) : BaseMapDialog(activity) {
    var activity: Activity = activity
        set
    private var mrnFilterCallback: ((String) -> Unit)? = onMRNFilterCallback
    private var dialogShowListener: ((Int) -> Unit)? =
        dialogShowListener
    /**
     * Set only by buildFilterData. It is empty when the input matches none of the known types.
     */
    var filterType: String = ""
    /**
     * Holds a JsonObject or JsonArray, and showWithHeight picks the matching org.json type from
     * it.
     */
    var detail: Any = JsonObject()
    var selectedKeys: JsonArray = JsonArray()
    /**
     * Kept across buildFilterData calls, and changes only through setHotelTimeCond.
     */
    private var hotelTimeCond: String = ""
    /**
     * True until the first showWithHeight has called configure. It is never set back.
     */
    var firstShow: Boolean = true
    lateinit var receiver: BroadcastReceiver

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        val os = arrayOf<Any?>(
            activity, onMRNFilterCallback, dialogShowListener
        )
        // When PatchProxy reports a redirect for this id, the call goes there and the local body
        // is skipped. Every method here that uses os follows this pattern.
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 10814102)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 10814102)
        } else {
            // Listens for the MRN filter panel closing or confirming its selection
            this.receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    if (intent != null) {
                        val action: String? = intent.action
                        if (action != null) {
                            // The hash only picks the branch. The exact action string must also
                            // match before anything happens.
                            when (action.hashCode()) {
                                1054976721 -> if (action == "com.meituan.sankuai.map.unity.map-search-filter.closePanel") {
                                    dismiss()
                                }

                                1455084317 -> if (action == "com.meituan.sankuai.map.unity.map-search-filter.donePanel") {
                                    val bundle = intent.extras
                                    if (bundle != null) {
                                        // Any type of extra is accepted, and the callback receives
                                        // its toString().
                                        val any: Any? = bundle["data"]
                                        if (any != null) {

                                            val mrnFilterCallback = getMrnFilterCallback()
                                            if (mrnFilterCallback != null) {
                                                mrnFilterCallback.invoke(any.toString())
                                            }
                                        }
                                    }
                                    // The dialog closes after done even without data or a
                                    // callback.
                                    dismiss()
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    fun buildFilterData(filterItem: Any?, selectedKeys: JsonArray?): JSONObject {
        val os = arrayOf<Any?>(filterItem, selectedKeys)
        return if (PatchProxy.isSupport(os, this, changeQuickRedirect, 2462659)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 2462659) as JSONObject
        } else {
            val dataJson = JsonObject()
            var str: String = ""
            // For example, a HotFilter whose modelType is "hotelCalendar" gives calendarFilter,
            // and any other HotFilter gives hotFilter. A FilterGroupItem gives secondLevelFilter,
            // a List gives detailFilter, and any other type, including null, leaves the value
            // empty.
            when (filterItem) {
                is FilterGroupItem -> {
                    str = "secondLevelFilter"
                }
                is HotFilter -> {
                    str =
                        if (filterItem.modelType != "hotelCalendar") {
                            "hotFilter"
                        } else {
                            "calendarFilter"
                        }
                }
                is List<*> -> {
                    str = "detailFilter"
                }
            }
            this.filterType = str!!
            // A List becomes a JsonArray and the other models become JsonObjects. null becomes an
            // empty object.
            val detail: JsonElement = if (filterItem != null) {
                Gson().toJsonTree(filterItem)!!
            } else {
                JsonObject() as JsonElement
            }
            this.detail = detail
            // A null argument becomes an empty array, so defaultSelected is always an array.
            this.selectedKeys = selectedKeys ?: JsonArray() as JsonArray
            dataJson.addProperty("filterType", this.filterType)
            dataJson.add("detail", this.detail as JsonElement)
            dataJson.add("defaultSelected", this.selectedKeys)
            dataJson.addProperty("hotelTimeCond", this.hotelTimeCond)
            val actionJson = JsonObject()
            actionJson.addProperty("action", "com.meituan.sankuai.map.unity.map-search-filter.filterData")
            actionJson.add("data", dataJson)
            // The result has the form {"action": "...filterData", "data": {filterType, detail,
            // defaultSelected, hotelTimeCond}}.
            JSONObject(
                actionJson.toString()
            )
        }
    }

    override fun dismiss() {
        val os = arrayOfNulls<Any>(0)
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 717865)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 717865)
        } else {
            super.dismiss()
            // buildFilterData(null, null) also overwrites the fields to filterType "", detail {}
            // and selectedKeys [], so a later build is needed before useful data is sent again.
            JsHandlerFactory.publish(buildFilterData(null, null))
            // Pairs with the registration in showWithHeight, so dismiss assumes the dialog was
            // shown.
            activity.unregisterReceiver(this.receiver)
            val dialogShowListener = this.dialogShowListener
            if (dialogShowListener != null) {
                dialogShowListener.invoke(0)
            }
        }
    }

    /**
     * Build the payload with buildFilterData before the first call, because configure reads the
     * fields that method sets.
     */
    fun showWithHeight(height: Int, obj: JSONObject?) {
        val os = arrayOf<Any?>(height, obj)
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 2820666)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 2820666)
        } else {
            // The first show hands the initial data to the MRN page, later shows publish updates
            if (this.firstShow) {
                FilterMRNFragment.Companion.configure(
                    this.filterType,
                    if (detail is JsonObject) {
                        JSONObject(detail.toString())
                    } else {
                        JSONArray(detail.toString())
                    },
                    JSONArray(selectedKeys.toString()), hotelTimeCond
                )
                this.firstShow = false
            } else if (obj != null) {
                JsHandlerFactory.publish(obj)
            }
            super.show()
            val attributes: WindowManager.LayoutParams? = this.getWindow()?.getAttributes()
            if (attributes != null) {
                // -1 is WindowManager.LayoutParams.MATCH_PARENT, and the height comes from the
                // caller.
                attributes.width = -1
            }
            if (attributes != null) {
                attributes.height = height
            }
            val window = this.getWindow()
            if (window != null) {
                window.setAttributes(attributes)
            }
            val filter = IntentFilter()
            filter.addAction("com.meituan.sankuai.map.unity.map-search-filter.closePanel")
            filter.addAction("com.meituan.sankuai.map.unity.map-search-filter.donePanel")
            // Registered on every show to match the unregister in dismiss.
            registerPanelReceiver(filter)
        }
    }

    private fun registerPanelReceiver(filter: IntentFilter) {
        // From API 33 the receiver is registered as not exported, so broadcasts from other apps
        // are not delivered to it.
        if (Build.VERSION.SDK_INT >= 33) {
            activity.registerReceiver(this.receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            activity.registerReceiver(this.receiver, filter)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        val os = arrayOf<Any?>(bundle)
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 13984766)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 13984766)
        } else {
            super.onCreate(bundle)
            // The content view is set after super.onCreate.
            this.setContentView(LayoutRes2.dialog_mrn_filter_container)
        }
    }


    /**
     * The receiver reads this on a done broadcast.
     */
    fun getMrnFilterCallback(): ((String) -> Unit)? {
        return mrnFilterCallback
    }

    /**
     * Swaps the listener that dismiss calls with 0. Passing null stops the notification.
     */
    fun setDialogShowListener(function: ((Int) -> Unit)?) {
        dialogShowListener = function
    }


    /**
     * Call before buildFilterData or the first show, since both read the stored value.
     */
    fun setHotelTimeCond(hotelTimeCond: String) {
        val os = arrayOf<Any?>(hotelTimeCond)
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 4293808)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 4293808)
        } else {
            this.hotelTimeCond = hotelTimeCond
        }

    }
}
