/*
 * Turns a JSON parameter object from a subclass into a typed request config, runs it through
 * PrefetchManager and reports back through the abstract hooks. startPrefetch reads getParams,
 * checks its "type", resolves a config class from the type and "requestTag", and deserializes the
 * params into that class. It then wraps the manager's callback so that failures reach onFail with
 * an int code and successes reach onSuccess2 inside a {"data": ...} wrapper. Bad input and thrown
 * exceptions go to onError2.
 */
package com.meituan.android.phoenix.atom.mrn.prefetch;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PrefetchJob {

    public String moduleName;

    public PrefetchJob(String moduleName) {

        this.moduleName = moduleName;
    }

    // 启动
    public void startPrefetch() {
        try {

            JSONObject params = getParams();
            if (params == null) {
                onError2("prefetch no params!");
                return;
            }

            // TextUtils.equals is case-sensitive, so only the exact enum names "REQUEST" and
            // "MAPI" pass; "request" is rejected.
            String prefetchType = params.optString("type");
            if (!TextUtils.equals(prefetchType, PrefetchRequestType.REQUEST.name())
                    && !TextUtils.equals(prefetchType, PrefetchRequestType.MAPI.name())) {
                onError2("prefetch type must be request or mapi!");
                return;
            }

            // 获取与dataKey一致的class文件
            String dataKey = params.optString("requestTag");
            Class<? extends PrefetchConfig> clazz = RequestConfigResolver.findConfigClass(prefetchType, dataKey);
            PrefetchConfig config = null;
            // When no class matches, config stays null and the method returns without calling any
            // hook.
            if (clazz != null) {
                config = PhoenixAtom.peekInstance().getModel().get().fromJson(params.toString(), clazz);
            }
            if (config != null) {
                // The raw params are handed to the config as well, alongside the fields
                // deserialized from them.
                config.setJSONObject(params);
                // 使用 PrefetchManager 进行预拉
                PrefetchManager.prefetch(config, new PrefetchCallback() {
                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        int code = -1;
                        try {
                            // A code that isn't an integer, such as a failure type string, falls
                            // back to -1.
                            code = Integer.parseInt(errorCode);
                        } catch (Exception e) {
                        }

                        PrefetchJob.this.onFail(code, errorMessage);
                    }

                    @Override
                    public void onSuccess(@Nullable JSONObject data) {
                        try {
                            JSONObject parent = new JSONObject();
                            // putOpt skips a null value, so a null result arrives as an empty {}.
                            parent.putOpt("data", data);
                            PrefetchJob.this.onSuccess2(parent);
                        } catch (JSONException e) {
                            PrefetchJob.this.onError2(e.getMessage());
                        }
                    }
                });
            }


        } catch (Exception e) {
            // Any exception in the steps above is reported here with the module name in front,
            // e.g. "mod error: <message>".
            onError2(moduleName + " error: " + e.getMessage());
        }
    }

    /**
     * 成功
     */
    public abstract void onSuccess2(JSONObject obj);

    /**
     * 失败
     */
    public abstract void onFail(int errorCode, String errorMessage);

    /**
     * 异常
     */
    public abstract void onError2(String message);

    /**
     * 获取参数
     */
    public abstract JSONObject getParams();

}
