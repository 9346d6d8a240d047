package com.meituan.android.edfu.cardscanner.JsHandler;

import com.dianping.titans.js.JsBean;
import com.meituan.android.edfu.cardscanner.config.CameraConfig;

/**
 * A request from a business that names itself ("appID"): the scan runs under its settings, with the
 * card type it gives (0 when none).
 */
public class AppIdJsAdapter extends DefaultJsAdapter {
    public AppIdJsAdapter() {
        super(null);
    }

    @Override
    public CameraConfig buildConfig(JsBean bean) {
        CameraConfig config = new CameraConfig();
        config.appId = bean.argsJson == null ? null : bean.argsJson.optString(CardScanJsHandler.KEY_APP_ID);
        config.cardType = bean.argsJson == null ? 0 : bean.argsJson.optInt("cardType", 0);
        return config;
    }
}
