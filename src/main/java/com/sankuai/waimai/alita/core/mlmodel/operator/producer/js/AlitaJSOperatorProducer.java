/*
 * Runs a named operator by handing it to a JavaScript bundle: operate packs the operator name, the
 * feature and the non-null params into one JSON object, asks AlitaEngine to load the bundle's
 * script, then runs the task that loading reports with that object as its only argument. The
 * task's JSON reply is unpacked from its "data" array into a list passed to the callback's
 * onSuccess. Each failure the code checks for, from an empty operator name to a missing task key
 * or an unparsable reply, ends in the callback's onFailed through OperatorCallbacks, which
 * tolerates a null callback. getOpNames reports which operator names the bundle's config declares.
 */
package com.sankuai.waimai.alita.core.mlmodel.operator.producer.js;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.alita.bundle.model.BundleModel;
import com.sankuai.waimai.alita.core.engine.AlitaEngine;
import com.sankuai.waimai.alita.core.engine.EngineCallback;
import com.sankuai.waimai.alita.core.jsexecutor.AlitaJSValue;
import com.sankuai.waimai.alita.core.mlmodel.operator.Operator;
import com.sankuai.waimai.alita.core.mlmodel.operator.OperatorCallback;
import com.sankuai.waimai.alita.core.mlmodel.operator.OperatorProducer;
import com.sankuai.waimai.alita.core.mlmodel.operator.util.OperatorCallbacks;
import com.sankuai.waimai.alita.core.utils.AlitaLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 基于 JS 的算子生产工厂
 */
public class AlitaJSOperatorProducer implements OperatorProducer {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Bundle whose config lists the operator names and whose script runs them; operate calls
     * bundle.getName() without a null check, so it needs a non-null bundle even though getOpNames
     * checks for null.
     */
    public BundleModel bundle;

    public AlitaJSOperatorProducer(@NonNull BundleModel bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1876947)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1876947);
            return;
        }
        this.bundle = bundle;
    }

    /**
     * Splits the config's comma-separated names and drops empty pieces without trimming, e.g.
     * "a,,b" gives [a, b] while "a, b" gives [a, " b"]. Returns null rather than an empty list
     * when the bundle, its config or the names string is missing or empty.
     */
    @Nullable
    @Override
    public List<String> getOpNames() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4525068)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4525068);
        }
        BundleModel bundleModel = this.bundle;
        if (bundleModel == null || bundleModel.getConfig() == null) {
            return null;
        }
        String opNames = this.bundle.getConfig().getOperatorNames();
        if (TextUtils.isEmpty(opNames)) {
            return null;
        }
        List<String> opNameList = new ArrayList<>();
        for (String opName : opNames.split(",")) {
            if (!TextUtils.isEmpty(opName)) {
                opNameList.add(opName);
            }
        }
        return opNameList;
    }

    /**
     * Reports its outcome only through operatorCallback, never by return value; the request sent
     * to the script has the shape {opName, feature, opParams}.
     */
    @Override
    public void operate(@NonNull Object feature, @NonNull Operator operator, @Nullable OperatorCallback operatorCallback) {
        Object[] objArr = {feature, operator, operatorCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14359702)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14359702);
            return;
        }

        AlitaLog.log("AlitaJSOperatorProducer.operate(): " + "opName = " + operator.operatorName);

        // 获取 operator 算子的参数列表
        final JSONObject opJson = new JSONObject();
        // Stays false when the operator name is empty or any put throws, which sends the call
        // straight to notifyFailed before any script is loaded.
        boolean isOperatorConfigAvailable = false;
        if (!TextUtils.isEmpty(operator.operatorName)) {
            try {
                opJson.putOpt("opName", operator.operatorName);
                // A List feature is copied element by element into a JSONArray so the script
                // receives an array; any other feature object is put directly.
                if (feature instanceof List) {
                    JSONArray jsonArray = new JSONArray();
                    for (Object object : (List) feature) {
                        jsonArray.put(object);
                    }
                    opJson.putOpt("feature", jsonArray);
                } else {
                    opJson.putOpt("feature", feature);
                }
                // Null params are skipped, so the array may be shorter than operatorParams; a null
                // operatorParams still yields an empty opParams array.
                JSONArray jsonArray = new JSONArray();
                if (operator.operatorParams != null) {
                    for (Object f : operator.operatorParams) {
                        if (f != null) {
                            jsonArray.put(f);
                        }
                    }
                }
                opJson.putOpt("opParams", jsonArray);
                AlitaLog.log("AlitaJSOperatorProducer.operate(): " + "params = " + jsonArray.toString());
                isOperatorConfigAvailable = true;
            } catch (Exception e) {
                AlitaLog.log("AlitaJSOperatorProducer.operate(): " + "make params failed, e = " + e.toString());
            }
        }

        AlitaLog.log("AlitaJSOperatorProducer.operate(): " + "isOperatorConfigAvailable = " + isOperatorConfigAvailable);

        if (!isOperatorConfigAvailable) {
            OperatorCallbacks.notifyFailed(operatorCallback, new Exception("operator config is not available"));
            return;
        }

        // load
        AlitaLog.log("AlitaJSOperatorProducer.operate(): " + "loadScript : bundle = " + bundle.getName());
        // Loading must succeed first, because its success reports the taskKey that runTask needs.
        AlitaEngine.getInstance().loadScript(bundle, new EngineCallback() {
            @Override
            public void onSuccess(@Nullable String taskKey, @Nullable AlitaJSValue result) {
                AlitaLog.log("AlitaJSOperatorProducer.operate.loadScript.onSuccess(): " + "loadScript success : bundle = " + bundle.getName() + ", taskKey = " + taskKey);
                // Inside this callback, onFailed resolves to the load callback's own onFailed, so
                // an empty key reaches operatorCallback as a failure.
                if (TextUtils.isEmpty(taskKey)) {
                    onFailed(new Exception("taskKey is empty"));
                    return;
                }

                List<Object> args = new ArrayList<>();
                args.add(opJson);

                AlitaLog.log("AlitaJSOperatorProducer.operate(): " + "runTask : bundle = " + bundle.getName() + ", taskKey = " + taskKey + ", arg[0] = " + opJson.toString());
                AlitaEngine.getInstance().runTask(taskKey, args, new EngineCallback() {
                    @Override
                    public void onSuccess(@Nullable String taskKey, @Nullable AlitaJSValue result) {
                        AlitaLog.log("AlitaJSOperatorProducer.operate.runTask.onSuccess(): " + "runTask success : bundle = " + bundle.getName() + ", taskKey = " + taskKey + ", result = " + (result != null ? result.stringValue() : "null"));

                        // Here onFailed resolves to the runTask callback's onFailed, which logs
                        // and forwards to operatorCallback.
                        if (result == null) {
                            onFailed(new Exception("result is null"));
                            return;
                        }

                        try {
                            // The reply string must be a JSON object such as {"data":[0.3,0.7]},
                            // which becomes the list [0.3, 0.7]; a parse error lands in the catch
                            // below.
                            JSONObject resultJson = new JSONObject(result.stringValue());
                            JSONArray jsonArray = resultJson.optJSONArray("data");
                            List<Object> scoreList = null;
                            if (jsonArray != null) {
                                scoreList = new ArrayList<>();
                                for (int i = 0, len = jsonArray.length(); i < len; i++) {
                                    Object object = jsonArray.get(i);
                                    scoreList.add(object);
                                }
                            }
                            // A missing "data" key is reported as a failure, but an empty array
                            // passes as a success with an empty list.
                            if (scoreList != null) {
                                OperatorCallbacks.notifySuccess(operatorCallback, scoreList);
                            } else {
                                onFailed(new Exception("result list is empty"));
                            }

                        } catch (Exception e) {
                            // Any exception in the try, including one thrown from the callback's
                            // own onSuccess after notifySuccess, is reported with this same
                            // message and the original exception is not passed on.
                            onFailed(new Exception("result is not json array"));
                        }
                    }

                    @Override
                    public void onFailed(@Nullable Exception e) {
                        AlitaLog.log("AlitaJSOperatorProducer.operate.runTask.onFailed(): " + "runTask failed : bundle = " + bundle.getName() + ", taskKey = " + taskKey + ", e = " + (e != null ? e.toString() : "null"));
                        OperatorCallbacks.notifyFailed(operatorCallback, e);
                    }
                });
            }

            @Override
            public void onFailed(@Nullable Exception e) {
                AlitaLog.log("AlitaJSOperatorProducer.operate.loadScript.onFailed(): " + "loadScript failed : bundle = " + bundle.getName() + ", e = " + (e != null ? e.toString() : "null"));
                OperatorCallbacks.notifyFailed(operatorCallback, e);
            }
        });
    }
}
