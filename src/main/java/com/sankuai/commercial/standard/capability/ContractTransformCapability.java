/*
 * Capability that assigns generated ad data ids to incoming ad payloads through three sync events.
 * Parameters pass through unchanged. dispatchSyncEvent chooses by event name: it stamps an
 * ADPouchContract, wraps one template and data pair in a JSON string, or wraps each map found in
 * data_list. Every id comes from idCounter, which initialize creates at zero, so ids run
 * ad_data_1, ad_data_2 and so on across all three events. initialize must run before any event.
 */
package com.sankuai.commercial.standard.capability;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.commercial.standard.model.ADPouchContract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class ContractTransformCapability extends AbsCapability<Map<String, Object>, Map<String, Object>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared sequence for all generated ids. It is null until initialize and is reset to zero each
     * time initialize runs.
     */
    public AtomicInteger idCounter;

    public ContractTransformCapability() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ContractTransformCapability.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14347352)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14347352);
            return;
        }
        idCounter = null;
    }

    @Override
    public Map<String, Object> convertParams(Map<String, Object> params) {
        // Identity conversion, so null params reach dispatchSyncEvent as null.
        return params;
    }

    @Override
    public Map<String, Object> castData(Object data) {
        // Only HashMap instances pass this cast; any other Map type throws ClassCastException.
        return (HashMap<String, Object>) data;
    }

    /**
     * Data updates are ignored; nothing in this capability reads the data field.
     */
    @Override
    public void updateData(Map pouchData) {
    }

    /**
     * 当前能力包含的事件映射
     */
    @Override
    public List<String> getEventNames() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ContractTransformCapability.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11435920)) {
            return (List) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11435920);
        }
        // These names must match the switch cases in dispatchSyncEvent exactly.
        return Arrays.asList("generateAdDataId", "generateAdDataIds", "generateAdDataIdWithContract");
    }

    /**
     * 回收Capability内的资源。
     */
    @Override
    public void release() {
    }

    @Override
    public String getCapabilityName() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ContractTransformCapability.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 10689498)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10689498);
        }
        return "CAP_ContractTransform";
    }

    @Override
    public ResponseModel<?> dispatchSyncEvent(String eventName, Map<String, Object> params) {
        Object[] args = {eventName, params};
        ChangeQuickRedirect changeQuickRedirect = ContractTransformCapability.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2025923)) {
            return (ResponseModel) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2025923);
        }
        // Starts as a success model, and each branch then decides isSuccess.
        ResponseModel<Object> responseModel = new ResponseModel<>(getCapabilityName(), eventName);
        // Null params fail for every event before the switch is reached.
        if (null == params) {
            responseModel.isSuccess = false;
            return responseModel;
        }
        switch (eventName) {
            case "generateAdDataIdWithContract":
                ADPouchContract result = transformContract(params);
                // Fails when ad_pouch_data is missing or is not an ADPouchContract.
                responseModel.isSuccess = (result != null);
                responseModel.result = result;
                break;
            case "generateAdDataId":
                String result1 = transformTemplate(params);
                // Always succeeds; absent keys become empty strings.
                responseModel.isSuccess = true;
                responseModel.result = result1;
                break;
            case "generateAdDataIds":
                List<String> strings = transformDataList(params);
                // Succeeds even with an empty list, for example when data_list is absent.
                responseModel.isSuccess = true;
                responseModel.result = strings;
                break;
            default:
                // Unknown event names fail with a null result and no failReason.
                responseModel.isSuccess = false;
                break;
        }
        return responseModel;
    }

    @Override
    public void initialize(Context context, Map<String, Object> pouchData) {
        Object[] args = {context, pouchData};
        ChangeQuickRedirect changeQuickRedirect = ContractTransformCapability.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5110778)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5110778);
            return;
        }
        // super runs first so context and data are set, then the counter restarts at zero.
        super.initialize(context, pouchData);
        idCounter = new AtomicInteger(0);
    }

    public final JSONObject buildDataJson(String templateId, String data) {
        Object[] args = {templateId, data};
        ChangeQuickRedirect changeQuickRedirect = ContractTransformCapability.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5294599)) {
            return (JSONObject) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5294599);
        }
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("string_data", data);
            object.put("template_id", templateId);
            // addAndGet(1) returns the new value, so the first id is ad_data_1 and the next is
            // ad_data_2.
            object.put("ad_data_id", "ad_data_" + idCounter.addAndGet(1));
        } catch (Exception e) {
            // Errors are logged under the capability name, and the object built so far is still
            // returned.
            Log.e(getCapabilityName(), e.getMessage());
        }
        Log.d("CAP_ContractTransform", "transformData: " + object.toString());
        return object;
    }

    public final ADPouchContract transformContract(Map<String, Object> params) {
        Object[] args = {params};
        ChangeQuickRedirect changeQuickRedirect = ContractTransformCapability.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3446533)) {
            return (ADPouchContract) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3446533);
        }
        Object adData = params.get("ad_pouch_data");
        if (adData instanceof ADPouchContract) {
            ADPouchContract adPouchContract = (ADPouchContract) adData;
            // Changes and returns the same contract object the caller passed in, taking the next
            // id from the shared counter.
            adPouchContract.adDataId = "ad_data_" + idCounter.addAndGet(1);
            return adPouchContract;
        }
        return null;
    }


    public final List<String> transformDataList(@NonNull Map<String, Object> data) {
        Object[] args = {data};
        ChangeQuickRedirect changeQuickRedirect = ContractTransformCapability.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11583942)) {
            return (List) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11583942);
        }
        List<String> listStr = new ArrayList<>();
        Object dataList = data.get("data_list");
        // Anything but a List under data_list yields an empty list, and non-Map items are skipped
        // without using an id.
        if (dataList instanceof List) {
            for (Object listItem : (List<?>) dataList) {
                if (listItem instanceof Map) {
                    Map<?, ?> listItemMap = (Map<?, ?>) listItem;
                    // Missing or null fields become empty strings; other values use toString, so a
                    // template_id of 12 becomes "12".
                    String templateId = listItemMap.get("template_id") == null ? "" : listItemMap.get("template_id").toString();
                    String stringData = listItemMap.get("string_data") == null ? "" : listItemMap.get("string_data").toString();
                    JSONObject object = buildDataJson(templateId, stringData);
                    if (object != null) {
                        listStr.add(object.toString());
                    }
                }
            }
        }
        return listStr;
    }

    public final String transformTemplate(@NonNull Map<String, Object> data) {
        Object[] args = {data};
        ChangeQuickRedirect changeQuickRedirect = ContractTransformCapability.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 10542455)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10542455);
        }
        // Uses the same defaults as a list item and one id per call; after two earlier ids, the
        // returned JSON has ad_data_id ad_data_3.
        String templateId = data.get("template_id") == null ? "" : data.get("template_id").toString();
        String stringData = data.get("string_data") == null ? "" : data.get("string_data").toString();
        return buildDataJson(templateId, stringData).toString();
    }

}
