package com.meituan.android.qcsc.business.basebizmodule.security.icon;

/**
 * The security icon as its scene guide presenter sees it.
 */
public interface SceneGuideCallback {
}
