/*
 * Exposes AdPoiView to React Native as RCTAdPoiView. It creates the view, turns the adInfo prop
 * into a Bundle and a string map, maps the didScrollEnd command to onScrollEnd, and declares
 * onReady as a direct event. setAdInfo picks the child type from isPureRecAd and, for slot 50222,
 * from an A/B test strategy, then has the view build its child and bind the parameters. Dropping
 * the view calls its release.
 */
package com.dianping.ad.view.mrn;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.dianping.codelog.CodeLog;
import com.facebook.react.bridge.Dynamic;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.sankuai.meituan.abtestv2.ABTestClient;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RCTAdPoiViewManger extends SimpleViewManager<AdPoiView> {

    /**
     * Command id that receiveCommand matches and getCommandsMap publishes to JavaScript as
     * didScrollEnd.
     */
    public static final int didScrollEnd = 1001;

    public String strategy;

    public RCTAdPoiViewManger() {
        // Defaults to t3 and is overwritten only by a non-empty A/B test strategy; since it is an
        // instance field, a value set for one view stays for later views from the same manager.
        strategy = "t3";
    }

    // Takes the star shop strategy from the A/B test group when one is assigned
    private void handleAddStarShopTest(Context context) {
        if (context == null) {
            return;
        }
        com.sankuai.meituan.abtestv2.mode.ABTestGroup group = ABTestClient.getInstance(context)
                .getGroup("ab_group_adfe_yimei_starshop");
        if (group != null && !TextUtils.isEmpty(group.strategy)) {
            strategy = group.strategy;
        }
    }

    /**
     * Appends an entry with ab "50222_starshop_strategy" and key strategy plus "_Android" to the
     * JSON array in expInfo, starting a new array when expInfo is missing or empty, and writes the
     * result to both bundle and params. For example, strategy t3 and no expInfo give
     * [{"ab":"50222_starshop_strategy","key":"t3_Android"}]. An expInfo that is not a JSON array
     * throws JSONException.
     */
    private void updateAdParamsWithStrategy(Bundle bundle, Map<String, String> params, String strategy) throws JSONException {
        JSONArray jsonArray;
        if (TextUtils.isEmpty(bundle.getString("expInfo"))) {
            jsonArray = new JSONArray();
        } else {
            jsonArray = new JSONArray(bundle.getString("expInfo"));
        }
        JSONObject obj = new JSONObject();
        obj.put("ab", "50222_starshop_strategy");
        obj.put("key", strategy + "_Android");
        jsonArray.put(obj);
        bundle.putString("expInfo", jsonArray.toString());
        params.put("expInfo", jsonArray.toString());
    }


    @ReactProp(name = "adInfo")
    public void setAdInfo(AdPoiView adPoiView, ReadableMap map) {
        try {
            handleAddStarShopTest(adPoiView.getContext());
            Bundle bundle = new Bundle();
            Map<String, String> params = new HashMap<>();
            // Only booleans, numbers and strings are copied, each as a string; other types are
            // dropped. Numbers go through asDouble, so a numeric 50222 arrives as "50222.0" and
            // only a string slotId matches the slot check below.
            ReadableMapKeySetIterator iterator = map.keySetIterator();
            while (iterator.hasNextKey()) {
                String key = iterator.nextKey();
                Dynamic dynamic = map.getDynamic(key);
                if (dynamic.getType() == ReadableType.Boolean) {
                    bundle.putString(key, "" + dynamic.asBoolean());
                    params.put(key, "" + dynamic.asBoolean());
                } else if (dynamic.getType() == ReadableType.Number) {
                    bundle.putString(key, "" + dynamic.asDouble());
                    params.put(key, "" + dynamic.asDouble());
                } else if (dynamic.getType() == ReadableType.String) {
                    bundle.putString(key, dynamic.asString());
                    params.put(key, dynamic.asString());
                }
            }
            // isPureRecAd counts only when it is the boolean true or the string "true".
            boolean isPureAd = "true".equals(bundle.getString("isPureRecAd"));
            // For slot 50222, strategy t1 forces the PegasusAdView and any other strategy honours
            // isPureRecAd; the experiment entry is added in both cases.
            if ("50222".equals(bundle.getString("slotId"))) {
                if ("t1".equals(strategy)) {
                    adPoiView.setPureRecAd(false);
                } else {
                    if (isPureAd) {
                        adPoiView.setPureRecAd(true);
                    }
                }
                updateAdParamsWithStrategy(bundle, params, strategy);
            } else if (isPureAd) {
                adPoiView.setPureRecAd(true);
            }
            if ("true".equals(bundle.get("supportTab"))) {
                adPoiView.setSupportTab(true);
            }
            // The flags are set before createAdView picks the child, and updateParams needs that
            // child to exist.
            adPoiView.createAdView();
            adPoiView.updateParams(bundle, params);
        } catch (Exception e) {
            // Any failure, such as a null map or bad expInfo JSON, is only logged, and the steps
            // after it do not run.
            CodeLog.debug(RCTAdPoiViewManger.class, "setAdInfo", e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public AdPoiView createViewInstance(ThemedReactContext reactContext) {
        return new AdPoiView(reactContext);
    }

    @Override
    public void onDropViewInstance(@NotNull AdPoiView view) {
        super.onDropViewInstance(view);
        // Releases the view's ad child when React removes the view.
        view.release();
    }

    @Override
    public void receiveCommand(AdPoiView root, int commandId, @Nullable ReadableArray args) {
        if (root == null) {
            return;
        }
        // Command ids other than didScrollEnd are ignored.
        switch (commandId) {
            case didScrollEnd:
                root.onScrollEnd();
                break;
        }
    }

    @Nullable
    @Override
    public Map<String, Integer> getCommandsMap() {
        return MapBuilder.of(
                "didScrollEnd",
                didScrollEnd
        );
    }

    @Override
    @Nullable
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Registers onReady as a direct event, so the name returned by AdReadyEvent reaches the
        // JavaScript onReady prop.
        return MapBuilder.<String, Object>builder().put(
                "onReady",
                MapBuilder.of("registrationName", "onReady")
        ).build();
    }

    @Override
    public String getName() {
        // JavaScript must refer to the native component by this name.
        return "RCTAdPoiView";
    }
}
