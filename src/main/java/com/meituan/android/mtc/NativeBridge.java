/*
 * Bridges canvas commands from Java to the "mtc" native library through a lazily created
 * singleton. Its constructor starts asset and text-data downloads and loads the library if it is
 * available. Calls for frames, touch, surfaces, scripts and lifecycle are wrapped as runnables and
 * run one at a time on a single high-priority executor. The static assetsHasReady flag is set by
 * init and gates nearly every other call. Each canvas key gets a CanvasManager on first lookup,
 * which holds its surface, event and JS-listener state. Static methods reach back into those
 * managers through the singleton.
 */
package com.meituan.android.mtc;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import com.meituan.android.loader.DynLoader;
import com.meituan.android.mtc.baselib.AssetManager2;
import com.meituan.android.mtc.baselib.TxtAssetManager;
import com.meituan.android.mtc.log.JsListener;
import com.meituan.android.mtc.log.JsLogListener;
import com.meituan.android.mtc.log.Logger2;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.android.jarvis.ThreadPriority;

import java.io.File;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

@Keep
public class NativeBridge {

    public static final String TAG = "NativeBridge";

    public static final String ASSET_SO = "AssetSO";
    public static final String ASSET_JS = "AssetJS";

    /**
     * Volatile so that double-checked locking in getInstance publishes a fully constructed bridge
     * to other threads.
     */
    public static volatile NativeBridge sInstance = null;
    /**
     * One flag shared by every canvas key and written only by init, so a later failed init for any
     * key stops messages for all keys.
     */
    public static volatile boolean assetsHasReady = false;

    public JsLogListener logListener;

    /**
     * Keyed by canvas key. It is a concurrent map because callers and the static entry points may
     * look up managers from different threads.
     */
    public @NonNull
    ConcurrentHashMap<String, CanvasManager> canvasMangers;
    /**
     * A single worker runs native messages in the order they were posted, so, for example, a
     * surface-destroy never overtakes an earlier surface-available for the same key.
     */
    public ExecutorService sMsgExecutorService;

    public NativeBridge() {
        // 高优先级的消息通道，所有传递给native的消息都在这个线程执行
        sMsgExecutorService = Jarvis.newSingleThreadExecutor("MTCJNIMsgThread", ThreadPriority.PRIORITY_HIGH);
        canvasMangers = new ConcurrentHashMap<>(4);


        // Every failure here is only logged, so construction always completes; checkReady repeats
        // the library and asset checks before anything is sent to native code.
        try {
            Logger2.info(TAG, "NativeBridge===>");

            // 下载游戏资源
            AssetManager2.getInstance().download(ContextHolder.getInstance().getContext());

            // 加载so
            if (DynLoader.available("mtc", 1)) {
                // If the library is not yet available, loading waits until checkReady runs during
                // init.
                DynLoader.load("mtc");
            }

            // 下载icudtl.dat
            TxtAssetManager.getInstance().download(ContextHolder.getInstance().getContext());
        } catch (Throwable e) {
            Logger2.exception(TAG, "NativeBridge===>", e);
        }
    }

    private native void nativeCreated(Context context, String key);

    private native void nativeInitFontCollection(String fontPath);

    private native void nativeNotifyAnimationFrame(String key, long timestamp);

    private native void nativeNotifySurfaceWindowAvailable(String key, Surface surface);

    private native void nativeNotifySurfaceWindowDestroy(String key);

    private native void nativeBindAnimation(String key, String callId);

    private native void nativeTouchEvent(String key, int event, int pid, int size, IntBuffer ids, FloatBuffer data, long timestamp);

    private native void destroyMTCanvas(String key);

    private native void jsExecute(String key, String js);

    public static String jsApiInvoke(String canvasKey, String opcode, String data) {

        // This is a plain substring test, so a key "g1" also accepts data that names "g10". On a
        // mismatch the result is an empty string, not null.
        if (!data.contains(canvasKey)) {
            Logger2.info(TAG, "jsApiInvoke error, current game is " + canvasKey + ", param is " + data);
            return "";
        }

        if (!assetsHasReady) {
            Log.e(TAG, "jsApiInvoke assetsHasReady " + assetsHasReady);
            return "";
        }
        // A manager is created on demand, so an unknown key gets a fresh manager instead of null.
        return getInstance().getCanvasManger(canvasKey).invoke(opcode, data);
    }

    public static void jsException(@NonNull String key, String errorMsg) {
        Log.d(TAG, "jsException assetsHasReady " + assetsHasReady);

        // Looking up an unregistered key creates an empty manager. The null check covers keys that
        // never registered a listener.
        JsListener listener = getInstance().getCanvasManger(key).getJsListener();
        if (listener != null) {
            listener.onException(errorMsg);
        }
    }

    public static String getTxtPath() {
        String path = TxtAssetManager.getInstance().getTxtPath(ContextHolder.getInstance().getContext());
        Log.d(TAG, "getTxtPath===>" + path);
        return path;
    }

    public static String getJSBundle() {
        // Only builds the path; for example, asset dir "/a/b" yields "/a/b/index.js". It does not
        // check that the file exists.
        String jsPath = AssetManager2.getInstance().getAssetDir() + File.separator + "index.js";
        Log.e(TAG, "getJSBundle===>" + jsPath);
        return jsPath;
    }

    /**
     * The checks run in a fixed order: library available, library loaded, then JS assets. The
     * first failure reports ASSET_SO or ASSET_JS and returns false; a thrown error reports its
     * message instead.
     */
    private boolean checkReady(NativeCallback callback) {

        try {
            Context context = ContextHolder.getInstance().getContext();


            if (!DynLoader.available("mtc", 1)) {
                Logger2.error(TAG, "AssestLoadResult SO资源下载失败");
                if (callback != null) {
                    callback.onError(ASSET_SO);
                }
                return false;
            }

            // The library is loaded again here even if the constructor already loaded it.
            if (!DynLoader.load("mtc")) {
                Logger2.error(TAG, "AssestLoadResult SO资源加载失败");
                if (callback != null) {
                    callback.onError(ASSET_SO);
                }
                return false;
            }

            if (!AssetManager2.getInstance().checkAssets(context, false)) {
                Logger2.error(TAG, "AssestLoadResult base.js资源下载失败");
                if (callback != null) {
                    callback.onError(ASSET_JS);
                }
                return false;
            }

            return true;
        } catch (Throwable t) {
            if (callback != null) {
                callback.onError(t.getMessage());
            }

            return false;
        }
    }

    public static NativeBridge getInstance() {
        if (sInstance == null) {
            synchronized (NativeBridge.class) {
                if (sInstance == null) {
                    sInstance = new NativeBridge();
                }
            }
        }
        return sInstance;
    }

    public static void jsLog(int gcbLogLevel, String content) {
        if (getInstance().logListener != null) {
            getInstance().logListener.onLog(gcbLogLevel, content);
        }
    }

    private void postJNIMsgAsync(String msgName, @NonNull Runnable msgRunnable) {
        // Messages posted before a successful init are dropped rather than queued, and the caller
        // gets no sign of it.
        if (!assetsHasReady) {
            return;
        }
        sMsgExecutorService.execute(msgRunnable);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public CanvasManager getCanvasManger(String key) {
        // Returns the stored manager, or creates one, stores it and returns it.
        if (canvasMangers.containsKey(key)) {
            return canvasMangers.get(key);
        }

        CanvasManager canvasManager = new CanvasManager(key);
        canvasMangers.put(key, canvasManager);

        return canvasManager;
    }

    public void init(@NonNull String key, NativeCallback callback) {

        // The check runs on the caller's thread, and its result replaces the shared flag for every
        // key.
        assetsHasReady = checkReady(callback);


        // When the check fails, nothing is posted: the callback has already received onError, and
        // onSuccess fires only after nativeCreated runs on the executor thread.
        postJNIMsgAsync("init", new Runnable() {
            @Override
            public void run() {
                nativeCreated(ContextHolder.getInstance().getContext(), key);
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public void initFontCollection(final String fontPath) {
        // Fonts need the text data file; if its path is empty, initialization is skipped with only
        // a log entry.
        if (TextUtils.isEmpty(TxtAssetManager.getInstance().getTxtPath(ContextHolder.getInstance().getContext()))) {
            Logger2.info(TAG, "AssestLoadResult icudtl.dat资源下载失败");
            return;
        }

        postJNIMsgAsync("initFontCollection", new Runnable() {
            @Override
            public void run() {
                nativeInitFontCollection(fontPath);
            }
        });
    }


    public void bindAnimation(@NonNull String key, @NonNull String callId, NativeCallback callback) {

        postJNIMsgAsync("bindAnimation", new Runnable() {
            @Override
            public void run() {
                nativeBindAnimation(key, callId);
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * This does the same native teardown as destroyCanvas.
     */
    public void destroyAnimation(@NonNull String key) {
        postJNIMsgAsync("destroyAnimation", new Runnable() {
            @Override
            public void run() {
                destroyMTCanvas(key);
            }
        });
    }

    public void destroyCanvas(@NonNull String key) {
        postJNIMsgAsync("destroyCanvas", new Runnable() {
            @Override
            public void run() {
                destroyMTCanvas(key);
            }
        });
    }

    public void mtcExecuteJs(@NonNull String key, String js) {
        postJNIMsgAsync("mtcExecuteJs", new Runnable() {
            @Override
            public void run() {
                jsExecute(key, js);
            }
        });
    }

    public void notifyAnimationFrame(String key, long timestamp) {
        postJNIMsgAsync("notifyAnimationFrame", new Runnable() {
            @Override
            public void run() {
                nativeNotifyAnimationFrame(key, timestamp);
            }
        });
    }

    public void registerJsListener(@NonNull String key, JsListener listener) {
        getCanvasManger(key).setJsListener(listener);
    }

    public void registerJsLogListener(JsLogListener jsLogListener) {
        this.logListener = jsLogListener;
    }

    /**
     * The buffers are read later on the executor thread, so native code sees whatever they hold at
     * that moment.
     */
    public void onTouchEvent(@NonNull String key, int event, int pid, int size, IntBuffer ids, FloatBuffer data, long timestamp) {
        postJNIMsgAsync("onTouchEvent", new Runnable() {
            @Override
            public void run() {
                nativeTouchEvent(key, event, pid, size, ids, data, timestamp);
            }
        });
    }

    /**
     * @param key     MTCanvas id
     * @param surface view's surface
     */
    public void onSurfaceWindowAvailable(@NonNull String key, Surface surface) {
        // The flag is checked before the manager is updated, so neither the manager's surface
        // state nor native code changes while assets are not ready.
        if (!assetsHasReady) {
            return;
        }
        Logger2.info(TAG, "onSurfaceWindowAvailable start");
        // The manager learns of the surface at once on the caller's thread, while the native
        // notification is queued behind any earlier messages.
        getCanvasManger(key).onSurfaceAvailable(surface);

        postJNIMsgAsync("onSurfaceWindowAvailable", new Runnable() {
            @Override
            public void run() {
                nativeNotifySurfaceWindowAvailable(key, surface);
            }
        });
        Logger2.info(TAG, "onSurfaceWindowAvailable end");
    }

    public void onSurfaceWindowDestroy(@NonNull String key) {
        Log.e(TAG, "onSurfaceWindowDestroy assetsHasReady " + assetsHasReady);
        if (!assetsHasReady) {
            return;
        }
        Logger2.info(TAG, "onSurfaceWindowDestroy start");
        // As with the available case, the manager is updated at once and the native notification
        // follows later on the executor.
        getCanvasManger(key).onSurfaceDestroy();
        postJNIMsgAsync("onSurfaceWindowDestroy", new Runnable() {
            @Override
            public void run() {
                nativeNotifySurfaceWindowDestroy(key);
            }
        });
        Logger2.info(TAG, "onSurfaceWindowDestroy end");
    }

    public void onMTCanvasEvent(@NonNull String key, @NonNull String event) {
        if (!assetsHasReady) {
            Log.e(TAG, "onMTCanvasEvent assetsHasReady " + assetsHasReady);
            return;
        }
        // Event subscriptions are only recorded after a successful init; earlier calls are logged
        // and ignored.
        getCanvasManger(key).onEvent(event);
    }

    public void offMTCanvasEvent(@NonNull String key, @NonNull String event) {
        if (!assetsHasReady) {
            Log.e(TAG, "offMTCanvasEvent assetsHasReady " + assetsHasReady);
            return;
        }
        getCanvasManger(key).offEvent(event);
    }

    /**
     * onSuccess is called on the executor thread after the native call. onError is called on the
     * thread that called init, with ASSET_SO, ASSET_JS or an exception message.
     */
    public interface NativeCallback {
        void onSuccess();

        void onError(String err);
    }
}
