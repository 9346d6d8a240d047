/*
 * Handles alitaStartBiz by loading a business into the Alita platform and then, if the caller
 * listed bundles, running them before answering. The request's biz name and its optional
 * register_config filters go into an InitBuilder. AlitaPlatform.loadBiz reports back through a
 * listener, and its completion code decides the reply: a non-zero code fails with 2001. Otherwise
 * success is reported at once, or after AutoRunner finishes the listed bundles. The response
 * carries the service config and message from the load, and its code field is left at its default.
 */
package com.sankuai.waimai.alita.msi;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.msi.api.ApiCallback;
import com.sankuai.waimai.alita.core.event.autorunner.AutoRunner;
import com.sankuai.waimai.alita.core.jsexecutor.modules.JsModule;
import com.sankuai.waimai.alita.core.tasklistener.TaskListener;
import com.sankuai.waimai.alita.core.utils.AlitaLog;
import com.sankuai.waimai.alita.platform.AlitaPlatform;
import com.sankuai.waimai.alita.platform.debug.DebugConfig;
import com.sankuai.waimai.alita.platform.init.BizParamProvider;
import com.sankuai.waimai.alita.platform.init.EventFilter;
import com.sankuai.waimai.alita.platform.init.EventFilterProvider;
import com.sankuai.waimai.alita.platform.init.InitBuilder;
import com.sankuai.waimai.alita.platform.init.ModuleProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StartBizMSI extends IStartBizAdapter{

    @Override
    public void startBiz(com.meituan.msi.bean.MsiContext msiContext, final StartBizRequest request, final ApiCallback<StartBizResponse> callback) {
        AlitaLog.d("AlitaMSI startBiz exec");

        // Extra params are null, the load strategy is 0 and no JS modules are registered, so only
        // the biz name and the event filters change from one request to the next.
        InitBuilder initBuilder = InitBuilder.create()
                .biz(request.biz)
                .bizParamProvider(new BizParamProvider() {
                    @Nullable
                    @Override
                    public Map<String, Object> bizExtraParam() {
                        return null;
                    }

                    @Override
                    public int loadStrategy() {
                        return 0;
                    }
                })
                .moduleProvider(new ModuleProvider() {
                    @Override
                    public List<JsModule> modules() {
                        return new ArrayList<>();
                    }
                })
                .eventFilterProvider(new RealTimeEventFilterProvider(request));


        // The caller's result is sent only from onComplete, not when startBiz returns.
        AlitaPlatform.instance().loadBiz(initBuilder, new AlitaPlatform.LoadListener() {
            @Override
            public void onComplete(final String serviceConfig, final int code, final String message) {
                // Any non-zero load code counts as failure. For example, code 3 with message "x"
                // becomes onFail(2001, "x"), which the adapter turns into an error 500 with status
                // code 2001.
                if(code != 0){
                    callback.onFail(2001,message);
                    Map permissionCheckMap = new HashMap();
                    permissionCheckMap.put("method","startBiz");
                    permissionCheckMap.put("params",request);
                    permissionCheckMap.put("errorMessage", code + ": " + message);
                    AlitaLog.i("AlitaMSI","startBiz onComplete fail");
                }else if(request.bundle_ids!=null && request.bundle_ids.size()>0){
                    AutoRunner autoRunner = AutoRunner.getInstance();
                    for (String bundleId : request.bundle_ids) {
                        // Null or empty ids are skipped, so a list of only blanks still calls run
                        // without this request adding any bundle.
                        if (!TextUtils.isEmpty(bundleId)) {
                            autoRunner.addBundle(request.biz, bundleId);
                        }
                    }
                    // Success is sent only once onLoaded fires. The per-bundle results are only
                    // logged, and only in debug mode, so a bundle that failed to load still ends
                    // in onSuccess.
                    autoRunner.run(new TaskListener<String, Boolean, Exception>() {
                        @Override
                        public void onLoaded(@NonNull Map<String, Result<Boolean>> map) {
                            if(DebugConfig.getInstance().isDebug()){
                                for (Map.Entry<String, Result<Boolean>> entry : map.entrySet()) {
                                    String key = entry.getKey();
                                    Result<Boolean> value = entry.getValue();
                                    AlitaLog.d("AlitaMSI startBiz JsBundle加载完成"
                                            + " bundle名称 = " + key
                                            + ", 加载结果 = " + (value.value!=null && value.value ? "成功" : "失败")
                                            + ", 加载状态 = " +  TaskListener.statusText(value.status));
                                }
                                AlitaLog.d("AlitaMSI startBiz JsBundle加载完成"
                                        + " serviceConfig: " + serviceConfig);
                            }

                            // serviceConfig and message come from the enclosing onComplete, not
                            // from the bundle results.
                            StartBizResponse response = new StartBizResponse();

                            response.serviceConfig = serviceConfig;
                            response.message = message;
                            callback.onSuccess(response);
                            AlitaLog.i("AlitaMSI","startBiz onComplete success with manual load bundle list ");
                        }
                    });
                }else{
                    // Builds the same reply as the bundle path, but sends it right away because
                    // there is nothing to run.
                    StartBizResponse response = new StartBizResponse();
                    response.serviceConfig = serviceConfig;
                    response.message = message;
                    callback.onSuccess(response);
                    AlitaLog.i("AlitaMSI","startBiz onComplete success without manual load bundle list ");
                }
            }
        });
    }

    /**
     * Supplies the real-time event white and black filters taken from the request's register config.
     */
    public static class RealTimeEventFilterProvider implements EventFilterProvider {
        /**
         * Both fields stay null when the request has no register_config or lacks that list, and
         * the getters then return empty filters.
         */
        public StartBizRequest.AlitaRealTimeEventFilterRequest whiteList;
        public StartBizRequest.AlitaRealTimeEventFilterRequest blackList;

        public RealTimeEventFilterProvider(StartBizRequest request) {
            if (request.register_config != null) {
                if(request.register_config.white_list != null){
                    this.whiteList = request.register_config.white_list;
                }
                if(request.register_config.black_list != null){
                    this.blackList = request.register_config.black_list;
                }
            }
        }

        @Override
        public EventFilter getBlackFilter() {
            // A new filter is built on each call and is never null; with no black list, none of
            // its fields are set.
            EventFilter realTimeEventFilter = new EventFilter();
            if(blackList != null){
                realTimeEventFilter.setBid(blackList.bid);
                realTimeEventFilter.setCategory(blackList.category);
                realTimeEventFilter.setCid(blackList.cid);
                realTimeEventFilter.setEventType(blackList.event_type);
            }
            return realTimeEventFilter;
        }

        @Override
        public EventFilter getWhiteFilter() {
            // Works like getBlackFilter but copies bid, category, cid and event_type from the
            // white list.
            EventFilter realTimeEventFilter = new EventFilter();
            if(whiteList != null){
                realTimeEventFilter.setBid(whiteList.bid);
                realTimeEventFilter.setCategory(whiteList.category);
                realTimeEventFilter.setCid(whiteList.cid);
                realTimeEventFilter.setEventType(whiteList.event_type);
            }
            return realTimeEventFilter;
        }
    }
}
