package com.sankuai.conch.discount.webview;

import android.net.Uri;
import android.text.TextUtils;

import com.meituan.android.paybase.config.PayBaseConfig;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Builds the discount page's address.
 */
public class DiscountWebViewHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Adds the pay SDK's common parameters (app name and version, city, platform, uuid, SDK version) that the page
     * reads; a parameter the URL already has with a value is kept.
     */
    public static String appendCommonParams(String url, PayBaseConfig config) {
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        String[][] params = {
                {"nb_app", config.getAppName()},
                {"nb_appversion", config.getAppVersionName()},
                {"nb_ci", config.getCityId()},
                {"nb_platform", config.getPlatform()},
                {"nb_uuid", config.getUuid()},
                {"nb_version", config.getNbVersion()},
        };
        for (String[] param : params) {
            if (TextUtils.isEmpty(uri.getQueryParameter(param[0])) && param[1] != null) {
                builder.appendQueryParameter(param[0], param[1]);
            }
        }
        return builder.toString();
    }
}
