/*
 * Sends add, remove and load requests for a poi's collection entries through HttpManager, wrapping
 * each callback in an HttpSubscriber bound to the caller's Lifecycle. Only loadCollects writes to
 * collects. Add and remove results are dropped, so collects changes only when a load answers.
 */
package com.meituan.sankuai.map.unity.lib.modules.poidetail.viewmodel

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.CollectItem
import com.meituan.sankuai.map.unity.lib.network.callback.ResponseCallback
import com.meituan.sankuai.map.unity.lib.network.httpmanager.HttpManager
import com.meituan.sankuai.map.unity.lib.network.response.APIResponse
import com.meituan.sankuai.map.unity.lib.network.subscriber.HttpSubscriber

class CollectViewModel : ViewModel() {
    /**
     * Holds the last loaded list. It is null after an error, a non-200 status or a missing result.
     */
    val collects = MutableLiveData<List<CollectItem>>()

    class AddCollectCallback : ResponseCallback<APIResponse<String>> {
        override fun onSuccess(response: APIResponse<String>?) {
            // do nothing
        }

        override fun onError(errorCode: Int, errorMsg: String) {
            // do nothing
        }
    }

    fun addCollect(defaultId: String?, collectType: String?, poiId: String?, lifecycle: Lifecycle) {
        // The HttpSubscriber gets the caller's Lifecycle along with the callback, which ignores
        // both success and error.
        val addSub = HttpSubscriber(AddCollectCallback(), lifecycle)
        HttpManager.getInstance().addCollect(defaultId, collectType, poiId, addSub)
    }

    class RemoveCollectCallback : ResponseCallback<APIResponse<String>> {
        override fun onSuccess(response: APIResponse<String>?) {
           // do nothing
        }

        override fun onError(errorCode: Int, errorMsg: String) {
            // do nothing
        }
    }

    fun removeCollect(defaultId: String?, collectType: String?, poiId: String?, lifecycle: Lifecycle) {
        val removeSub = HttpSubscriber(RemoveCollectCallback(), lifecycle)
        HttpManager.getInstance().removeCollect(defaultId, collectType, poiId, removeSub)
    }

    fun loadCollects(
        defaultId: String?, poiId: String?, lifecycle: Lifecycle
    ) {
        val loadSub = HttpSubscriber(object : ResponseCallback<APIResponse<List<CollectItem>>> {
            override fun onSuccess(response: APIResponse<List<CollectItem>>?) {
                // A null response fails the safe-call check and yields null. So does status 500,
                // or status 200 with a null result. Only status 200 with a list publishes that
                // list.
                collects.value = if (response?.status == 200 && response.result != null) {
                    response.result
                } else {
                    null
                }
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                // Errors also publish null, so observers cannot tell a failed request from an
                // empty or rejected answer.
                collects.value = null
            }
        }, lifecycle)
        HttpManager.getInstance().loadCollects(defaultId, poiId, loadSub)
    }
}
