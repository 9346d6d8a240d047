// Stand-in for the React Native container's engine instance: one per React context, holding the
// page's render timings (no JavaScript runs here, so they stay as the container records them).
// A container starts one with create: the packages of the builders, config providers and shell
// package sources registered with the service loader make their native modules in a new context,
// which the instance manager then runs.
package com.meituan.android.mrn.engine;

import android.content.Context;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.meituan.android.mrn.IMRNPackageBuilder;
import com.meituan.android.mrn.config.IMRNConfigProvider;
import com.meituan.android.mrn.shell.MRNReactPackageInterface;
import com.sankuai.meituan.serviceloader.ServiceLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class MRNInstance {
    static final Map<ReactContext, MRNInstance> INSTANCES = new WeakHashMap<>();

    private final PerformanceMonitor performanceMonitor = new PerformanceMonitor();
    private final ReactInstanceManager reactInstanceManager = new ReactInstanceManager();
    private ReactContext reactContext;
    /** The bundle loaded into this instance (none here) and the instance's state. */
    public MRNBundle currentBundle;
    public MRNInstanceState state;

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
        List<ReactPackage> packages = new ArrayList<>();
        for (IMRNPackageBuilder builder : ServiceLoader.loadInstances(IMRNPackageBuilder.class, null)) {
            packages.addAll(builder.getPackages());
        }
        for (IMRNConfigProvider provider : ServiceLoader.loadInstances(IMRNConfigProvider.class, null)) {
            packages.addAll(provider.getPackages());
        }
        for (MRNReactPackageInterface source : ServiceLoader.loadInstances(MRNReactPackageInterface.class, null)) {
            packages.addAll(source.getReactPackages());
        }
        for (ReactPackage reactPackage : packages) {
            for (NativeModule module : reactPackage.createNativeModules(reactContext)) {
                catalyst.addNativeModule(module);
            }
        }
        instance.reactInstanceManager.setCurrentReactContext(reactContext);
        return instance;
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
