package com.dianping.picassoclient.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Looper
import android.text.TextUtils
import android.util.AndroidRuntimeException
import com.dianping.picassoclient.model.PicassoRequestParameter
import java.security.MessageDigest

internal class PicassoUtils2 {

    companion object PicassoUtilsHelper {
        // 非主线程调用时，debug 包直接抛出 Exception
        fun checkMainThread(context: Context) {
            // Off the main thread in a non-debuggable app, this returns silently.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                if (isDebuggable(context)) {
                    throw AndroidRuntimeException("必须在主线程调用")
                }
            }
        }


        fun md5(input: String): String {
            try {
                // Create MD5 Hash
                val md = MessageDigest.getInstance("MD5")
                val bytes = md.digest(input.toByteArray(Charsets.UTF_8))
                // Each of the 16 digest bytes becomes two lowercase hex digits, giving 32
                // characters. After any exception the method falls through and returns "".
                return bytes.joinToString("") { String.format("%02x", it) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }

        /**
         * 构造 JS 获取服务的 URL
         */
        fun buildJsUrl(param : PicassoRequestParameter): String {
            val jsParam = when {
                !TextUtils.isEmpty(param.groupName) -> {
                    "group/${stripJsSuffix(param.groupName)}"
                }
                !TextUtils.isEmpty(param.jsName) -> {
                    "single/${stripJsSuffix(param.jsName)}"
                }
                else -> {
                    "jsarray/${param.jsList?.size ?: 0}"
                }
            }
            return "picasso://getjs/$jsParam"
        }

        // 判断 Debug
        private fun isDebuggable(context: Context): Boolean {
            var debuggable = false
            try {
                val appInfo = context.applicationInfo
                // Any exception while reading the flags leaves the result false.
                debuggable = (appInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            } catch (e: Exception) {
            }
            return debuggable
        }

        fun stripJsSuffix(oriStr: String): String {
            // Only the exact lowercase suffix is stripped, so "x.js" becomes "x", "X.JS" stays as
            // it is, and ".js" becomes "".
            return if (oriStr.endsWith(".js")) {
                oriStr.substring(0, oriStr.length - 3)
            } else {
                oriStr
            }
        }

        // 是否有 groupName
        fun hasGroupName(parameter: PicassoRequestParameter): Boolean {
            return !TextUtils.isEmpty(parameter.groupName)
        }

        //现在一个 js name 对应一个 单个js 的获取。
        fun isSingleJs(parameter: PicassoRequestParameter): Boolean {
            // This is true in exactly the case where buildJsUrl picks its single/ branch.
            return TextUtils.isEmpty(parameter.groupName) && !TextUtils.isEmpty(parameter.jsName)
        }
    }
}
