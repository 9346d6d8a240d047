/*
 * Seven callbacks, each receiving a TitansContext; six follow host stages from create to destroy,
 * and onPageLoad also receives AdaptorInfo.
 */
package com.sankuai.titans.protocol.lifecycle;

import com.sankuai.titans.protocol.adaptor.AdaptorInfo;
import com.sankuai.titans.protocol.context.TitansContext;

/**
 * WebView开发者生命周期回调，Android Activity、Fragment暴露这几个回调
 */
public interface LifecycleListener {


    void onCreate(TitansContext titansContext);

    void onStart(TitansContext titansContext);

    void onResume(TitansContext titansContext);

    /**
     * The only callback that carries adaptor details alongside the context.
     */
    void onPageLoad(TitansContext titansContext, AdaptorInfo adaptorInfo);

    void onPause(TitansContext titansContext);

    void onStop(TitansContext titansContext);

    void onDestroy(TitansContext titansContext);

}
