/*
 * Bridges a JS request to scan a QR code. exec records the caller's options and launches the
 * scanner activity with request code 103, and onActivityResult later turns the scanner's answer
 * into a JS callback. The fields set in exec must keep their values until the result arrives,
 * because needResult decides whether the scan text is sent back. Failures are reported through
 * jsCallbackResult as a "fail" object with a negative error code.
 */
package com.meituan.phoenix.construction.knb.jshandler;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.meituan.android.phoenix.atom.utils.ToastUtils;
import com.meituan.android.phoenix.common.qrcode.PhxScanQrCodeActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanQRCodeJsHandler extends BaseJsHandler {

    /**
     * Only the value 1, set from the caller's arguments, makes a successful scan return its text
     * to the page.
     */
    public int needResult;
    public int needSecurityCheck;
    public static final int QRCODE_REQUEST_CODE = 103;

    @Override
    public void exec() {
        needResult = jsBean().argsJson.optInt("needResult", 0);
        needSecurityCheck = jsBean().argsJson.optInt("needSecurityCheck", 1); // default support security check
        Activity activity = jsHost().getActivity();
        if (null != activity) {
            // The result of this launch comes back through onActivityResult and is matched by
            // QRCODE_REQUEST_CODE.
            PhxScanQrCodeActivity.start(activity, QRCODE_REQUEST_CODE, false);
        } else {
            // With no activity the scanner can't be launched, so the page gets errorCode -1 at
            // once.
            jsCallbackResult("internal error, context null.", -1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are ignored here.
        if (requestCode == QRCODE_REQUEST_CODE) {
            try {
                if (resultCode == Activity.RESULT_OK) {
                    String result = "";

                    if (data != null && data.getExtras() != null) {
                        data.getExtras();
                        result = data.getExtras().getString("result_url");
                    }

                    // An empty scan result, or a needResult other than 1, sends no callback at
                    // all.
                    if (!TextUtils.isEmpty(result) && needResult == 1) {
                        JSONObject jsObject = new JSONObject();
                        try {
                            jsObject.put("scanResult", result);
                        } catch (JSONException e) {

                        }
                        jsCallback(jsObject);
                    }

                } else {
                    //operation failed
                    jsCallbackResult("scan failed.", -401);
                    // A cancelled or failed scan reports -401, and shows a toast only if an
                    // activity is still reachable.
                    Activity activity = jsHost() == null ? null : jsHost().getActivity();
                    if (null != activity)
                        ToastUtils.showToast(activity, "扫码失败");
                }
            } catch (Throwable ex) {
                // Any exception while the result is read is reported as -402 together with its
                // message.
                jsCallbackResult("scan failed: " + ex.getMessage(), -402);
            }
        }
    }

    /**
     * Builds {"status":"fail","errorMsg":...,"errorCode":...}. Errors from put are swallowed, so a
     * callback is still sent.
     */
    private void jsCallbackResult(String errorMsg, int errorCode) {
        JSONObject jsResult = new JSONObject();
        try {
            jsResult.put("status", "fail");
            jsResult.put("errorMsg", errorMsg);
            jsResult.put("errorCode", errorCode);
        } catch (Exception e) {
            // ignore
        }
        jsCallback(jsResult);
    }
}
