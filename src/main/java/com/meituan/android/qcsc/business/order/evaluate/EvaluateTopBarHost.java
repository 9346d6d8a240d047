/*
 * Lets the evaluation screen set up its toolbar and apply a title bar configuration.
 */
package com.meituan.android.qcsc.business.order.evaluate;

import android.support.v7.widget.Toolbar;

import com.meituan.android.qcsc.business.base.TitleBarConfig;

/**
 * The evaluation screen's title bar.
 */
public interface EvaluateTopBarHost {
    void setupToolbar(Toolbar toolbar);

    void configureTopBar(TitleBarConfig config);
}
