/*
 * Wraps one game session around a native engine through JNI. It drives two linked state machines:
 * the per-instance engineState and the static gameState that every instance shares. Lifecycle
 * calls (create, surface callbacks, pause, resume, destroy) move these states and send JSON
 * MGCEvent messages to the node side over named channels. Messages on the _EVENTS_ channel are
 * held in eventQueue until enableGameEnvReady flushes them. Binding a game bundle waits until a
 * render surface exists. Static entry points route script API calls to the current instance held
 * by EngineManager.
 */
package com.meituan.android.mgc.engine;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Surface;

import com.google.gson.Gson;
import com.meituan.android.base.AppBaseInfo;
import com.meituan.android.mgc.api.device.DeviceInfoApi;
import com.meituan.android.mgc.api.device.MGCPayloadSystemInfo;
import com.meituan.android.mgc.api.framework.ApiManager;
import com.meituan.android.mgc.api.framework.MGCApiHost;
import com.meituan.android.mgc.api.framework.MGCEvent;
import com.meituan.android.mgc.api.lifecycles.MGCLaunchOptionPayload;
import com.meituan.android.mgc.api.lifecycles.MGCLifecyclePayload;
import com.meituan.android.mgc.common.MGCEnvironment;
import com.meituan.android.mgc.config.MGCConfig;
import com.meituan.android.mgc.container.MGCScene;
import com.meituan.android.mgc.container.deletgate.BaseDelegate;
import com.meituan.android.mgc.container.deletgate.MGCDelegate;
import com.meituan.android.mgc.container.displayparam.DisplayParamBuilder;
import com.meituan.android.mgc.container.gameinfo.MGCGameBaseInfo;
import com.meituan.android.mgc.container.gameloader.entity.BundleResponse;
import com.meituan.android.mgc.container.handler.AnimationFrameHandler;
import com.meituan.android.mgc.engine.listener.EngineMonitor;
import com.meituan.android.mgc.horn.global.HornConfig;
import com.meituan.android.mgc.monitor.MGCCorePerformanceMonitor;
import com.meituan.android.mgc.monitor.MGCMonitor;
import com.meituan.android.mgc.monitor.metrics.MGCMetrics;
import com.meituan.android.mgc.utils.PermissionUtils;
import com.meituan.android.mgc.utils.MainThreadUtils;
import com.meituan.android.mgc.utils.DeviceStatusUtils;
import com.meituan.android.mgc.utils.ScreenUtils;
import com.meituan.android.mgc.utils.NativeLibLoader;
import com.meituan.android.mgc.utils.NetworkUtils;
import com.meituan.android.mgc.utils.dd.entity.BundleInfo;
import com.meituan.android.mgc.utils.log.Logger2;
import com.meituan.metrics.Metrics;

import java.io.File;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Static members such as jsApiInvoke, isEnableJniLimit and jniInvokeStoreCrash do not use this
 * object; they look up EngineManager's current instance or HornConfig when called.
 */
@Keep
public class MGCInstance implements Comparable<MGCInstance>, MGCApiHost, MGCEngineBridge {

    public static final String TAG = "MGCInstance";

    @NonNull
    public MGCScene mScene;
    /**
     * Static, so all instances read and write one game state; transitions are made through
     * tryMoveGameState, gameForeground and gameBackground.
     */
    public static volatile GameState gameState = GameState.UNKNOWN;
    public DisplayParams displayParams;
    public Gson gson;
    /**
     * Updated by the surface callbacks and reset to 0 when the surface is destroyed; bindToEngine
     * copies the current values into the bindGame payload.
     */
    public int surfaceW = 0;
    public int surfaceH = 0;
    /**
     * Result of the native will-change call; when true, notifySurfaceTextureWindowChanged stores
     * the new size but skips the native resize and the textureSizeChanged event.
     */
    public boolean isBlockSizeChanged = false;
    public ApiManager apiManager;

    //pause 之后恢复时清空启动参数中的 query 字段，newIntent 时重置
    public boolean needClearQuery = false;

    /**
     * 大状态机：EngineState/GameState
     */
    public EngineState engineState;
    /**
     * Set in create; setEngineState(READY) and setEngineState(ERROR) call it, so it must be
     * assigned before either state is reached.
     */
    public EngineMonitor engineMonitor;

    /**
     * 游戏环境就绪前，_EVENTS_ 通道的消息先缓存到 eventQueue，就绪后再统一发送
     */
    public volatile boolean gameEnvReady = false;

    /**
     * native gameState
     */
    public int NATIVE_GAME_STATE_PREPARE = 0;
    /**
     * Values 0 to 3 are passed to setNativeGameState: PREPARE for ENGINE_PENDING and ENV_CREATED,
     * then FOREGROUND, BACKGROUND and DESTROY.
     */
    public int NATIVE_GAME_STATE_FOREGROUND = 1;
    public int NATIVE_GAME_STATE_BACKGROUND = 2;
    public int NATIVE_GAME_STATE_DESTROY = 3;

    /**
     * Guarded by synchronizing on the list itself, both when sendMessageToNode appends and when
     * enableGameEnvReady drains it.
     */
    @NonNull
    public List<String> eventQueue = new ArrayList<>();

    /**
     * Holds at most one pending bind; a second runJsBundle before the surface appears replaces the
     * first task. The task clears this field after it runs.
     */
    @Nullable
    public Runnable mWaitingSurfaceAvailableTask = null;
    /**
     * Atomic because surface callbacks and runJsBundle may read and write it on different threads;
     * tryMoveGameState also checks it before foregrounding.
     */
    @NonNull
    public AtomicBoolean mSurfaceAvailable = new AtomicBoolean();
    /**
     * Assigned by runJsBundle; null until then, so getResourceVersion and
     * getBundleResourceLocalPath return "" in that case.
     */
    @Nullable
    public BundleResponse bundleResponse;

    public BaseDelegate baseDelegate;
    public AnimationFrameHandler mAnimationFrameHandler;

    static {
        // Loads the native library once, when the class loads, so every native method below can be
        // linked before any instance exists.
        NativeLibLoader.load("mgc");
    }

    /**
     * apiManager is built and initialised here, so the static jsApiInvoke methods can use it as
     * soon as EngineManager reports this instance as current.
     */
    public MGCInstance(@NonNull MGCScene scene) {
        Logger2.debug(TAG, "MGCInstance.constructor, start");
        this.mScene = scene;
        mAnimationFrameHandler = new AnimationFrameHandler(this);
        this.setEngineState(EngineState.UNKNOWN);
        gson = new Gson();
        apiManager = new ApiManager(this);
        apiManager.init();
        Logger2.debug(TAG, "MGCInstance.constructor, end " + mScene.getGameInfo());
    }

    public EngineState getEngineState() {
        return engineState;
    }

    /**
     * Sends the bindGame event that tells the engine which base and game bundle to run, then marks
     * the engine USED. Missing base bundle or base entry path reports a launch failure and returns
     * without changing state.
     */
    private void bindToEngine(@NonNull BundleResponse bundleResponse) {
        Logger2.debug(TAG, "newBindToEngine start");
        MGCBundle baseBundle = getBaseBundle();
        if (baseBundle == null) {
            Logger2.debug(TAG, "newBindToEngine failed: baseBundle is null");
            MGCMonitor.getInstance().reportBaseBundleLoad(getMgcScene().getActivity(), "fail");
            MGCMetrics.getInstance().reportLaunchFailure(mScene.getActivity(), mScene.getGameInfo(), "基础包加载失败");
            return;
        }
        if (TextUtils.isEmpty(baseBundle.getBaseEntryJsAbsolutePath())) {
            Logger2.debug(TAG, "newBindToEngine failed: baseEntryUrl is empty");
            MGCMonitor.getInstance().reportBaseBundleLoad(getMgcScene().getActivity(), "fail");
            MGCMetrics.getInstance().reportLaunchFailure(mScene.getActivity(), mScene.getGameInfo(), "基础包加载失败");
            return;
        } else {
            MGCMonitor.getInstance().reportBaseBundleLoad(getMgcScene().getActivity(), "success");
        }
        // Bundle name, type index, local asset path and game version come from the response,
        // together with the game name and the current surface size.
        String baseVersion = bundleResponse.getBundleName();
        int versionIndex = bundleResponse.getBundleType();
        String weakAssetPath = bundleResponse.getBundleInfo().localPath;
        String mainBundleVersion = bundleResponse.getBundleInfo().version;
        MGCGameBaseInfo baseInfo = getAppBaseInfo();
        // The base core script path is the base bundle directory plus File.separator plus
        // index.js, the same file engineBoot looks for.
        String baseCoreJsUrl = baseBundle.dir + File.separator + "index.js";

        MGCLifecyclePayload payload = new MGCLifecyclePayload(baseVersion, baseCoreJsUrl, weakAssetPath, baseInfo.name, mainBundleVersion, versionIndex, this.surfaceW, this.surfaceH);
        MGCEvent<MGCLifecyclePayload> event = new MGCEvent<>("bindGame", -1, payload, true);
        String eventString = event.toJson(gson);
        MGCCorePerformanceMonitor.recordBindGameStart();

        // Goes out on the guard channel only when the engine is READY or USED; otherwise it is
        // silently dropped, yet the state below still becomes USED.
        sendMessageToNodeOfGuard("_GUARD_", eventString);
        // USED moves gameState toward FOREGROUND, which fires gameForeground only if the surface
        // is already available.
        setEngineState(EngineState.USED);

        makeMonitor();
        Logger2.debug(TAG, "newBindToEngine end");
    }

    /**
     * Started from setEngineState(CREATED). A missing base bundle or core script ends in
     * onLaunchError(18) posted to the main thread; an engine that is already booted skips straight
     * to onReady.
     */
    private void engineBoot() {
        Logger2.info(TAG, "MGCInstance.engineBoot, start");
        MGCBundle baseBundle = getBaseBundle();
        if (baseBundle == null) {
            Logger2.info(TAG, "MGCInstance.engineBoot, base bundle == null");
            MGCMonitor.getInstance().reportBaseBundleLoad(MGCEnvironment.getInstance().getContext(), "fail");
            MGCMetrics.getInstance().reportLaunchFailure(mScene.getActivity(), mScene.getGameInfo(), "基础包加载失败");
            MainThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    mScene.onLaunchError(18);
                }
            });
            return;
        }

        // When EngineManager reports the engine as already booted, no second boot is done; this
        // instance only waits for the capsule and becomes READY.
        if (EngineManager.getInstance().isEngineBooted()) {
            onReady();
            return;
        }

        // Prefers index.js as a file on disk; only when that file is absent is its content read
        // from the bundle into coreJs.
        File coreJsFile = new File(baseBundle.dir + File.separator + "index.js");
        boolean existCore = coreJsFile.exists() && coreJsFile.isFile();
        String coreJs = null;
        if (!existCore) {
            coreJs = baseBundle.getJsContent("index.js");
        }
        // Fails only when neither source is usable, for example no file and getJsContent returns
        // null or "".
        if (!existCore && TextUtils.isEmpty(coreJs)) {
            Logger2.info(TAG, "engineBoot, coreJs is empty");
            MGCMonitor.getInstance().reportBaseBundleLoad(MGCEnvironment.getInstance().getContext(), "fail");
            MGCMetrics.getInstance().reportLaunchFailure(mScene.getActivity(), mScene.getGameInfo(), "基础包加载失败");
            MainThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    mScene.onLaunchError(18);
                }
            });
            return;
        }
        // Either coreJs is null and the existing file is used, or coreJs holds the script text;
        // EngineManager receives both and decides how to load.
        EngineManager.getInstance().boot(this, mScene, coreJs, coreJsFile);
        Logger2.info(TAG, "MGCInstance.engineBoot, end");
    }

    /**
     * Polls every 10 ms on the main thread until the scene reports its capsule ready, then sets
     * READY; there is no retry limit.
     */
    private void onReady() {
        if (!mScene.isCapsuleReady()) {
            Logger2.info(TAG, "MGCInstance.engineBoot, isCapsuleReady not ready");
            MainThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onReady();
                }
            }, 10L);
            return;
        }
        Logger2.info(TAG, "MGCInstance.engineBoot, already init");
        this.setEngineState(EngineState.READY);
    }

    /**
     * Returns early with no state change when the base bundle is missing, leaving baseDelegate and
     * engineMonitor unset.
     */
    public void create(@NonNull BaseDelegate baseDelegate, AssetManager assetMgr, @NonNull EngineMonitor engineMonitor) {
        Logger2.info(TAG, "MGCInstance.create, start, this = " + this);
        MGCBundle pkg = getBaseBundle();
        if (pkg == null) {
            Logger2.debug(TAG, "MGCInstance.create, base bundle == null");
            return;
        }
        this.baseDelegate = baseDelegate;
        this.engineMonitor = engineMonitor;
        // Native creation happens before CREATED, because setEngineState(CREATED) immediately
        // moves gameState to ENV_CREATED and calls engineBoot.
        nativeCreated(assetMgr, mScene.getActivity());
        this.setEngineState(EngineState.CREATED);
        Logger2.info(TAG, "MGCInstance.create, end");
    }

    /**
     * needClearQuery makes the next resume send launch options with an empty query, until
     * newIntent resets the flag.
     */
    public void pause() {
        Logger2.info(TAG, "MGCInstance.pause, start, this = " + this);
        MGCEvent<MGCLifecyclePayload> pause = new MGCEvent<>("pause", -1, new MGCLifecyclePayload(getCurAppId(), "", "", "", "", 0, 0), true);
        sendMessageToNode("_EVENTS_", pause.toJson(gson));
        tryMoveGameState(GameState.BACKGROUND);
        needClearQuery = true;
        Logger2.info(TAG, "MGCInstance.pause, end");
    }

    /**
     * The resume event is queued like other _EVENTS_ messages if the game environment is not ready
     * yet.
     */
    public void resume() {
        Logger2.info(TAG, "MGCInstance.resume, start, this = " + this);
        MGCEvent<MGCLaunchOptionPayload> resume = new MGCEvent<>("resume", -1, getLaunchOptionsPayload(), true);
        String eventString = resume.toJson(gson);
        Logger2.debug(TAG, "MGCInstance.resume, eventString = " + eventString);
        sendMessageToNode("_EVENTS_", eventString);
        tryMoveGameState(GameState.FOREGROUND);
        Logger2.info(TAG, "MGCInstance.resume, end");
    }

    public void stop() {
        Logger2.info(TAG, "MGCInstance.stop, start, this = " + this);
        MGCEvent<MGCLifecyclePayload> stop = new MGCEvent<>("stop", -1, new MGCLifecyclePayload(getCurAppId(), "", "", "", "", 0, 0), true);
        sendMessageToNode("_EVENTS_", stop.toJson(gson));
        Logger2.info(TAG, "MGCInstance.stop, end");
    }

    /**
     * Native teardown runs first, then the API manager is released.
     */
    public void destroy() {
        Logger2.info(TAG, "MGCInstance.destroy, start, this = " + this);
        destruct();
        apiManager.destroy();
        Logger2.info(TAG, "MGCInstance.destroy, end");
    }

    /**
     * The guard-channel message is sent directly to native regardless of engine state, unlike
     * sendMessageToNodeOfGuard; then the destroy event goes through the normal event path.
     */
    private void destruct() {
        MGCEvent<MGCLifecyclePayload> cleanNode = new MGCEvent<>("destroyWhenNoGame", -1, new MGCLifecyclePayload(getCurAppId(), "", "", "", "", 0, 0), true);
        sendMessageToNodeGuardChannel("_GUARD_", cleanNode.toJson(gson));
        Logger2.info(TAG, "send message to js main thread to destroy node if game not start");

        //销毁引擎
        MGCEvent<MGCLifecyclePayload> destroy = new MGCEvent<>("destroy", -1, new MGCLifecyclePayload(getCurAppId(), "", "", "", "", 0, 0), true);
        // If gameEnvReady is still false this destroy event is only queued, not delivered.
        sendMessageToNode("_EVENTS_", destroy.toJson(gson));
        Logger2.info(TAG, " send message to worker thread to destroy node");

        // DESTROY also sets gameState to DESTROY and informs native, before nativeEngineStop is
        // called.
        setEngineState(EngineState.DESTROY);
        nativeEngineStop();
    }

    /**
     * Before gameEnvReady, _EVENTS_ messages are queued in order and messages on any other
     * channel, such as _SIGNAL_, are dropped.
     */
    public void sendMessageToNode(String channel, String msg) {
        if (gameEnvReady) {
            sendMessageToNodeChannel(channel, msg);
        } else {
            if ("_EVENTS_".equals(channel)) {
                synchronized (eventQueue) {
                    Logger2.debug(TAG, "MGCInstance.sendMessageToNode, cache  msg = " + msg);
                    eventQueue.add(msg);
                }
            }
        }
    }

    /**
     * Only READY and USED allow delivery; in UNKNOWN, CREATED, ERROR, DESTROY or CLOSED the
     * message is discarded.
     */
    public void sendMessageToNodeOfGuard(String channel, String msg) {
        if (this.getEngineState() == EngineState.READY || this.getEngineState() == EngineState.USED) {
            sendMessageToNodeGuardChannel(channel, msg);
        }
    }

    @Override
    public boolean clearNativeData(int what) {
        return nativeClearData(what);
    }

    @Override
    public List<String> getDataFromNative(int what) {
        return nativeGetDataFromNative(what);
    }

    public void runNativeEngineBoot(String[] strArray) {
        nativeEngineBoot(strArray);
    }

    /**
     * Sizes are stored before the waiting bind task runs, so a deferred bindGame payload carries
     * the real surface size instead of 0 by 0.
     */
    public void notifySurfaceTextureWindowAvailable(Surface window, int width, int height) {
        Logger2.info(TAG, "MGCInstance.notifyWindowAvailable, start, width = " + width + ", height = " + height);
        this.surfaceW = width;
        this.surfaceH = height;
        nativeNotifySurfaceTextureWindowAvailable("", "", getCurAppId(), window, width, height);
        mSurfaceAvailable.set(true);
        // surface 可用后执行等待中的 bundle 绑定任务
        if (mWaitingSurfaceAvailableTask != null) {
            // Running the deferred bind here sets USED, and since mSurfaceAvailable is already
            // true that foregrounds the game; the FOREGROUND move below then finds gameState
            // already FOREGROUND and does nothing.
            mWaitingSurfaceAvailableTask.run();
        }

        // With the foreground check on, a game whose state value is BACKGROUND or higher stays
        // where it is when the surface comes back; with the check off it is always moved toward
        // FOREGROUND.
        if (HornConfig.getInstance().isForegroundStateCheckEnabled()) {
            if (gameState.getValue() < GameState.BACKGROUND.getValue()) {
                this.tryMoveGameState(GameState.FOREGROUND);
            }
        } else {
            this.tryMoveGameState(GameState.FOREGROUND);
        }
        // The event carries the new width and height in the payload so the script side can size
        // its canvas.
        MGCEvent<MGCLifecyclePayload> textureAvailable = new MGCEvent<>("textureAvailable", -1, new MGCLifecyclePayload(getCurAppId(), "", "", "", "", width, height), true);
        sendMessageToNode("_EVENTS_", textureAvailable.toJson(gson));

        Logger2.info(TAG, "MGCInstance.notifyWindowAvailable, end");
    }

    /**
     * Returns the current game state to the caller; in DESTROY nothing is sent to native and
     * isBlockSizeChanged keeps its old value.
     */
    public GameState notifySurfaceTextureWindowWillChange(Surface window, int width, int height) {
        Logger2.info(TAG, "MGCInstance.notifyWindowWillChanged, start, width = " + width + ", height = " + height + ", oldWidth = " + this.surfaceW + ", oldHeight = " + this.surfaceH);
        if (gameState == GameState.DESTROY) {
            Logger2.info(TAG, "MGCInstance.notifyWindowWillChanged, end by destroy");
            return gameState;
        }
        // Native decides whether this resize must be blocked; the answer gates the native call and
        // event in notifySurfaceTextureWindowChanged.
        this.isBlockSizeChanged = nativeNotifySurfaceTextureWindowWillChange("", "", getCurAppId(), width, height);
        Logger2.info(TAG, "MGCInstance.notifyWindowWillChanged, end");
        return gameState;
    }

    /**
     * Ignored entirely once the game is destroyed, so surfaceW and surfaceH keep their last values
     * then.
     */
    public void notifySurfaceTextureWindowChanged(Surface newWindow, int width, int height) {
        Logger2.info(TAG, "MGCInstance.notifyWindowChanged, start, width = " + width + ", height = " + height + ", oldWidth = " + this.surfaceW + ", oldHeight = " + this.surfaceH);
        if (gameState == GameState.DESTROY) {
            Logger2.info(TAG, "MGCInstance.notifyWindowChanged, end by destroy");
            return;
        }
        // The stored size is updated even when the resize is blocked, so a later bindGame would
        // use these new values.
        this.surfaceW = width;
        this.surfaceH = height;
        // native 未阻止尺寸变化时才通知窗口变化
        if (!isBlockSizeChanged) {
            // Example: a rotation from 1080 by 2340 to 2340 by 1080 that native did not block
            // reaches native and sends textureSizeChanged with 2340 and 1080.
            nativeNotifySurfaceTextureWindowChanged("", "", getCurAppId(), newWindow, width, height);
            MGCEvent<MGCLifecyclePayload> textureSizeChanged = new MGCEvent<>("textureSizeChanged", -1, new MGCLifecyclePayload(getCurAppId(), "", "", "", "", width, height), true);
            sendMessageToNode("_EVENTS_", textureSizeChanged.toJson(gson));
        }
        Logger2.info(TAG, "MGCInstance.notifyWindowChanged, end");
    }

    /**
     * mSurfaceAvailable is cleared last, so a runJsBundle after this call defers its bind until
     * the next available callback.
     */
    public void notifySurfaceTextureWindowDestroyed() {
        Logger2.info(TAG, "MGCInstance.notifyWindowDestroyed, start");
        this.surfaceW = 0;
        this.surfaceH = 0;
        nativeNotifySurfaceTextureWindowDestroy();
        MGCEvent<MGCLifecyclePayload> textureDestroy = new MGCEvent<>("textureDestroy", -1, new MGCLifecyclePayload(getCurAppId(), "", "", "", "", 0, 0), true);
        sendMessageToNode("_EVENTS_", textureDestroy.toJson(gson));
        mSurfaceAvailable.set(false);
        Logger2.info(TAG, "MGCInstance.notifyWindowDestroyed, end");
    }

    /**
     * Touch input reaches native only while gameState is FOREGROUND; events in any other state are
     * dropped.
     */
    public void touch(final int type, final int touchLength, final int touchPressedLength,
                      final IntBuffer pressedId,
                      final FloatBuffer allTouches, final long ts) {
        if (isGameOnForeground()) {
            nativeTouchEvent(type, touchLength, touchPressedLength, pressedId, allTouches, ts);
        }
    }

    /**
     * The timestamp is not used. Because _SIGNAL_ is not an _EVENTS_ channel, the signal is
     * dropped rather than queued before gameEnvReady.
     */
    public void notifyAnimationFrame(long ts) {
        String msg = "animationFrameNotify";
        sendMessageToNode("_SIGNAL_", msg);
    }

    /**
     * Static entry point that dispatches a named API call to the current instance's ApiManager;
     * returns null for an empty name or when there is no current instance.
     */
    @Nullable
    public static String jsApiInvoke(String apiName, String param) {
        Logger2.debug(TAG, "MGCInstance.jsApiInvoke, start, apiName = " + apiName + ", param = " + param);
        if (TextUtils.isEmpty(apiName)) {
            return null;
        }
        // The instance is looked up on each call from EngineManager, not from any object this
        // method is invoked on.
        MGCInstance currentInstance = EngineManager.getInstance().getCurrentInstance();
        if (currentInstance == null) {
            return null;
        }
        return currentInstance.apiManager.invoke(apiName, param);
    }

    @Nullable
    public static String jsApiInvokeSimple(String apiName, String param) {
        Logger2.debug(TAG, "MGCInstance.jsApiInvokeSimple, start, apiName = " + apiName + ", param = " + param);
        if (TextUtils.isEmpty(apiName)) {
            return null;
        }
        MGCInstance currentInstance = EngineManager.getInstance().getCurrentInstance();
        if (currentInstance == null) {
            return null;
        }
        return currentInstance.apiManager.invokeSimple(apiName, param);
    }

    public void processRemoteResult(String remoteType, MGCEvent event) {
        apiManager.processRemoteResult(remoteType, event);
    }

    public boolean isEngineReady() {
        Logger2.debug(TAG, "MGCInstance.isEngineReady, engineState = " + engineState);
        return engineState != null && engineState == EngineState.READY;
    }

    /**
     * 游戏是否销毁完毕
     */
    public boolean isGameDestroyed() {
        return gameState == GameState.DESTROY;
    }

    /**
     * 判断渲染上下文创建没
     */
    public boolean isWindowCreated() {
        return isRenderTargetCreated();
    }

    /**
     * The argument must be a BundleResponse when the delegate is an MGCDelegate, or the cast
     * throws; other delegates ignore the call.
     */
    public void runMGCBundleWhenEngineReady(@NonNull Object mgcBundle) {
        if (baseDelegate instanceof MGCDelegate) {
            ((MGCDelegate) baseDelegate).runBundle((BundleResponse) mgcBundle);
        }
    }

    /**
     * Central game-state transition. FOREGROUND and BACKGROUND go through gameForeground and
     * gameBackground, which also notify native and script; the other targets set gameState
     * directly, most of them with a native state update.
     */
    public void tryMoveGameState(GameState state) {
        Logger2.info(TAG, "MGCInstance.tryMoveGameState, start " + state);
        if (state == null) {
            return;
        }
        switch (state) {
            case UNKNOWN:
                gameState = GameState.UNKNOWN;
                break;
            // When the foreground check is on, the state first drops to ENGINE_PENDING and stays
            // there unless the engine is USED with a surface available. Example: resume before a
            // bundle is bound leaves the game ENGINE_PENDING until bindToEngine sets USED.
            case FOREGROUND:
                if (gameState != GameState.FOREGROUND) {
                    if (HornConfig.getInstance().isForegroundStateCheckEnabled()) {
                        gameState = GameState.ENGINE_PENDING;
                    }
                    // Both conditions are needed because the engine cannot draw without a bound
                    // bundle and a surface.
                    if (getEngineState() == EngineState.USED && mSurfaceAvailable.get()) {
                        gameForeground();
                    }
                }
                break;
            // A destroyed game is never sent back to BACKGROUND, so pause after destroy changes
            // nothing.
            case BACKGROUND:
                if (!isGameDestroyed()) {
                    gameBackground();
                }
                break;
            // Unlike the FOREGROUND path, this sets the state without sending any event to script.
            case ENGINE_PENDING:
                setNativeGameState(NATIVE_GAME_STATE_PREPARE);
                gameState = GameState.ENGINE_PENDING;
                break;
            case ENV_CREATED:
                setNativeGameState(NATIVE_GAME_STATE_PREPARE);
                gameState = GameState.ENV_CREATED;
                break;
            case DESTROY:
                setNativeGameState(NATIVE_GAME_STATE_DESTROY);
                gameState = GameState.DESTROY;
                break;
        }
        Logger2.info(TAG, "MGCInstance.tryMoveGameState, end");
    }

    /**
     * Engine-state transitions, several of which trigger further work synchronously: CREATED boots
     * the engine, READY notifies the monitor, and USED and DESTROY move gameState.
     */
    public void setEngineState(EngineState state) {
        Logger2.info(TAG, "MGCInstance.setEngineState, start, state = " + state);
        if (state == null) {
            return;
        }
        switch (state) {
            case UNKNOWN:
                engineState = EngineState.UNKNOWN;
                break;
            // gameState becomes ENV_CREATED before engineBoot, so any synchronous path into
            // onReady sees ENV_CREATED first.
            case CREATED:
                engineState = EngineState.CREATED;
                tryMoveGameState(GameState.ENV_CREATED);
                engineBoot();
                break;
            // READY parks the game at ENGINE_PENDING until bindToEngine sets USED.
            case READY:
                engineState = EngineState.READY;
                engineMonitor.onEngineReady(true);
                tryMoveGameState(GameState.ENGINE_PENDING);
                break;
            case ERROR:
                engineState = EngineState.ERROR;
                engineMonitor.onEngineReady(false);
                break;
            case DESTROY:
                engineState = EngineState.DESTROY;
                tryMoveGameState(GameState.DESTROY);
                break;
            // Reached only from bindToEngine in this class; it asks for FOREGROUND, which still
            // depends on the surface being available.
            case USED:
                engineState = EngineState.USED;
                tryMoveGameState(GameState.FOREGROUND);
                break;
            case CLOSED:
                engineState = EngineState.CLOSED;
                break;
        }
        Logger2.info(TAG, "MGCInstance.setEngineState, end");
    }

    /**
     * 清除指定通道上的 vsync 信号，仅在引擎 READY/USED 时生效
     *
     * @param signal 信号通道
     */
    public void clearVsyncSignal(String signal) {
        if (this.getEngineState() == EngineState.READY || this.getEngineState() == EngineState.USED) {
            clearVsyncSignalMessage(signal);
        }
    }

    /**
     * Order: mark FOREGROUND, tell native, send the event, then start the animation frame handler
     * that produces _SIGNAL_ messages.
     */
    private void gameForeground() {
        Logger2.info(TAG, "MGCInstance.gameForeground, start");
        gameState = GameState.FOREGROUND;
        MGCEvent<MGCLifecyclePayload> eventForeground = new MGCEvent<>("gameForeground", -1, new MGCLifecyclePayload(getCurAppId(), "", "", "", "", 0, 0), true);
        setNativeGameState(NATIVE_GAME_STATE_FOREGROUND);
        sendMessageToNode("_EVENTS_", eventForeground.toJson(gson));
        mAnimationFrameHandler.start();
        Logger2.info(TAG, "MGCInstance.gameForeground, end");
    }

    /**
     * The handler stops and pending vsync signals are cleared before native learns of the
     * background state, so no stale frame signal is left queued.
     */
    private void gameBackground() {
        Logger2.info(TAG, "MGCInstance.gameBackground, start");
        gameState = GameState.BACKGROUND;
        //游戏切换到后台需要停止动画帧信号
        mAnimationFrameHandler.stop();
        // Has no effect unless the engine is READY or USED.
        clearVsyncSignal("_SIGNAL_");
        MGCEvent<MGCLifecyclePayload> eventBackground = new MGCEvent<>("gameBackground", -1, new MGCLifecyclePayload(getCurAppId(), "", "", "", "", 0, 0), true);
        setNativeGameState(NATIVE_GAME_STATE_BACKGROUND);
        sendMessageToNode("_EVENTS_", eventBackground.toJson(gson));
        Logger2.info(TAG, "MGCInstance.gameBackground, end");
    }

    public static boolean isDestroyImageInNodeStopEnabled() {
        boolean enable = HornConfig.getInstance().isDestroyImageInNodeStopEnabled();
        Logger2.info(TAG, "MGCInstance.isDestroyImageInNodeStopEnabled, enable ? " + enable);
        return enable;
    }

    public static boolean isBlitChildFrameBufferSizeCheckEnabled() {
        return HornConfig.getInstance().isBlitChildFrameBufferSizeCheckEnabled();
    }

    public static boolean isRecreateTextureInResizeRenderTargetEnabled() {
        return HornConfig.getInstance().isRecreateTextureInResizeRenderTargetEnabled();
    }

    public static boolean isNodeSignalListenerEnabled() {
        boolean enable = HornConfig.getInstance().isNodeSignalListenerEnabled();
        Logger2.info(TAG, "MGCInstance.isNodeSignalListenerEnabled, enable ? " + enable);
        return enable;
    }

    public static boolean isNodeLogEnabled() {
        boolean enable = HornConfig.getInstance().isNodeLogEnabled();
        Logger2.info(TAG, "MGCInstance.isNodeLogEnabled, enable ? " + enable);
        return enable;
    }

    public static boolean isLoganEnabled() {
        boolean enable = HornConfig.getInstance().isLoganEnabled();
        Logger2.info(TAG, "MGCInstance.isLoganEnabled, enable ? " + enable);
        return enable;
    }

    /**
     * Returns true when no instance is current; otherwise the current game's isJniLimit setting
     * decides.
     */
    public static boolean isEnableJniLimit() {
        MGCInstance currentInstance = EngineManager.getInstance().getCurrentInstance();
        if (currentInstance == null) {
            return true;
        } else {
            return currentInstance.getMgcScene().getGameInfo().isJniLimit();
        }
    }

    /**
     * A null or empty crash text is reported as an empty message; any exception thrown while
     * reporting is swallowed so the caller always returns normally.
     */
    public static void jniInvokeStoreCrash(@Nullable String crash) {
        try {
            if (TextUtils.isEmpty(crash)) {
                crash = "";
            }
            Metrics.N(new Throwable(crash), 1, "MGCGameActivity", false);
        } catch (Exception e) {
            // 上报失败时忽略
        }
    }

    public static void logJNIInfo(String message) {
        Logger2.info(TAG, message);
    }

    /**
     * ScreenUtils is reset on every call; the engine manager and boot thread are torn down only
     * when a current instance exists.
     */
    public static void destroyJavaEngineBootThread() {
        Logger2.debug(TAG, "MGCInstance.destroyJavaEngineBootThread, start");
        ScreenUtils.reset();
        // EngineManager is destroyed before EngineBootThread.
        if (EngineManager.getInstance().getCurrentInstance() == null) {
            Logger2.debug(TAG, "MGCInstance.destroyJavaEngineBootThread, install null");
            return;
        }
        EngineManager.getInstance().destroy();
        EngineBootThread.getInstance().destroy();
        Logger2.debug(TAG, "MGCInstance.destroyJavaEngineBootThread, end");
    }

    /**
     * java -> node 消息通道
     */
    private native void sendMessageToNodeChannel(String channel, String msg);

    private native void sendMessageToNodeGuardChannel(String channel, String msg);

    private native void clearVsyncSignalMessage(String channel);

    /**
     ***********************************************************
     * native 方法
     ***********************************************************
     */

    private native boolean isRenderTargetCreated();

    /**
     * native engine
     */
    private native void nativeCreated(AssetManager assetMgr, Context activity);

    private native void nativeEngineStop();

    private native int nativeEngineBoot(String[] argv);

    /**
     * native context
     */
    private native void nativeNotifySurfaceTextureWindowAvailable(String appHostRoot, String bootMainScript, String mainBundlePath, Surface window, int width, int height);

    private native boolean nativeNotifySurfaceTextureWindowWillChange(String appHostRoot, String mainBundlePath, String offScreenBundlePath, int w, int h);

    private native void nativeNotifySurfaceTextureWindowChanged(String appHostRoot, String mainBundlePath, String offScreenBundlePath, Surface window, int w, int h);

    private native void nativeNotifySurfaceTextureWindowDestroy();

    private native void nativeTouchEvent(final int type, final int touchLength, final int touchPressedLength,
                                         final IntBuffer pressedId, final FloatBuffer allTouches, final long ts);

    /**
     * set native game state
     *
     * @param state 设置游戏状态
     */
    private native void setNativeGameState(int state);

    private native boolean nativeClearData(int what);

    private native List<String> nativeGetDataFromNative(int what);

    private void makeMonitor() {
        startLoadBundleSC();
        startUpBundleSC();
    }

    private void startLoadBundleSC() {
        MGCMonitor.getInstance().startLoadBundle(getMgcScene().getActivity(), getAppBaseInfo());
    }

    private void startUpBundleSC() {
        MGCMonitor.getInstance().startUpBundle(getMgcScene().getActivity(), getAppBaseInfo());
    }

    @NonNull
    private String getCurAppId() {
        String appId = mScene.getGameInfo().getAppId();
        return TextUtils.isEmpty(appId) ? "" : appId;
    }

    public String getBundleResourceLocalPath() {
        BundleResponse response = this.bundleResponse;
        if (response == null) {
            return "";
        }
        return response.getBundleInfo().localPath;
    }

    /**
     * Lazily filled from the delegate on first use and then cached; getSystemInfo also overwrites
     * this cache.
     */
    public DisplayParams getDisplayParams() {
        if (displayParams == null) {
            displayParams = baseDelegate.getDisplayParams();
        }
        return displayParams;
    }

    @NonNull
    public String getResourceVersion() {
        String version = "";
        if (bundleResponse != null) {
            BundleInfo bundleInfo = bundleResponse.getBundleInfo();
            if (!TextUtils.isEmpty(bundleInfo.version)) {
                version = bundleInfo.version;
            }
        }
        return version;
    }

    /**
     * Builds the system info sent to scripts. The pixel ratio and status bar height come from the
     * delegate's display params, while screen size and safe area are measured again from the
     * activity through DisplayParamBuilder, choosing the portrait or landscape helper by
     * ScreenUtils.
     */
    public MGCPayloadSystemInfo getSystemInfo() {
        boolean isPortrait = ScreenUtils.isPortrait();

        /* 设备信息 */
        DisplayParams params = baseDelegate.getDisplayParams();
        // Refreshes the cached displayParams so later getDisplayParams calls see the same values
        // used here.
        displayParams = params;
        MGCPayloadSystemInfo systemInfo = new MGCPayloadSystemInfo(getCurAppId());
        systemInfo.pixelRatio = params.device_pixel_ratio;
        if (isPortrait) {
            handlePortraitScreenParam(systemInfo);
        } else {
            handleLandscapeScreenParam(systemInfo);
        }
        systemInfo.notificationAuthorized = DeviceStatusUtils.isNotificationEnabled(MGCEnvironment.getInstance().getContext());
        systemInfo.bluetoothEnabled = DeviceStatusUtils.isBluetoothEnabled();
        systemInfo.locationEnabled = DeviceStatusUtils.isLocationEnabled(MGCEnvironment.getInstance().getContext());
        systemInfo.wifiEnabled = NetworkUtils.isWifiEnabled(MGCEnvironment.getInstance().getContext());
        systemInfo.locationAuthorized = PermissionUtils.hasLocationPermission(MGCEnvironment.getInstance().getContext());
        systemInfo.albumAuthorized = PermissionUtils.hasPermissions(mScene.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        systemInfo.readContactAuthorized = PermissionUtils.hasPermissions(mScene.getActivity(), "android.permission.READ_CONTACTS");
        systemInfo.statusBarHeight = params.status_bar;
        systemInfo.safeArea = new MGCPayloadSystemInfo.SafeArea();
        if (isPortrait) {
            handlePortraitSafeArea(systemInfo);
        } else {
            handleLandscapeSafeArea(systemInfo);
        }

        /* 软件信息 */
        systemInfo.system = MGCConfig.getInstance().getPlatform() + Build.VERSION.SDK_INT;
        // system is the configured platform name with the SDK level appended, for example a
        // platform of android on API 30 gives android30.
        systemInfo.brand = Build.BRAND;
        systemInfo.model = Build.MODEL;
        systemInfo.version = MGCConfig.getInstance().getVersionName();
        systemInfo.platform = MGCConfig.getInstance().getPlatform();
        systemInfo.SDKVersion = (getBaseBundle() != null) ? getBaseBundle().publishVersion : "";
        systemInfo.gameVersion = getResourceVersion();
        systemInfo.province = NetworkUtils.getProvince();
        systemInfo.networkType = AppBaseInfo.networkType;
        systemInfo.deviceId = AppBaseInfo.deviceId;
        DeviceInfoApi.fill(systemInfo);

        return systemInfo;
    }

    /**
     * In landscape the safe area width and height are the full screen size, while the four insets
     * still come from the safe values.
     */
    private void handleLandscapeSafeArea(@NonNull MGCPayloadSystemInfo result) {
        DisplayParamBuilder paramBuilder = new DisplayParamBuilder();
        DisplayParams params = paramBuilder.build(this.getMgcScene().getActivity());
        result.safeArea.left = params.safe_left;
        result.safeArea.right = params.safe_right;
        result.safeArea.top = params.safe_top;
        result.safeArea.bottom = params.safe_bottom;
        result.safeArea.height = params.screen_height;
        result.safeArea.width = params.screen_width;
    }

    /**
     * In portrait the safe area width and height come from safe_width and safe_height rather than
     * the screen size.
     */
    private void handlePortraitSafeArea(@NonNull MGCPayloadSystemInfo result) {
        DisplayParamBuilder paramBuilder = new DisplayParamBuilder();
        DisplayParams params = paramBuilder.build(this.getMgcScene().getActivity());
        result.safeArea.left = params.safe_left;
        result.safeArea.right = params.safe_right;
        result.safeArea.top = params.safe_top;
        result.safeArea.bottom = params.safe_bottom;
        result.safeArea.width = params.safe_width;
        result.safeArea.height = params.safe_height;
    }

    /**
     * Window size is reported equal to screen size in landscape; the pixel fields carry the
     * separate pixel measurements.
     */
    private void handleLandscapeScreenParam(@NonNull MGCPayloadSystemInfo result) {
        DisplayParamBuilder paramBuilder = new DisplayParamBuilder();
        DisplayParams params = paramBuilder.build(this.getMgcScene().getActivity());
        result.screenWidth = params.screen_width;
        result.screenWidthPixel = params.screen_width_pixel;
        result.windowWidth = params.screen_width;
        result.screenHeight = params.screen_height;
        result.screenHeightPixel = params.screen_height_pixel;
        result.windowHeight = params.screen_height;
    }

    private void handlePortraitScreenParam(@NonNull MGCPayloadSystemInfo result) {
        DisplayParamBuilder paramBuilder = new DisplayParamBuilder();
        DisplayParams params = paramBuilder.build(this.getMgcScene().getActivity());
        result.screenWidth = params.screen_width;
        result.screenHeight = params.screen_height;
        result.screenWidthPixel = params.screen_width_pixel;
        result.screenHeightPixel = params.screen_height_pixel;
        result.windowWidth = params.screen_width;
        result.windowHeight = params.screen_height;
    }

    @Nullable
    public MGCBundle getBaseBundle() {
        return EngineManager.getInstance().getBaseBundle();
    }

    /**
     * Only FOREGROUND counts; ENGINE_PENDING and ENV_CREATED are treated as not in the foreground.
     */
    private boolean isGameOnForeground() {
        return gameState == GameState.FOREGROUND;
    }

    @Override
    @NonNull
    public MGCScene getMgcScene() {
        return this.mScene;
    }

    /**
     * Changes the query on the object returned by getLaunchOptions when needClearQuery is set, so
     * a resume after pause sends an empty query.
     */
    @NonNull
    private MGCLaunchOptionPayload getLaunchOptionsPayload() {
        MGCLaunchOptionPayload launchOptions = mScene.getGameInfo().getLaunchOptions();
        if (needClearQuery) {
            launchOptions.query = "";
        }

        return launchOptions;
    }

    /**
     * Orders instances by app id: null other gives 1, an empty other id gives 1, an empty own id
     * gives -1, else string order, for example a1 against b2 is negative.
     */
    @Override
    public int compareTo(MGCInstance o) {
        if (o == null) {
            return 1;
        }
        String resultAppId = o.getCurAppId();
        String curAppId = getCurAppId();
        if (TextUtils.isEmpty(resultAppId)) {
            return 1;
        }
        if (TextUtils.isEmpty(curAppId)) {
            return -1;
        }
        return curAppId.compareTo(resultAppId);
    }

    @Override
    @NonNull
    public String getAppId() {
        return getCurAppId();
    }

    @Override
    @NonNull
    public String getAppName() {
        MGCGameBaseInfo baseInfo = getAppBaseInfo();
        if (TextUtils.isEmpty(baseInfo.name)) {
            return "";
        }
        return baseInfo.name;
    }

    public void exitGame() {
        mScene.exit();
    }

    @NonNull
    private MGCGameBaseInfo getAppBaseInfo() {
        return getMgcScene().getGameInfo().getBaseInfo();
    }

    public Gson getGson() {
        return gson;
    }

    @Override
    @NonNull
    public MGCInstance getMgcInstance() {
        return this;
    }

    public void makeStatistics(@NonNull MGCEvent<?> event, boolean success) {
        baseDelegate.makeStatistics(event, success);
    }

    public void newIntent() {
        needClearQuery = false;
    }

    /**
     * The flag is set before draining, so new _EVENTS_ messages go straight to native; queued ones
     * are sent in arrival order and the queue is cleared.
     */
    public void enableGameEnvReady() {
        this.gameEnvReady = true;
        synchronized (eventQueue) {
            for (String event : eventQueue) {
                Logger2.debug(TAG, "MGCInstance.enableGameEnvReady, run  msg = " + event);
                sendMessageToNodeChannel("_EVENTS_", event);
            }
            eventQueue.clear();
        }
    }

    /**
     * Stores the response for later version and path lookups, then binds now if a surface exists,
     * or defers the bind until notifySurfaceTextureWindowAvailable.
     */
    public void runJsBundle(@NonNull BundleResponse bundleResponse) {
        Logger2.debug(TAG, "newRunJsBundle start");
        this.bundleResponse = bundleResponse;
        if (mSurfaceAvailable.get()) {// surface 已经创建，直接创建
            bindToEngine(bundleResponse);
            mScene.onBundleReady(bundleResponse);
        } else { // surface 未创建，等待surface 创建好之后再加载bundle

            // The deferred task binds, then notifies the scene, then clears itself so it cannot
            // run twice.
            mWaitingSurfaceAvailableTask = new Runnable() {
                @Override
                public void run() {
                    bindToEngine(bundleResponse);
                    mScene.onBundleReady(bundleResponse);
                    mWaitingSurfaceAvailableTask = null;
                }
            };
        }
        Logger2.debug(TAG, "newRunJsBundle end");
    }

    /**
     * Display metrics passed between the delegate, DisplayParamBuilder and this instance; fields
     * use the snake_case names they are read under.
     */
    @Keep
    public static class DisplayParams {
        public int screen_width;
        public int screen_height;
        public int safe_left;
        public int safe_right;
        public int safe_top;
        public int safe_bottom;
        public int safe_width;
        public int safe_height;
        public int status_bar;
        public double device_pixel_ratio;
        public boolean allow_opengl3;
        public boolean use_command_buffer;
        public int screen_width_pixel;
        public int screen_height_pixel;
        public int orientation;
        public boolean allow_antialias;
        public boolean enable_request_animation_frame;
        public boolean adjust_thread_priority;
        // 原生键盘弹起时的高度
        public int keyboard_height;
        // 软键盘是否弹起
        public boolean isShowSoftKeyBoard;

        /**
         * Defaults: pixel ratio 3.0, animation frame requests on, antialias, OpenGL 3 and thread
         * priority adjustment off, keyboard hidden with height 0. Size fields start at 0.
         */
        public DisplayParams() {
            adjust_thread_priority = false;
            allow_antialias = false;
            allow_opengl3 = false;
            device_pixel_ratio = 3.0;
            enable_request_animation_frame = true;
            keyboard_height = 0;
            isShowSoftKeyBoard = false;
        }

        //判断screen、safearea、status_bar和device_pixel_ratio是否一样，一样则返回true。
        public boolean isEqual(DisplayParams target) {
            // Compares only size, safe area, status bar and pixel ratio; orientation, keyboard and
            // rendering flags are ignored, so two params differing only in orientation count as
            // equal. A null target gives false.
            if (target == null) {
                return false;
            }
            return this.screen_width == target.screen_width
                    && this.screen_height == target.screen_height
                    && this.device_pixel_ratio == target.device_pixel_ratio
                    && this.status_bar == target.status_bar
                    && this.safe_left == target.safe_left
                    && this.safe_right == target.safe_right
                    && this.safe_top == target.safe_top
                    && this.safe_bottom == target.safe_bottom
                    && this.safe_width == target.safe_width
                    && this.safe_height == target.safe_height;
        }
    }
}
