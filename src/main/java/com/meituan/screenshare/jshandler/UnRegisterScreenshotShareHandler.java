package com.meituan.screenshare.jshandler;

import android.text.TextUtils;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.meituan.screenshare.ScreenShareHelper;
import com.meituan.screenshare.entity.ScreenShareBean;
import com.sankuai.common.utils.JsonUtils;

import org.json.JSONObject;

/**
 * @Description: jsHandler 解注册注册屏幕截图分享
 */
public class UnRegisterScreenshotShareHandler extends BaseJsHandler {

    public static final String TAG = "share.unRegisterScreenShotShare ";
    
    public static final int UNREGISTER_SCREEN_SHARE_FAILED_CODE = -1;
    public static final String UNREGISTER_SCREEN_SHARE_MSG = "未传必传参数";
    
    /**
     * Error sent when the arguments are complete but the helper declines to unregister, so the
     * page can tell this case apart from code -1.
     */
    public static final int UNREGISTER_SCREEN_SHARE_OTHER_FAILED_CODE = -2;
    public static final String UNREGISTER_SCREEN_SHARE_OTHER_MSG = "传入数据不是注册数据";

    @Override
    public String getSignature() {
        return "p2a+xxUwZYJYfJuxKbD2pnZDY/tqltUAYe6XUhMGjvVzVBFMUWDLRmbH0aVcgdb78DioTEnTfn0AboJc9VJ6Eg==";
    }

    @Override
    public void exec() {
        JSONObject json = this.jsBean().argsJson;
        String buName = JsonUtils.getString(json, "buName");
        String cid = JsonUtils.getString(json, "cid");
        String pageUrlString = JsonUtils.getString(json, "pageUrlString");
        String urlString = JsonUtils.getString(json, "urlString");
        String identifier = JsonUtils.getString(json, "identifier");
        if (!TextUtils.isEmpty(buName) && !TextUtils.isEmpty(cid) && !TextUtils.isEmpty(pageUrlString)) {
            // The QR-code arguments play no part here; only the five identifying fields are read.
            boolean isSuccess = unRegisterScreenShotShare(buName, cid, pageUrlString, urlString, identifier);
            if (isSuccess) {
                this.jsCallback();
            } else {
                this.jsCallbackError(UNREGISTER_SCREEN_SHARE_OTHER_FAILED_CODE, UNREGISTER_SCREEN_SHARE_OTHER_MSG);
            }
        } else {
            this.jsCallbackError(UNREGISTER_SCREEN_SHARE_FAILED_CODE, UNREGISTER_SCREEN_SHARE_MSG);
        }
    }

    /**
     * 解除注册
     */
    private boolean unRegisterScreenShotShare(String buName, String cid, String pageUrlString, String urlString, String identifier){
        // A new bean carries the five identifying fields, and its QR settings stay unset. Whatever
        // match the helper does must therefore rely on those five fields, so the page should pass
        // the same values it used when registering.
        ScreenShareBean screenShareBean = new ScreenShareBean(buName, cid, pageUrlString, urlString, identifier);
        return ScreenShareHelper.getInstance().unregisterScreenShot(this.jsHost().getContext(), screenShareBean);
    }

}
