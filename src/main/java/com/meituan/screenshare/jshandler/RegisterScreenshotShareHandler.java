/*
 * Handles a page's JS bridge call that registers the current screen for screenshot sharing. It
 * reads the share fields from the call's JSON arguments. When buName, cid and pageUrlString are
 * all non-empty, it builds a ScreenShareBean with the optional QR-code settings, passes it to
 * ScreenShareHelper with the host's context, and reports success. Otherwise it returns error code
 * -1 to the page.
 */
package com.meituan.screenshare.jshandler;

import android.text.TextUtils;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.meituan.screenshare.ScreenShareHelper;
import com.meituan.screenshare.entity.ScreenShareBean;
import com.sankuai.common.utils.JsonUtils;

import org.json.JSONObject;

/**
 * @Description: jsHandler 注册屏幕截图分享
 */
public class RegisterScreenshotShareHandler extends BaseJsHandler {

    public static final String TAG = "share.registerScreenShotShare";
    
    /**
     * Error code and message sent back to the page when any of the three required arguments is
     * empty.
     */
    public static final int SHOW_SHARE_PANEL_FAILED_CODE = -1;
    public static final String SHOW_SHARE_PANEL_FAILED_MSG = "未传必传参数";

    @Override
    public void exec() {
        JSONObject json = this.jsBean().argsJson;
        String buName = JsonUtils.getString(json, "buName");
        String cid = JsonUtils.getString(json, "cid");
        String pageUrlString = JsonUtils.getString(json, "pageUrlString");
        String urlString = JsonUtils.getString(json, "urlString");
        String identifier = JsonUtils.getString(json, "identifier");
        // Both boolean flags default to false when the page leaves them out, so a minimal call
        // gets no QR code.
        boolean addQRCode = JsonUtils.getBoolean(json, "addQRCode", false);

        String qrCodeDesc = JsonUtils.getString(json,"qrCodeDesc");
        String logoImageUrl = JsonUtils.getString(json,"logoImageUrl");
        String qrCodeSubtitle = JsonUtils.getString(json, "qrCodeSubtitle");
        boolean customQR = JsonUtils.getBoolean(json, "customQR", false);

        // Only these three fields are required; urlString, identifier and the QR fields are passed
        // through however they arrive.
        if (!TextUtils.isEmpty(buName) && !TextUtils.isEmpty(cid) && !TextUtils.isEmpty(pageUrlString)) {
            ScreenShareBean screenShareBean = new ScreenShareBean(buName, cid, pageUrlString, urlString, identifier);
            screenShareBean.setAddQRCode(addQRCode);
            screenShareBean.setQrCodeDesc(qrCodeDesc);
            screenShareBean.setLogoImageUrl(logoImageUrl);
            screenShareBean.setCustomQR(customQR);
            screenShareBean.setQrCodeSubtitle(qrCodeSubtitle);
            // Registration runs before the success callback, so the page hears success only after
            // the helper call has returned.
            ScreenShareHelper.getInstance().registerScreenShot(this.jsHost().getContext(), screenShareBean);
            this.jsCallback();
        } else {
            this.jsCallbackError(SHOW_SHARE_PANEL_FAILED_CODE, SHOW_SHARE_PANEL_FAILED_MSG);
        }
    }

    @Override
    public String getSignature() {
        return "Ic3i8HA450NEAQTz/EVW0w/67K2/kMmA0XAEf8lkeyyXyvHdKAh49OX8tpJaypVT13cSH5oy7q22PAxPRODhWQ==";
    }
}
