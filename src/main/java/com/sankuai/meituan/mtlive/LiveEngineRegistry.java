/*
 * Keeps one lazily created SDK loader per integer tag and offers a shared instance through
 * getInstance. attachListener and checkEngine both go through getEngine, which creates and caches
 * a loader on first use. attachListener then starts loading with the listener, while checkEngine
 * only asks whether that loader's SDK is ready.
 */
package com.sankuai.meituan.mtlive;

import android.support.annotation.Nullable;
import android.util.SparseArray;

import com.sankuai.meituan.mtlive.init.BaseSdkLoader;
import com.sankuai.meituan.mtlive.init.SdkLoader;

/**
 * 多引擎注册器，负责多引擎的生命周期管理
 */
public class LiveEngineRegistry {

    /**
     * Created on the first getEngine call; it maps each tag to its cached loader.
     */
    public SparseArray<BaseSdkLoader> engines;
    public boolean started;

    public interface EngineListener {
        void onReady();

        void onError(int code);
    }


    /**
     * 为指定tag实例注册监听
     *
     * @param listener
     * @param tag
     * @return
     */
    synchronized public boolean attachListener(int tag, @Nullable EngineListener listener) {
        BaseSdkLoader engine = getEngine(tag);

        if (engine == null) {
            return false;
        }

        // The result is whatever loadSdk reports, and a null listener is passed through as is.
        if (engine.loadSdk(listener)) {
            return true;
        }
        return false;
    }

    /**
     * Nested holder so INSTANCE is built when the holder class is first used, normally through
     * getInstance.
     */
    public static class InstanceHolder {
        public final static LiveEngineRegistry INSTANCE = new LiveEngineRegistry();

        public static LiveEngineRegistry get() {
            return INSTANCE;
        }
    }

    public LiveEngineRegistry() {
    }

    public static LiveEngineRegistry getInstance() {
        return InstanceHolder.get();
    }

    /**
     * 获取指定tag实例
     *
     * @param tag
     * @return
     */
    public final BaseSdkLoader getEngine(int tag) {
        if (engines == null) {
            engines = new SparseArray<>();
        }

        BaseSdkLoader loader = engines.get(tag);

        // Only a non-null loader is cached, so a null from createEngine is tried again on the next
        // call.
        if (loader == null) {
            loader = createEngine(tag);
            if (loader != null) {
                engines.put(tag, loader);
            }
        }

        return loader;
    }

    /**
     * 检查指定引擎是否初始化并创建
     *
     * @param engineType 引擎类型mtlive
     * @return
     */
    synchronized public boolean checkEngine(int engineType) {
        BaseSdkLoader engine = getEngine(engineType);
        if (engine == null || !engine.isSdkReady()) {
            return false;
        }
        return true;
    }

    /**
     * 创建Engine
     *
     * @param tag
     * @return
     */
    @Nullable
    public final BaseSdkLoader createEngine(int tag) {
        // The tag is not consulted; each tag simply gets its own new SdkLoader.
        return new SdkLoader();
    }

    public boolean getStarted() {
        return started;
    }
}
