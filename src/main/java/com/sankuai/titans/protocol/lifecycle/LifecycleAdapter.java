/*
 * Gives empty implementations of every LifecycleListener callback, so a subclass overrides only
 * the stages it needs. The class is abstract even though it declares no abstract methods of its
 * own.
 */
package com.sankuai.titans.protocol.lifecycle;

import com.sankuai.titans.protocol.adaptor.AdaptorInfo;
import com.sankuai.titans.protocol.context.TitansContext;

public abstract class LifecycleAdapter implements LifecycleListener {


    @Override
    public void onCreate(TitansContext titansContext) {

    }

    @Override
    public void onStart(TitansContext titansContext) {

    }

    @Override
    public void onResume(TitansContext titansContext) {

    }

    /**
     * Page load also receives the AdaptorInfo; the default ignores both arguments.
     */
    @Override
    public void onPageLoad(TitansContext titansContext,AdaptorInfo adaptorInfo) {

    }

    @Override
    public void onPause(TitansContext titansContext) {

    }

    @Override
    public void onStop(TitansContext titansContext) {

    }

    @Override
    public void onDestroy(TitansContext titansContext) {

    }
}
