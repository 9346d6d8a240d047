// Stand-in for the React Native container's route of a page link: the link names its bundle by
// business and entry (mrn_biz, mrn_entry: bundle "rn_<biz>_<entry>"), its component
// (mrn_component) and the lowest bundle version it runs on (mrn_min_version).
package com.meituan.android.mrn.router;

import android.net.Uri;
import android.text.TextUtils;

public class RouteInfo {
    private final Uri uri;

    public RouteInfo(String url) {
        uri = TextUtils.isEmpty(url) ? null : Uri.parse(url);
    }

    public Uri getUri() {
        return uri;
    }

    private String parameter(String name) {
        return uri == null || uri.isOpaque() ? null : uri.getQueryParameter(name);
    }

    public String getBundleName() {
        String biz = getBizName();
        String entry = getModuleName();
        return biz == null || entry == null ? null : "rn_" + biz + "_" + entry;
    }

    public String getBizName() {
        return parameter("mrn_biz");
    }

    public String getModuleName() {
        return parameter("mrn_entry");
    }

    public String getComponentName() {
        return parameter("mrn_component");
    }

    public String getMinVersion() {
        return parameter("mrn_min_version");
    }
}
