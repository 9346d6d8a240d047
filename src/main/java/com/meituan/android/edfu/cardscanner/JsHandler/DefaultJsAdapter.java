package com.meituan.android.edfu.cardscanner.JsHandler;

import com.dianping.titans.js.JsBean;
import com.meituan.android.edfu.cardscanner.config.CameraConfig;
import com.meituan.android.edfu.cardscanner.constants.ErrorConstants;
import com.meituan.android.edfu.cardscanner.recognize.RecognizeResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request that names the card type ("cardType"); without one the host is told of a bad request
 * and no scan starts.
 */
public class DefaultJsAdapter implements JsAdapter {
    public final JsHandlerHost host;

    public DefaultJsAdapter(JsHandlerHost host) {
        this.host = host;
    }

    @Override
    public CameraConfig buildConfig(JsBean bean) {
        int cardType = bean.argsJson == null ? -1 : bean.argsJson.optInt("cardType", -1);
        if (cardType < 0) {
            host.onJsError(ErrorConstants.BAD_PARAMS, ErrorConstants.getMessage(ErrorConstants.BAD_PARAMS));
            return null;
        }
        CameraConfig config = new CameraConfig();
        config.cardType = cardType;
        return config;
    }

    @Override
    public JSONObject convert(int cameraType, String message, RecognizeResult result) {
        JSONObject json = new JSONObject();
        try {
            json.put("cardType", cameraType);
            json.put("message", message);
            if (result != null) {
                json.put("cardNumber", result.cardNumber);
                json.put("image", result.imagePath);
            }
        } catch (JSONException ignore) {
            // every value here is a plain string or number
        }
        return json;
    }
}
