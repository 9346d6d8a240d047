// Stand-in for the Picasso engine's JS engine manager. The JS engine is not rebuilt: its thread is the
// main thread, so no thread is started.
package com.dianping.picassocontroller.jse;

import android.content.Context;
import android.os.Looper;

public class JsEngineManager {
    private static final JsEngineManager INSTANCE = new JsEngineManager();
    private final Engine engine = new Engine();

    public static JsEngineManager getInstance(Context context) {
        return INSTANCE;
    }

    public Engine getEngine() {
        return engine;
    }

    public static class Engine {
        private final JsThread jsThread = new JsThread();

        public JsThread getJsThread() {
            return jsThread;
        }
    }

    public static class JsThread {
        public Looper getLooper() {
            return Looper.getMainLooper();
        }
    }
}
