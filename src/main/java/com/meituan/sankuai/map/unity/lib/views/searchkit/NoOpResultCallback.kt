/*
 * Error callback that ignores every error, used for nearby POI requests.
 */
package com.meituan.sankuai.map.unity.lib.views.searchkit

import com.meituan.sankuai.map.unity.lib.interfaces.ErrorCallback

object NoOpResultCallback : ErrorCallback {
    override fun onError(s: String?) {}
}
