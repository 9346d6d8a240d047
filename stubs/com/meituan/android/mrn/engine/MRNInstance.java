// Stand-in for the React Native container's engine instance: one per React context, holding the
// page's render timings (no JavaScript runs here, so they stay as the container records them).
// A container starts one with create: the packages of the builders registered with the service
// loader make their native modules in a new context, which the instance manager then runs, and
// their view managers, kept by component name.
package com.meituan.android.mrn.engine;

import android.content.Context;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.meituan.android.mrn.IMRNPackageBuilder;
import com.sankuai.meituan.serviceloader.ServiceLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class MRNInstance {
    static final Map<ReactContext, MRNInstance> INSTANCES = new WeakHashMap<>();

    private final PerformanceMonitor performanceMonitor = new PerformanceMonitor();
    private final ReactInstanceManager reactInstanceManager = new ReactInstanceManager();
    private ReactContext reactContext;
    private final Map<String, ViewManager> viewManagers = new HashMap<>();

    public MRNInstance(ReactContext context) {
        reactContext = context;
        synchronized (INSTANCES) {
            INSTANCES.put(context, this);
        }
    }

    /** Starts an instance for a container: the registered packages' native modules, in a new context. */
    public static MRNInstance create(Context context) {
        ReactApplicationContext reactContext = new ReactApplicationContext(context);
        MRNInstance instance = new MRNInstance(reactContext);
        CatalystInstanceImpl catalyst = (CatalystInstanceImpl) reactContext.getCatalystInstance();
        for (IMRNPackageBuilder builder : ServiceLoader.loadInstances(IMRNPackageBuilder.class, null)) {
            for (ReactPackage reactPackage : builder.a()) {
                for (NativeModule module : reactPackage.createNativeModules(reactContext)) {
                    catalyst.addNativeModule(module);
                }
                for (ViewManager viewManager : reactPackage.createViewManagers(reactContext)) {
                    instance.viewManagers.put(viewManager.getName(), viewManager);
                }
            }
        }
        instance.reactInstanceManager.setCurrentReactContext(reactContext);
        return instance;
    }

    /** The view manager that a package registered for a JavaScript component name, or null. */
    public ViewManager getViewManager(String name) {
        return viewManagers.get(name);
    }

    public ReactContext getReactContext() {
        return reactContext;
    }

    public ReactInstanceManager getReactInstanceManager() {
        return reactInstanceManager;
    }

    /** The instance made for the context, or null. */
    public static MRNInstance of(ReactContext context) {
        synchronized (INSTANCES) {
            return INSTANCES.get(context);
        }
    }

    public PerformanceMonitor getPerformanceMonitor() {
        return performanceMonitor;
    }

    public static class PerformanceMonitor {
        private final RenderTimeRecord renderTimeRecord = new RenderTimeRecord();

        public RenderTimeRecord getRenderTimeRecord() {
            return renderTimeRecord;
        }
    }

    public static class RenderTimeRecord {
        public final Timing timing = new Timing();
    }

    /** Milliseconds from the page's start to its first screen and to its first interaction. */
    public static class Timing {
        public double fsRenderTime;
        public float interactionTime;
    }
}
