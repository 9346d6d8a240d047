/*
 * Connects a camera preview view to an effect renderer and a recorder. setCameraView wires the
 * view's controller, frame callbacks, render callback and surface listener into this object and
 * starts loading renderer resources. Each preview texture passes through renderCallbacks into
 * renderTexture, which runs the effect renderer and then an optional extra RenderCallbacks pass,
 * while raw preview bytes travel through cameraDataCallback into the renderer as an image buffer.
 * Effect edits are queued onto the previewer's render thread, and until onSurfaceCreated sets
 * renderReady they wait on renderLock inside a serial executor. initialize with a non-null config
 * dereferences cameraController and cameraView, so setCameraView must run first.
 */
package com.meituan.android.elsa.clipper.encoder.impl;

import android.content.Context;
import android.opengl.EGLContext;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.View;

import com.meituan.android.edfu.camerainterface.cameraDevice.CameraDeviceCallbacks;
import com.meituan.android.edfu.camerainterface.cameraDevice.CameraDeviceController;
import com.meituan.android.edfu.camerainterface.cameraOrientation.OrientationHelper;
import com.meituan.android.edfu.camerainterface.camera.CameraPreviewSize;
import com.meituan.android.edfu.edfucamera.cameraview.EdfuCameraView;
import com.meituan.android.edfu.edfupreviewer.api.Previewer;
import com.meituan.android.edfu.edfupreviewer.api.RenderCallbacks;
import com.meituan.android.edfu.edfupreviewer.surface.RenderCallback;
import com.meituan.android.edfu.utils.ElsaLogger;
import com.meituan.android.elsa.clipper.core.ClipperInitializer;
import com.meituan.android.elsa.clipper.encoder.avs.AvsEncoderConfig;
import com.meituan.android.elsa.clipper.render.ClipperPreviewer;
import com.meituan.android.elsa.clipper.render.ClipperRenderer;
import com.meituan.android.elsa.clipper.utils.ClipperMonitor;
import com.meituan.android.elsa.clipper.utils.DeviceLevelUtils;
import com.meituan.elsa.bean.config.ElsaCameraConfig;
import com.meituan.elsa.bean.config.ElsaInitConfig;
import com.meituan.elsa.bean.effect.ElsaEffectInfo;
import com.meituan.elsa.bean.effect.ElsaImageBuffer;
import com.meituan.elsa.bean.effect.ElsaModel;
import com.meituan.elsa.bean.egl.ElsaEglConfig;
import com.meituan.elsa.intf.cameracontrol.CameraConfigListener;
import com.meituan.elsa.intf.recorder.RecordListener;
import com.meituan.elsa.intf.recorder.RecorderController;
import com.meituan.elsa.intf.resource.ResourceLoadListener;
import com.sankuai.android.jarvis.Jarvis;

import java.util.HashMap;
import java.util.Map;

/**
 * Camera recorder that also serves as the view's render callback and the orientation helper's
 * listener; most camera-facing methods return early when no view is attached or preview has not
 * started.
 */
public class ElsaCamcorderImpl extends ClipperRecorder implements RecorderController, RenderCallback, OrientationHelper.OrientationListener {

    public CameraDeviceController cameraController;

    // 预览和编码相关
    public EdfuCameraView cameraView;

    public ClipperRenderer mEffectRender; // Effect 渲染

    /**
     * Frames timed since the last report; incremented in renderTexture and reset to zero by
     * reportRenderCost.
     */
    public int renderCount;

    /**
     * Sum of renderFrame durations in milliseconds over renderCount frames, divided by renderCount
     * when reported.
     */
    public int renderCostTotal;

    public OrientationHelper orientationHelper;

    /**
     * Latest value pushed by OrientationHelper through onOrientationChanged, combined with each
     * frame's orientation in onPreviewFrame.
     */
    public int sensorOrientation;
    public Context context;

    /**
     * Zero means no frame orientation recorded yet; a later change in frame orientation is what
     * re-enables rendering after a camera switch.
     */
    public int lastOrientation;

    /**
     * Cleared by switchCamera so a second switch is refused until a frame with a new orientation
     * arrives or startPreview runs again.
     */
    public volatile boolean cameraSwitchable;

    public RecordListener recorderListener;
    /**
     * Monitor that render-thread tasks wait on until the surface exists; notified by
     * onSurfaceCreated.
     */
    public Object renderLock;
    public volatile boolean renderReady;
    public ClipperPreviewer previewer;

    /**
     * Gates zoom, level, focus and focus refresh so none of them touch the controller while
     * preview is stopped.
     */
    public volatile boolean previewStarted;
    /**
     * Optional second pass applied in renderTexture to the texture the effect renderer produced,
     * only when non-null.
     */
    public RenderCallbacks algorithmsRender;
    /**
     * Zoom and level bounds copied from the controller in updateRenderParams when the camera
     * opens; they keep Java's default of zero until then.
     */
    public float minZoom;
    public float maxZoom;
    public int minLevel;
    public int maxLevel;
    public CameraConfigListener cameraControlListener;


    public ElsaCamcorderImpl(Context context, AvsEncoderConfig encoderConfig) {
        super(AvsEncoderConfig.GL_RECORDER);
        previewStarted = false;
        cameraSwitchable = true;
        renderReady = false;
        renderLock = new Object();
        ElsaLogger.info("ElsaClipper_", "ElsaCamcorderImpl", "ElsaCamcorderImpl: constructor");
        this.context = context;
        // The helper reports orientation back through onOrientationChanged on this object.
        orientationHelper = new OrientationHelper(context, this);
    }

    @Override
    public CameraDeviceController getCameraDevice() {
        if (cameraView == null) {
            return cameraController;
        } else {
            if (cameraController == null) {
                return cameraView.getCameraController();
            }
            return cameraController;
        }
    }

    @Override
    public void setCameraView(@NonNull EdfuCameraView cameraView) {
        this.cameraView = cameraView;
        this.cameraView.setOrientationSensitive(true);
        this.cameraView.setPreviewOptions(true, true);
        this.cameraView.setAgorithmsRender(renderCallbacks);
        this.cameraView.setCameraDataCallback(cameraDataCallback);
        this.cameraView.setRenderCallback(this);
        cameraController = this.cameraView.getCameraController();
        cameraController.setAutoFocus(true);
        cameraController.setStateCallback(cameraCallback);

        // The cast requires the view's previewer to be a ClipperPreviewer, otherwise a
        // ClassCastException is thrown here.
        previewer = (ClipperPreviewer) this.cameraView.getPreviewer();
        // This listener is the only place renderReady is set, so queued effect tasks depend on it
        // being registered.
        previewer.setSurfaceTextureListener(surfaceListener);
        // todo 这里是否应该直接创建 render
        initRender(context);
    }

    @Override
    public void resetCamera() {
        if (orientationHelper != null) {
            orientationHelper.reset();
        }
    }

    @Override
    public void setCameraMode(int level) {
        if (!previewStarted) {
            return;
        }
        if (level <= minLevel) {
            level = minLevel;
        }
        if (level >= maxLevel) {
            level = maxLevel;
        }
        cameraController.setLevel(level);
    }

    @Override
    public void releaseCamera() {
        ElsaLogger.info("ElsaClipper_", "ElsaCamcorderImpl", "release camera view.");
        if (cameraView != null) {
            cameraView.release();
        }
    }

    @Override
    public void onOrientationChanged(int orientation) {
        this.sensorOrientation = orientation;
    }

    @Override
    public void setDisplay(Display display) {
        if (orientationHelper != null) {
            orientationHelper.setDisplay(display);
        }
    }

    @Override
    public void setRecordListener(RecordListener listener) {
        recorderListener = listener;
        // Installs the forwarding listener on the base recorder so events reach whatever listener
        // is set here, even if it is later replaced.
        recorder.setRecordListener(recorderListenerImpl);
    }

    @Override
    public synchronized void stopPreview() {
        if (cameraView == null) {
            return;
        }
        ElsaLogger.info("ElsaClipper_", "ElsaCamcorderImpl", "stopPreview");
        previewStarted = false;
        cameraView.stopPreview();
        // Flushes the average render time gathered during this preview session.
        reportRenderCost();
    }

    @Override
    public void startPreview() {
        if (cameraView == null) {
            return;
        }
        ElsaLogger.info("ElsaClipper_", "ElsaCamcorderImpl", "startPreview");
        // Only starts when the view reports preview is not running, so repeated calls leave the
        // flags untouched.
        if (!cameraView.getPreviewStart()) {
            cameraView.startPreview();
            previewStarted = true;
            cameraSwitchable = true;
        }
    }

    @Override
    public void onEglContextCreated(EGLContext eglContext) {
        // Hands the preview's EGL context to the base recorder so encoding can share its textures.
        setSharedContext(eglContext);
    }

    @Override
    public void switchCamera() {
        if (cameraView == null) {
            return;
        }
        if (!cameraSwitchable) {
            ElsaLogger.warn("ElsaClipper_", "ElsaCamcorderImpl", "switching camera return.");
            return;
        }
        cameraSwitchable = false;
        cameraView.setRenderEnable(false);
        int facing = cameraView.getFacing();
        if (facing == EdfuCameraView.FACING_FRONT) {
            cameraView.setFacing(EdfuCameraView.FACING_BACK);
        } else {
            cameraView.setFacing(EdfuCameraView.FACING_FRONT);
        }
        ElsaLogger.info("ElsaClipper_", "ElsaCamcorderImpl", "switch camera, current facing is " + facing);
    }

    @Override
    public void setZoom(float zoom) {
        if (!previewStarted) {
            return;
        }
        if (!cameraController.isZoomSupported()) {
            return;
        }
        if (zoom < minZoom) {
            zoom = minZoom;
        }
        if (zoom > maxZoom) {
            zoom = maxZoom;
        }
        cameraController.setZoom(zoom);
    }

    @Override
    public void setFpsAndPause(int fps, long stamp) {
        setFps(fps);
        pause();
    }

    @Override
    public void setFocusPoint(float x, float y) {
        if (!previewStarted) {
            return;
        }
        if (cameraView != null) {
            // Passes the view's size so the controller can map the view-space point onto the
            // sensor.
            cameraController.focusAt(x, y, cameraView.getWidth(), cameraView.getHeight(), false);
        }
    }

    /**
     * 先加载 Render 所需的资源文件，加载成功后再创建 Render
     */
    public void initRender(final Context context) {
        ElsaLogger.info("ElsaClipper_", "ElsaCamcorderImpl", "initRender");
        // If loading fails nothing is created, so mEffectRender stays null: effect calls become
        // no-ops and initialize returns 0.
        ClipperInitializer.loadResources(context, new ResourceLoadListener() {
            @Override
            public void onLoadSuccess(String modelPath) {
                // Guards against building a second renderer if the success callback fires again.
                if (mEffectRender == null) {
                    ElsaLogger.info("ElsaClipper_", "ElsaCamcorderImpl", "onLoadSuccess: init render wrapper.");
                    mEffectRender = new ClipperRenderer(context);
                }
            }

            @Override
            public void onLoadFail(String modelPath) {
            }
        });
    }

    @Override
    public void deleteEffect(final ElsaEffectInfo effectInfo) {
        ElsaLogger.info("ElsaClipper_", "ElsaCamcorderImpl", " deleteEffect: " + effectInfo.shaderId);
        runOnRenderThread(new Runnable() {
            @Override
            public void run() {
                if (mEffectRender != null) {
                    mEffectRender.removeEffect(effectInfo);
                }
            }
        });
    }

    /**
     * Queues the task on the previewer's render thread, or, when the surface is not ready, parks a
     * serial executor task until onSurfaceCreated signals renderLock.
     */
    public final void runOnRenderThread(final Runnable runnable) {
        if (!renderReady) {
            // 渲染线程未就绪时，在串行线程中等待就绪后再投递任务
            Jarvis.obtainSerialExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    // Loops and re-checks inside the lock so a notifyAll that lands between the
                    // outer check and wait() is not missed.
                    while (!renderReady) {
                        ElsaLogger.info("ElsaClipper_", "ElsaCamcorderImpl", "render thread not ready, wait");
                        synchronized (renderLock) {
                            try {
                                if (!renderReady) {
                                    renderLock.wait();
                                }
                            } catch (InterruptedException e) {
                                ElsaLogger.exception("ElsaClipper_", "ElsaCamcorderImpl", e);
                                // An interrupt ends the wait and falls through, so the task is
                                // still queued.
                                break;
                            }
                        }
                    }
                    // Reached once renderReady is true or after an interrupt.
                    previewer.queueEvent(runnable);
                }
            });
        } else {
            previewer.queueEvent(runnable);
        }
    }

    @Override
    public void setEglConfig(ElsaEglConfig config) {
        if (mEffectRender != null) {
            mEffectRender.setTexture(config);
        }
    }

    public void releaseRender() {
        ElsaLogger.info("ElsaClipper_", "ElsaCamcorderImpl", "release camera render.");
        // Nulling the field makes every queued or later effect task skip its work.
        if (mEffectRender != null) {
            mEffectRender.release();
            mEffectRender = null;
        }
    }

    /**
     * 预览帧的算法渲染回调：先做 Effect 渲染，再更新对焦
     */
    public RenderCallbacks renderCallbacks = new RenderCallbacks() {
        @Override
        public void init() {


        }

        @Override
        public void resize(int width, int height) {
            if (mEffectRender != null) {
                mEffectRender.resize(width, height);
            }
        }

        @Override
        public int render(int textureID) {
            // Each frame is rendered first, then focus is refreshed, and the rendered texture id
            // goes back to the view.
            int renderTex = renderTexture(textureID);
            refreshFocus();// 更新对焦
            return renderTex;
        }

    };

    public CameraDeviceCallbacks.StateCallback cameraCallback = new CameraDeviceCallbacks.StateCallback() {
        @Override
        public void onCameraOpened(Object object, CameraPreviewSize cameraPreviewSize) {
            updateRenderParams();
            if (cameraControlListener != null) {
                cameraControlListener.onConfigChanged(buildCameraConfig());
            }
        }

        public final ElsaCameraConfig buildCameraConfig() {
            ElsaCameraConfig config = new ElsaCameraConfig();
            config.zoomSupported = cameraController.isZoomSupported();
            config.focusSupported = cameraController.isFocusSupported();
            config.exposureSupported = cameraController.isExposureSupported();
            config.minZoom = minZoom;
            config.maxZoom = maxZoom;
            config.minLevel = minLevel;
            config.maxLevel = maxLevel;
            return config;
        }

        public final void updateRenderParams() {
            if (cameraController == null) {
                return;
            }
            minZoom = cameraController.getMinZoom();
            maxZoom = cameraController.getMaxZoom();
            minLevel = cameraController.getMinLevel();
            maxLevel = cameraController.getMaxLevel();
        }

        @Override
        public void onCameraError(int width, String string) {

        }

    };

    /**
     * Returns the input texture unchanged when no renderer exists; otherwise the returned id is
     * the effect output, optionally passed through algorithmsRender.
     */
    public final synchronized int renderTexture(int texture) {
        if (mEffectRender != null) {
            long start = System.currentTimeMillis();
            ElsaEglConfig config = mEffectRender.renderFrame(texture);

            // Only renderFrame is timed: a 12 ms frame adds 12 to the total and one to the count,
            // and the algorithmsRender pass is excluded.
            int cost = (int) (System.currentTimeMillis() - start);
            renderCostTotal += cost;
            renderCount++;

            if (algorithmsRender != null) {
                config.textureId = algorithmsRender.render(config.textureId);
            }
            return config.textureId;
        }
        return texture;
    }

    public final synchronized void refreshFocus() {
        // Only while preview runs, so the controller is not touched after stopPreview.
        if (previewStarted) {
            cameraController.updateFocus();
        }
    }

    @Override
    public void addEffect(final ElsaEffectInfo effectInfo) {
        ElsaLogger.info("ElsaClipper_", "ElsaCamcorderImpl", "addEffect:" + effectInfo.resourcePath);
        runOnRenderThread(new Runnable() {
            @Override
            public void run() {
                if (mEffectRender != null) {
                    mEffectRender.addEffect(effectInfo);
                }
            }
        });
    }

    public CameraDeviceCallbacks.PreviewDataCallback cameraDataCallback = new CameraDeviceCallbacks.PreviewDataCallback() {

        @Override
        public void onPreviewFrame(byte[] data, int width, int height, int format, int timestamp, int orientation) {

            // Describes the raw frame for the renderer, with stride equal to width.
            ElsaImageBuffer buffer = new ElsaImageBuffer();
            buffer.width = width;
            buffer.stride = width;
            buffer.height = height;
            buffer.format = 1;
            buffer.channel = 3;
            if (cameraView.getFacing() == EdfuCameraView.FACING_FRONT) {
                // For the front camera the two angles are added, so a sensor value of 90 with a
                // frame orientation of 270 gives 360 % 360 = 0.
                buffer.orientation = (sensorOrientation + orientation) % 360;
            } else {
                // For the back camera the sensor value is subtracted; Java's % keeps the sign, so
                // 90 - 270 gives -180.
                buffer.orientation = (orientation - sensorOrientation) % 360;
            }
            buffer.isMirror = cameraView.getFacing() == EdfuCameraView.FACING_FRONT;
            buffer.data = data;
            // Null data or a missing renderer drops the frame without updating the renderer.
            if (mEffectRender != null && data != null) {
                processImageBuffer(buffer);
            }
            // The first frame only records its orientation; a later frame with a different value
            // re-enables rendering and lets switchCamera run again.
            if (lastOrientation == 0) {
                lastOrientation = orientation;
            }
            if (lastOrientation != orientation) {
                cameraView.setRenderEnable(true);
                cameraSwitchable = true;
                lastOrientation = orientation;
            }
        }
    };

    /**
     * Synchronized so the buffer is not replaced while renderTexture is rendering a frame.
     */
    public final synchronized void processImageBuffer(ElsaImageBuffer imageBuffer) {
        if (mEffectRender != null) {
            mEffectRender.setImageBuffer(imageBuffer);
        }
    }

    /**
     * Averages and reports render time, then resets the counters; with a total of 300 ms over 20
     * frames it reports 15.0, and with no frames it returns early rather than dividing by zero.
     */
    public final void reportRenderCost() {
        if (renderCount == 0) {
            return;
        }
        float cost = renderCostTotal * 1.0F / renderCount;
        ElsaLogger.info("ElsaClipper_", "ElsaCamcorderImpl", "render cost:" + cost);
        // Tags the metric with device brand, model and device level.
        Map tags = new HashMap<>(3);
        tags.put("MODEL", Build.BRAND + "_" + Build.MODEL);
        tags.put("LEVEL", DeviceLevelUtils.getDeviceLevel(context));
        ClipperMonitor.getInstance(context).reportMetric("elsaclipper_render_cost", cost, tags);
        renderCount = 0;
        renderCostTotal = 0;
    }

    @Override
    public void setPreviewSize(CameraPreviewSize previwSize) {
        if (cameraView != null) {
            cameraView.setPreviewSize(previwSize);
        }
    }

    @Override
    public void setModel(ElsaModel model) {
        ElsaLogger.info("ElsaClipper_", "ElsaCamcorderImpl", "setModel:" + model.modelPath);
        if (mEffectRender != null) {
            mEffectRender.loadModel(model.modelPath, model.modelType);
        }
    }

    @Override
    public void setRenderCallback(RenderCallback renderCallback) {
        if (cameraView == null) {
            return;
        }
        cameraView.setRenderCallback(renderCallback);
    }

    @Override
    public void setRenderEnable(boolean enabled) {
        if (cameraView == null) {
            return;
        }
        cameraView.setRenderEnable(enabled);
    }

    @Override
    public int initialize(ElsaInitConfig config) {

        ElsaLogger.info("ElsaClipper_", "ElsaCamcorderImpl", "init edfu camera render.");
        if (config != null) {
            cameraController.setCameraToken(config.getCameraToken());
            cameraView.setFacing(config.getCameraFacing());
            ElsaLogger.info("ElsaClipper_", "ElsaCamcorderImpl", "init camera:" + config.getCameraFacing() + " ,isDebug:" + config.isDebug());
        }
        if (mEffectRender != null) {
            return mEffectRender.init(config);
        } else {
            ElsaLogger.error("ElsaClipper_", "ElsaCamcorderImpl", "init mEffectRender == null");
            return 0;
        }
    }

    @Override
    public void updateParam(final ElsaEffectInfo effectInfo) {
        ElsaLogger.info("ElsaClipper_", "ElsaCamcorderImpl", "updateParam:" + effectInfo.paramName + " param value:" + effectInfo.paramValue);
        runOnRenderThread(new Runnable() {
            @Override
            public void run() {
                if (mEffectRender != null) {
                    mEffectRender.updateParam(effectInfo);
                }
            }
        });
    }

    @Override
    public void onRotationChanged(int orientation) {
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener listener) {
        if (cameraView == null) {
            return;
        }
        cameraView.setOnTouchListener(listener);
    }

    public Previewer.SurfaceListener surfaceListener = new Previewer.SurfaceListener() {

        // Sets the flag under the lock and wakes every executor task waiting in runOnRenderThread.
        @Override
        public void onSurfaceCreated(Object previewer) {
            synchronized (renderLock) {
                renderReady = true;
                ElsaLogger.info("ElsaClipper_", "ElsaCamcorderImpl", "render thread is ready!");
                renderLock.notifyAll();
            }

        }

        @Override
        public void onSurfaceChanged(Object previewer, int width, int height) {
        }

        @Override
        public void onSurfaceDestroy(Object previewer) {
            ElsaLogger.info("ElsaClipper_", "ElsaCamcorderImpl", "onSurfaceDestroy");
            renderReady = false;
            previewStarted = false;
            releaseRender();
        }

    };

    @Override
    public void setConfigListener(CameraConfigListener configListener) {
        cameraControlListener = configListener;
    }

    /**
     * Forwards recorder events to the listener from setRecordListener, dropping them while that
     * listener is null.
     */
    public RecordListener recorderListenerImpl = new RecordListener() {
        @Override
        public void onRecordStart() {
            if (recorderListener != null) {
                recorderListener.onRecordStart();
            }
        }

        @Override
        public void onFileSaved(String path) {
            if (recorderListener != null) {
                recorderListener.onFileSaved(path);
            }
        }

        @Override
        public void onRecordError(int errorCode, String msg) {
            if (recorderListener != null) {
                recorderListener.onRecordError(errorCode, msg);
            }
        }
    };

}
