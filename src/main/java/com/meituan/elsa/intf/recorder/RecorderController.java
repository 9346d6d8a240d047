/*
 * Joins CameraController and RecordController, and through it RecordSession, into one
 * capture-and-record contract. It adds a camera reset, a Display for preview, a CameraCallback for
 * frames and camera events, and a CameraConfigListener for parameter changes.
 */
package com.meituan.elsa.intf.recorder;

import android.view.Display;

import com.meituan.android.edfu.camerainterface.camera.CameraCallback;
import com.meituan.elsa.intf.cameracontrol.CameraConfigListener;
import com.meituan.elsa.intf.cameracontrol.CameraController;

public interface RecorderController extends CameraController, RecordController {

    /**
     * 重置相机参数
     */
    void resetCamera();

    /**
     * 设置预览显示区域
     *
     * @param size 预览显示
     */
    void setDisplay(Display size);

    /**
     * 设置相机回调，用于获取相机视频帧以及各类相机事件
     *
     * @param cameraCallback 相机回调
     */
    void setCameraCallback(CameraCallback cameraCallback);

    /**
     * 设置相机参数改变回调
     * @param configListener
     */
    void setConfigListener(CameraConfigListener configListener);
}
