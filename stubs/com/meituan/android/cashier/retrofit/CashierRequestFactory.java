package com.meituan.android.cashier.retrofit;

import com.meituan.android.cashier.model.params.PayParams;

import java.util.HashMap;

// Stands in for the cashier's request builder: a pay request's fields under the backend's names.
public final class CashierRequestFactory {
    private CashierRequestFactory() {
    }

    public static HashMap<String, String> buildParams(PayParams params, String pageInfo) {
        HashMap<String, String> map = new HashMap<>();
        put(map, "tradeno", params.tradeNo);
        put(map, "pay_token", params.payToken);
        put(map, "cashier_type", params.cashierType);
        put(map, "pay_type", params.payType);
        put(map, "upsepay_type", params.upsepayType);
        map.put("money_changed", String.valueOf(params.moneyChanged));
        put(map, "page_info", pageInfo);
        return map;
    }

    /** The cashier's guide plans go with the request when there are any. */
    public static void appendGuidePlanInfos(HashMap<String, String> params, String guidePlanInfos) {
        if (params != null && !android.text.TextUtils.isEmpty(guidePlanInfos)) {
            params.put("guide_plan_infos", guidePlanInfos);
        }
    }

    /** The JSON object json (a new one when empty or not JSON) with key set to value. */
    public static String appendJsonParam(String json, String key, String value) {
        org.json.JSONObject object;
        try {
            object = android.text.TextUtils.isEmpty(json) ? new org.json.JSONObject() : new org.json.JSONObject(json);
        } catch (org.json.JSONException e) {
            object = new org.json.JSONObject();
        }
        try {
            object.put(key, value);
        } catch (org.json.JSONException e) {
            return json;
        }
        return object.toString();
    }

    private static void put(HashMap<String, String> map, String key, String value) {
        if (value != null) {
            map.put(key, value);
        }
    }
}
