/*
 * Declares switches for map UI features, namely the compass, zoom controls and the tilt, zoom,
 * rotate and scroll gestures, on top of BaseSettings. Each takes a flag that turns one feature on
 * or off.
 */
package com.meituan.qcs.android.map.interfaces;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 地图UI设置
 */
public interface UiSettings extends BaseSettings {

    /**
     * 设置是否显示指南针
     */
    void setCompassEnabled(boolean enabled);

    /**
     * 设置是否支持倾斜手势
     */
    void setTiltGesturesEnabled(boolean enabled);

    /**
     * 设置是否支持缩放手势
     */
    void setZoomGesturesEnabled(boolean enabled);

    /**
     * 设置是否支持以地图中心点为中心放大/缩小地图
     */
    void setGestureScaleByMapCenter(boolean enabled);

    void setRotateGesturesEnabled(boolean enabled);

    void setScrollGesturesEnabled(boolean enabled);

    void setZoomControlsEnabled(boolean enabled);

    /**
     * Source retention keeps these marker annotations out of class files, so they serve only for
     * checks at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ZoomPosition {
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface LogoPosition {
    }
}
