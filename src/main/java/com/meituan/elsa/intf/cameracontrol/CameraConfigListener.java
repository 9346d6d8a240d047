/*
 * Single-method callback that hands implementers the new ElsaCameraConfig whenever camera
 * parameters change.
 */
package com.meituan.elsa.intf.cameracontrol;

import com.meituan.elsa.bean.config.ElsaCameraConfig;

public interface CameraConfigListener {

    /**
     * 当相机参数变化时触发回调
     *
     * @param config 相机参数
     */
    void onConfigChanged(ElsaCameraConfig config);
}
