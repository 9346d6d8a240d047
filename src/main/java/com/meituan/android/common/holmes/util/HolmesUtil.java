/*
 * Helpers for remote Holmes commands and app metadata. executeQrCommand screens a scanned message,
 * extracts its data object through handleHolmes and starts the Holmes intent service with it,
 * while getVersionName reads the app's version name.
 */
package com.meituan.android.common.holmes.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Pair;

import com.sankuai.common.utils.ServiceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class HolmesUtil {

    /**
     * 执行二维码请求，用于远程操作
     *
     * @param context 应用上下文
     * @param bizMsg  约定的业务数据
     * @return true 表示成功，false 表示失败或不是 holmes 数据
     */
    public static boolean executeQrCommand(Context context, String bizMsg) {
        // These cheap string checks reject most non-Holmes payloads before any JSON parsing.
        if (context == null || TextUtils.isEmpty(bizMsg) || !bizMsg.startsWith("{") || !bizMsg.endsWith("}") || !bizMsg.contains("holmes")) {
            return false;
        }

        Pair<Boolean, String> result = handleHolmes(bizMsg);
        if (result == null || !result.first) {
            return false;
        }

        try {
            Intent intent = new Intent();
            // The service is targeted by class name inside this app's own package.
            intent.setClassName(context, "com.meituan.android.common.holmes.service.HolmesIntentService");
            intent.setPackage(context.getPackageName());
            intent.putExtra("from", 1);
            // from=1 marks a scanned command, and data holds the inner JSON text: for
            // {"type":"holmes","data":{"k":1}} the extra is {"k":1}.
            intent.putExtra("data", result.second);

            ServiceUtils.startService(context, intent);
            return true;
        } catch (Exception ignored) {
        }

        return false;
    }

    public static String getVersionName(Context context) {
        // Returns an empty string when the package lookup throws.
        String versionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            versionName = packageInfo.versionName;
        } catch (Exception ignored) {
        }
        return versionName;
    }

    /**
     * Returns a pair whose first is always true, or null when the text is not valid JSON, type is
     * not holmes, or data is not an object.
     */
    private static Pair<Boolean, String> handleHolmes(String bizMsg) {
        if (!TextUtils.isEmpty(bizMsg)) {
            try {
                JSONObject jsonObject = new JSONObject(bizMsg);
                String type = jsonObject.optString("type");
                if (TextUtils.equals("holmes", type)) {
                    JSONObject dataObject = jsonObject.optJSONObject("data");
                    if (dataObject != null) {
                        return Pair.create(true, dataObject.toString());
                    }
                }
            } catch (JSONException ignored) {
            }
        }
        return null;
    }
}
