package com.meituan.android.qcsc.business.basebizmodule.security.icon;

import com.meituan.android.qcsc.business.basebizmodule.security.icon.sceneguide.SceneGuideType;

/**
 * The scene guide of one order: set when a page starts, updated as the trip moves on (an update
 * for another order, or before any set, is ignored), cleared when the page stops.
 */
public class SceneGuidePresenterImpl implements SceneGuidePresenter {
    public SceneGuideCallback callback;
    public String orderId;
    public SceneGuideType type = SceneGuideType.UNKNOWN;

    @Override
    public void bindView(SceneGuideCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setSceneGuide(String orderId, SceneGuideType type) {
        this.orderId = orderId;
        this.type = type == null ? SceneGuideType.UNKNOWN : type;
    }

    @Override
    public void updateSceneGuide(String orderId, SceneGuideType type) {
        if (this.orderId != null && this.orderId.equals(orderId) && type != null) {
            this.type = type;
        }
    }

    @Override
    public void stop() {
        orderId = null;
        type = SceneGuideType.UNKNOWN;
    }
}
