package com.meituan.android.qcsc.business.basebizmodule.security.icon;

import com.meituan.android.qcsc.business.basebizmodule.security.icon.sceneguide.SceneGuideType;

/**
 * Keeps the security icon's scene guide: the order and the stage of its trip.
 */
public interface SceneGuidePresenter {
    void bindView(SceneGuideCallback callback);

    void setSceneGuide(String orderId, SceneGuideType type);

    void updateSceneGuide(String orderId, SceneGuideType type);

    void stop();
}
