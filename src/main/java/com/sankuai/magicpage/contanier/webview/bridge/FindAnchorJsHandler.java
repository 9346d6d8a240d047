/*
 * Handles the findAnchor bridge call. It parses an anchor name, polling counts and intervals, and
 * an effective area, then starts polling through the PollingManager of the container that shows
 * the calling page. The plain jsCallback at the end acknowledges the request. Later rect results
 * and anchor events go back through the same callback as "action" payloads. A JSON or number parse
 * failure is reported to Skyeye and answered with error 1, and no polling starts.
 */
package com.sankuai.magicpage.contanier.webview.bridge;

import android.graphics.Rect;
import android.text.TextUtils;

import com.sankuai.magicpage.contanier.polling.PollingCallback;
import com.sankuai.magicpage.contanier.polling.PollingManager;
import com.sankuai.magicpage.util.MagicLogger;
import com.sankuai.meituan.skyeye.library.core.SkyeyeSettings;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FindAnchorJsHandler extends MagicPageBaseJsHandler {
    @Override
    public String getSignature() {
        return "T1FFpAg3diW+8THfb6r/2u5K5JRqYVChiV4ShIoMRZVKsamVZx054ZCAwmnAi51gNtr8jcF+azznml1DEEgV/A==";
    }

    @Override
    public void exec() {
        try{

            JSONObject params = jsBean().argsJson;
            MagicLogger.info("PWM_MagicKey","调用acme.findAnchor-参数: " + params.toString());
            // getString throws when "anchor" is absent, which sends the call to the catch below.
            String anchorName = params.getString("anchor");
            int interval = params.optInt("interval", 200);
            // Integer.MAX_VALUE serves as the default when the page gives no limit for times or
            // showingPeriod.
            int times = params.optInt("times", Integer.MAX_VALUE);
            int showingInterval = params.optInt("showingInterval", 100);
            int showingPeriod = params.optInt("showingPeriod", Integer.MAX_VALUE);
            // When false, onAnchorEvent drops every event without answering the page.
            final boolean senseInvalid = params.optBoolean("senseInvalid", false);
            // The default "0,0,0,0" gives an empty rect.
            String effectiveArea = params.optString("effectiveArea", "0,0,0,0");
            // The parts are read as left, top, right, bottom. Any count other than four leaves all
            // zeros. A non-integer part throws NumberFormatException, which the catch below
            // reports as error 1.
            String[] split = effectiveArea.split(",");
            int[] areaRect = new int[4];
            if (split.length == 4) {
                for (int i = 0; i < areaRect.length; i++) {
                    areaRect[i] = Integer.parseInt(split[i]);
                }
            }
            final Rect effectiveAreaRect = new Rect(areaRect[0], areaRect[1], areaRect[2], areaRect[3]);

            // 轮训回调
            PollingManager pollingManager = getPollingManager();
            // With an empty anchor name or no matching container, polling never starts, yet the
            // page still gets success below.
            if (!TextUtils.isEmpty(anchorName) && pollingManager != null) {
                pollingManager.startPolling(anchorName, interval, times, showingInterval, showingPeriod, effectiveAreaRect, new PollingCallback() {
                    @Override
                    public void onAnchorEvent(String eventType) {

                        if (!senseInvalid) {
                            return;
                        }

                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("anchorName", anchorName);
                            jsonObject.put("type", eventType);
                            jsonObject.put("status", "action");

                        } catch (JSONException e) {
                            jsCallbackError(1, "锚点Rect转JSONObject发送了异常");
                        }
                        jsCallback(jsonObject);
                    }

                    @Override
                    public void onAnchorRect(Rect rect) {
                        // A null rect answers with error 1 and no success payload.
                        if (rect == null) {
                            jsCallbackError(1, "锚点获取失败 Rect == null");
                            return;
                        }

                        // Example: a density of 3.0 gives a scale of 1.5, so a left edge of 300 is
                        // reported as 200.
                        float scale = jsHost().getActivity().getResources().getDisplayMetrics().density / 2;
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("anchorName", anchorName);
                            jsonObject.put("type", "success");
                            jsonObject.put("left", rect.left / scale);
                            jsonObject.put("top", rect.top / scale);
                            jsonObject.put("right", rect.right / scale);
                            jsonObject.put("bottom", rect.bottom / scale);
                            jsonObject.put("width", rect.width() / scale);
                            jsonObject.put("height", rect.height() / scale);
                            jsonObject.put("status", "action");
                        } catch (JSONException e) {
                            jsCallbackError(1, "锚点Rect转JSONObject发送了异常");
                        }
                        jsCallback(jsonObject);
                    }
                });
            }

            // Acknowledges the request at once, before any polling result arrives.
            jsCallback();

        }catch (JSONException | NumberFormatException e){
            Map<String,Object> eventValue=new HashMap<>();
            // The raw argument string is sent with the report so the failing input can be seen.
            eventValue.put("data",jsBean().args);
            eventValue.put("error","FindAnchorJsHandler 桥中Json解析异常："+e.getMessage());
            SkyeyeSettings.report("MagicSky","anchor",
                    "anchor_prase_failed",jsBean().args,eventValue);
            jsCallbackError(1,"FindAnchorJsHandler 桥中Json解析异常："+e.getMessage());
        }

    }
}
