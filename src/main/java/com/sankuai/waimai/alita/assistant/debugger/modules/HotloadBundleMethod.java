/*
 * Hot-reloads one bundle from a debugger message. It first removes the bundle's current
 * registration, clears its data and deletes its files. It then resets the JS engine to the
 * debugger's executor, creating that executor if needed. Finally it starts a download from the URL
 * and version in the message, marked as a debug bundle. All clean-up and the reset finish before
 * the download is requested.
 */
package com.sankuai.waimai.alita.assistant.debugger.modules;

import android.support.annotation.NonNull;

import com.sankuai.waimai.alita.assistant.debugger.DebugManager;
import com.sankuai.waimai.alita.assistant.debugger.controller.AlitaDebugMessage;
import com.sankuai.waimai.alita.bundle.BundleManager;
import com.sankuai.waimai.alita.bundle.download.AlitaBundleDownloader;
import com.sankuai.waimai.alita.bundle.download.update.BundleInfo;
import com.sankuai.waimai.alita.core.engine.JsEngineManager;
import com.sankuai.waimai.alita.core.event.autorunner.AutoRunnerManager;
import com.sankuai.waimai.alita.core.utils.AlitaLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @desc 处理bundle的JS热更新
 */
public class HotloadBundleMethod extends BaseDebugModule {

    public List<PendingBundle> bundleInfos;

    public HotloadBundleMethod() {
        bundleInfos = new ArrayList<>();
    }

    /**
     * Plain key/value holder for the entries kept in bundleInfos.
     */
    public static class PendingBundle {
        public String key;
        public String value;
    }

    @Override
    public void handle(AlitaDebugMessage message, JSONObject extra, DebugCallback callback) {
        // Without args there is no bundle to name, so the message is dropped with no reply.
        if (message != null && message.args != null) {
            hotReload(message, callback);
        }
    }

    public final void hotReload(@NonNull AlitaDebugMessage message, @NonNull DebugCallback callback) {
        AlitaDebugMessage.Args args = message.args;
        String bundleName = args.bundleId;
        String bundleURL = args.bundleUrl;
        String bundleVersion = args.bundleVersion;

        AlitaLog.logDebugger("HotReloadMethod bundleName: " + bundleName + ",bundleURL: " + bundleURL
                + ", bundleVersion:" + bundleVersion);

        // 清除
        AutoRunnerManager.getInstance().unregisterBundle(args.bizName, bundleName);
        // Same clean-up order as closing hot reload: unregister first, then clear data, then
        // delete files.
        BundleManager.getInstance().clearBundleData(bundleName);
        BundleManager.getInstance().removeBundleFiles(bundleName);

        // 重置js实例
        JsEngineManager.getInstance().resetExecutor(DebugManager.getInstance().getOrCreateExecutor());

        // 下载调试bundle
        BundleInfo entity = new BundleInfo();
        // Name, URL and version are copied straight from the message args and are not checked for
        // null here.
        entity.setBundleName(bundleName);
        entity.setUrl(bundleURL);
        entity.setVersion(bundleVersion);
        entity.setDebugBundle(true); // 是否是从调试平台过来的
        BundleManager.getInstance().downloadDebuggerBundle(entity, new AlitaBundleDownloader.Callback() {

        });
    }

    public List<PendingBundle> getBundleInfos() {
        return bundleInfos;
    }
}
