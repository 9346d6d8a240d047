/*
 * Turns off hot reload for one bundle. The handler reads the business name and bundle id from the
 * message args, removes the bundle from the auto-runner, then clears its stored data and deletes
 * its files. loadBundle goes the other way: it fetches the bundle as JS and registers it with the
 * auto-runner once the load succeeds.
 */
package com.sankuai.waimai.alita.assistant.debugger.modules;

import android.support.annotation.NonNull;

import com.sankuai.waimai.alita.assistant.debugger.controller.AlitaDebugMessage;
import com.sankuai.waimai.alita.bundle.BundleManager;
import com.sankuai.waimai.alita.bundle.cache.BundleCache;
import com.sankuai.waimai.alita.bundle.cache.BundleLoadError;
import com.sankuai.waimai.alita.bundle.model.BundleModel;
import com.sankuai.waimai.alita.core.event.autorunner.AutoRunnerManager;

import org.json.JSONObject;

/**
 * @desc 关闭当前bundle的JS热更新，清除bundle相关数据
 */
public class CloseHotloadBundleMethod extends BaseDebugModule {
    @Override
    public void handle(AlitaDebugMessage message, JSONObject extra, DebugCallback callback) {
        // A message with no args is ignored, and no reply is sent in either case.
        if (message != null && message.args != null) {

            AlitaDebugMessage.Args args = message.args;
            clearBundle(args.bizName, args.bundleId);
        }
    }

    /**
     * The business name is needed only to unregister from the auto-runner. Data and files are
     * keyed by bundle name alone.
     */
    public void clearBundle(String module,String bundleName) {
        AutoRunnerManager.getInstance().unregisterBundle(module, bundleName);
        BundleManager.getInstance().clearBundleData(bundleName);
        // 清除bundle文件
        BundleManager.getInstance().removeBundleFiles(bundleName);
    }

    public void loadBundle(final String bizName,final String bundleName) {
        // Registration happens only inside onSuccess, so a bundle that fails to load is never
        // registered.
        BundleManager.getInstance().fetchBundle(bundleName, false, "js", new BundleCache.LoadCallback() {
            @Override
            public void onSuccess(@NonNull BundleModel bundle) {
                AutoRunnerManager.getInstance().registerBundle(bizName,bundle);
            }

            @Override
            public void onFailure(@NonNull BundleLoadError error) {

            }
        });
    }
}
