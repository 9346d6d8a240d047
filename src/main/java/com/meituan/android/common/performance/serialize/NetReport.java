/*
 * Posts a report string to a URL with the configured token attached as a query parameter, and
 * makes at most two attempts. The response, if there is one, is parsed as JSON and logged. Any
 * failure along the way is logged rather than thrown to the caller.
 */
package com.meituan.android.common.performance.serialize;

import android.text.TextUtils;

import com.meituan.android.common.performance.common.Configuration;
import com.meituan.android.common.performance.utils.HttpsUtil;
import com.meituan.android.common.performance.utils.LogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class NetReport {

    private static final String LOG_TAG = "NetReport";

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 异常上报
     */
    public static void report(String url, String reportData) {
        if (PatchProxy.isSupport(new Object[]{url, reportData}, null, changeQuickRedirect, true, "c2b8d126dd2d6c03786f02bf231d547b", 6917529027641081856L, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url, reportData}, null, changeQuickRedirect, true, "c2b8d126dd2d6c03786f02bf231d547b", new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }

        // Nothing is sent, and nothing is logged, when url, reportData or the token from
        // Configuration is empty.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(reportData)
                && !TextUtils.isEmpty(Configuration.getInstance().getToken())) {
            try {
                // The url is logged before the token is appended. The token is joined with '?', so
                // url must not already carry a query string.
                LogUtil.d("PerformanceManager", "url=" + url);

                // 发送请求
                url += "?token=" + Configuration.getInstance().getToken();

                LogUtil.d("PerformanceManager", reportData);

                // Trace: the first post fails and the count drops to 1, then a 1000 ms sleep
                // follows and a second post runs. The count then reaches 0, so at most two posts
                // are made. A 200 on either attempt leaves the loop at once, without sleeping.
                int retryCount = 2;
                HttpsUtil.Status status = new HttpsUtil.Status();
                String response;
                do {
                    response = HttpsUtil.post(url, reportData, status);
                    retryCount--;
                    if (status.mCode == 200) {
                        break;
                    }
                    Thread.sleep(1000); // 失败后重试一次
                } while (status.mCode != 200 && retryCount > 0);

                // The response of the last attempt is parsed whatever its status code was. A body
                // that is not JSON, or that lacks an integer status, throws and ends in the catch
                // below.
                if (!TextUtils.isEmpty(response)) {
                    JSONObject jsonObject = new JSONObject(response);
                    jsonObject.getInt("status");
                    LogUtil.i(LOG_TAG, "report - reportImpl - response: " + jsonObject);
                }

            } catch (Exception e) {
                LogUtil.d("PerformanceManager", "网络异常");
                LogUtil.e(LOG_TAG, "report - reportImpl: " + e.getMessage(), e);
            }
        }
    }

    public NetReport() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "a2b2c33b8f8fba3354ef026f639634ba", 6917529027641081856L, new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "a2b2c33b8f8fba3354ef026f639634ba", new Class[]{}, Void.TYPE);
        }
    }
}
