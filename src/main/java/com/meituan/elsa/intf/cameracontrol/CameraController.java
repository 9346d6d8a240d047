package com.meituan.elsa.intf.cameracontrol;

import android.support.annotation.NonNull;
import android.view.View;

import com.meituan.android.edfu.camerainterface.cameraDevice.CameraDeviceController;
import com.meituan.android.edfu.edfucamera.cameraview.EdfuCameraView;
import com.meituan.android.edfu.edfupreviewer.surface.RenderCallback;
import com.meituan.elsa.bean.config.ElsaInitConfig;
import com.meituan.elsa.bean.effect.ElsaEffectInfo;
import com.meituan.elsa.bean.effect.ElsaModel;
import com.meituan.elsa.bean.egl.ElsaEglConfig;

/**
 * Camera and effect rendering control. setCameraView needs a non-null EdfuCameraView. Camera mode
 * is an int, and zoom factor and focus point are floats.
 */
public interface CameraController {

    /**
     * 配置EdfuCameraView到CameraController
     *
     * @param cameraView EdfuCameraView
     */
    void setCameraView(@NonNull EdfuCameraView cameraView);

    /**
     * 配置相机类型，前后摄像头
     *
     * @param cameraMode 相机前后置类型
     */
    void setCameraMode(final int cameraMode);

    /**
     * 切换前后摄像头
     */
    void switchCamera();

    /**
     * 启动相机预览
     */
    void startPreview();

    /**
     * 停止相机预览
     */
    void stopPreview();

    /**
     * release CameraView
     */
    void releaseCamera();

    /**
     * 设置变焦
     *
     * @param factor
     */
    void setZoom(float factor);

    /**
     * 设置聚焦
     *
     * @param x
     * @param y
     */
    void setFocusPoint(float x, float y);

    /**
     * Gives direct access to the underlying camera device controller.
     */
    CameraDeviceController getCameraDevice();


    /**
     * 增加特效
     *
     * @param info
     */
    void addEffect(ElsaEffectInfo info);

    /**
     * 设置EGL配置
     *
     * @param config
     */
    void setEglConfig(ElsaEglConfig config);

    /**
     * 移除特效渲染
     *
     * @param info
     */
    void removeEffect(final ElsaEffectInfo info);

    /**
     * 设置模型相关信息
     *
     * @param model
     */
    void setModel(ElsaModel model);

    /**
     * 设置渲染回调
     *
     * @param renderCallback
     */
    void setRenderCallback(RenderCallback renderCallback);

    /**
     * 设置是否渲染
     *
     * @param toRender
     */
    void setRenderEnable(boolean toRender);

    /**
     * Takes an ElsaInitConfig and reports the outcome as an int.
     */
    int initialize(ElsaInitConfig config);

    /**
     * Takes the same ElsaEffectInfo type as addEffect and removeEffect.
     */
    void updateParam(final ElsaEffectInfo info);

    /**
     * The touch listener is passed in by the caller and is not created here.
     */
    void setOnTouchListener(View.OnTouchListener onTouchListener);
}
