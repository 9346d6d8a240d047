/*
 * Builds log text from fragments of the form key=value, and maps load states to result codes.
 * Every formatter returns an empty string for null, blank or empty input, so its output can be
 * concatenated without a check. Each non-empty fragment ends with a comma.
 */
package com.dianping.picassoclient.utils

import com.dianping.picassoclient.model.LoadState

internal class ParamLogUtils {

    companion object ParamLogHelper {
        // The helper the options and parameters format their text with (Java reads it as a field).
        @JvmField val helper = ParamLogHelper


        /**
         * For example, ("id", 5) gives "id=5,", while ("id", null) and ("id", "  ") both give "".
         */
        fun formatKeyValue(key: String, nonArrayObj : Any?): String {
            return when {
                nonArrayObj == null -> ""
                nonArrayObj is String && nonArrayObj.isBlank() -> {
                    ""
                }
                else -> {
                    "$key=$nonArrayObj,"
                }
            }
        }
        // 将状态变量转化为日志等级
        fun stateToLevel(state: LoadState): ResultCode {
            // Three cache or download successes map to RIGHT. INIT, a bare query success, an empty
            // query response and a CDN that never downloaded map to P0. CDN response, content and
            // verify failures map to P1. Any other state falls to P4.
            return when (state) {
                //包括预加载成功
                LoadState.SUCCESS_CACHE_NORMAL -> ResultCode.RIGHT
                LoadState.SUCCESS_CACHE_PRELOAD -> ResultCode.RIGHT
                LoadState.SUCCESS_DOWNLOAD_REMOTE -> ResultCode.RIGHT
                LoadState.INIT -> ResultCode.P0_ERROR
                LoadState.SUCCESS_QUERY_REMOTE -> ResultCode.P0_ERROR
                LoadState.FAILED_QUERY_RESPONSE_EMPTY -> ResultCode.P0_ERROR
                LoadState.FAILED_CDN_NOT_DOWNLOAD -> ResultCode.P0_ERROR
                LoadState.FAILED_CDN_RESPONSE_ERROR -> ResultCode.P1_ERROR
                LoadState.FAILED_CDN_CONTENT_EMPTY -> ResultCode.P1_ERROR
                LoadState.FAILED_CDN_VERIFY_ERROR -> ResultCode.P1_ERROR
                else -> ResultCode.P4_ERROR
            }
        }

        fun formatList(key : String, listObject : List<Any>?) : String {
            if (listObject.isNullOrEmpty()) {
                return ""
            }
            // joinToString uses ", " as its separator, so ("k", [a, b]) gives "k=[a, b],".
            return "$key=[${listObject.joinToString()}],"
        }
        fun formatArray(key: String, arrayObject : Array<Any>?) : String {
            if (arrayObject.isNullOrEmpty()) {
                return ""
            }
            // This works like formatList for arrays, so an empty or null array adds nothing to the
            // log line.
            return "$key=[${arrayObject.joinToString()}],"
        }
    }
}
