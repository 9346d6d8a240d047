/*
 * Starts a card scan when a JS request arrives and sends the scan outcome back to the page. exec
 * picks a JsAdapter from the request arguments, registers a one-shot scan callback with the shared
 * CardScanManager, and starts the scan with the config the adapter builds. The callback uses that
 * same adapter to turn a result into JSON, then removes itself from the manager.
 */
package com.meituan.android.edfu.cardscanner.JsHandler;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.meituan.android.edfu.cardscanner.CardScanManager;
import com.meituan.android.edfu.cardscanner.config.CameraConfig;
import com.meituan.android.edfu.cardscanner.constants.ErrorConstants;
import com.meituan.android.edfu.cardscanner.recognize.RecognizeResult;

import org.json.JSONObject;

public class CardScanJsHandler extends BaseJsHandler implements JsHandlerHost {
    public static final String TAG = "CardScanJsHandler";
    public static final String KEY_APP_ID = "appID";
    public JsAdapter jsAdapter;

    /**
     * Serves one scan: after a single result or error it unregisters itself. It relies on exec
     * having set jsAdapter first.
     */
    public CardScanManager.ScanCallback callback = new CardScanManager.ScanCallback() {
        @Override
        public void onResult(int cameraType, RecognizeResult result) {
            JSONObject jsonObject = jsAdapter.convert(cameraType, "", result);
            jsCallback(jsonObject);
            CardScanManager.getInstance().unregisterCallback(callback);
        }

        @Override
        public void onError(int errCode, String field) {
            jsCallbackError(errCode, field);
            CardScanManager.getInstance().unregisterCallback(callback);
        }
    };

    @Override
    public void exec() {
        //请求参数含 appID 时使用 AppIdJsAdapter，否则使用 DefaultJsAdapter
        if (jsBean().args.contains(KEY_APP_ID)) {
            // The appID adapter gets no reference to this handler, while the default adapter
            // receives it as its JsHandlerHost.
            jsAdapter = new AppIdJsAdapter();
        } else {
            jsAdapter = new DefaultJsAdapter(this);
        }
        // Without an Activity no callback is registered and no scan starts; the page gets error
        // 1000 at once.
        if (jsHost().getActivity() != null) {
            // This is registered before the config is built, so a null config unregisters it
            // before returning.
            CardScanManager.getInstance().addCallback(callback);
            //解析js请求参数，构建CameraConfig
            CameraConfig cameraConfig = jsAdapter.buildConfig(jsBean());
            // A null config means the adapter could not build one, so no scan starts.
            if (cameraConfig == null) {
                CardScanManager.getInstance().unregisterCallback(callback);
                return;
            }
            CardScanManager.getInstance().startScan(jsHost().getActivity(), cameraConfig);
        } else {
            jsCallbackError(1000, ErrorConstants.getMessage(1000));
        }
    }

    @Override
    public String getSignature() {
        return "fQdvfG9rhcwTbEvYdmIiIL7vnutK2Y4fZ6X4uEYukGMk88RZ9Nt6/zKS1Nhs9zo6ojtDvgw6LhWWJz7lIzGBTg==";
    }

    /**
     * Error codes reported through the JsHandlerHost interface go to the page unchanged.
     */
    @Override
    public void onJsError(int code, String message) {
        jsCallbackError(code, message);
    }

}
