/*
 * Maps method names sent by the debugger to the handler objects that serve them, held in one
 * lazily created shared instance. registerModules fills the map and must run before getModule can
 * return anything. A name with no entry yields null. Note that "updateBundle" is served by
 * DebugMessageMethod.
 */
package com.sankuai.waimai.alita.assistant.debugger.modules;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc 调试模块注册，单例
 */
public class DebugModuleRegistry {

    public static DebugModuleRegistry instance;
    public Map<String, DebugMethod> modules;

    public DebugModuleRegistry() {
        modules = new HashMap<>();
    }

    public static DebugModuleRegistry getInstance() {
        // The first check skips locking once the instance exists. The check repeated under the
        // lock ensures that two threads racing on first use create only one registry.
        if (instance == null) {
            synchronized (DebugModuleRegistry.class) {
                if (instance == null) {
                    instance = new DebugModuleRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * @desc 调试module注册在这里
     */
    public void registerModules() {
        // Calling this again replaces every handler with a new instance, so any state a handler
        // holds is lost.
        modules.put("invokeNativeModule", new InvokeNativeMethod());
        modules.put("syncAlitaEnv", new SyncEnvMethod());
        modules.put("syncGlobalEnv", new SyncGlobalEnvMethod());
        modules.put("switchAlitaEnv", new SwitchAlitaEnvMethod());
        modules.put("syncAlitaFeature", new SyncFeatureMethod());
        modules.put("removeAllBundles", new RemoveAllBundlesMethod());
        modules.put("syncBundle", new SyncBundleMethod());
        modules.put("syncServiceConfig", new SyncServiceConfigMethod());
        modules.put("updateBundle", new DebugMessageMethod());
        modules.put("hotloadBundle", new HotloadBundleMethod());
        modules.put("closeHotloadBundle", new CloseHotloadBundleMethod());
        modules.put("syncJSTaskCommonParams", new SyncJsTaskParamsMethod());
    }

    public synchronized DebugMethod getModule(String moduleName) {
        return modules.get(moduleName);
    }

}
