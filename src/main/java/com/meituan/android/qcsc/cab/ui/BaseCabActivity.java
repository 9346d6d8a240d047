package com.meituan.android.qcsc.cab.ui;

import android.os.Bundle;

import com.meituan.android.qcsc.basesdk.reporter.EventReporter;
import com.meituan.android.qcsc.business.base.BaseActivity2;

/**
 * The ride screens' base: a ride base screen that reports its page view.
 */
public class BaseCabActivity extends BaseActivity2 {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventReporter.bindActivity(this);
    }
}
