package com.meituan.android.qcsc.bizcommon.bizinterface;

import android.content.Intent;

/**
 * A screen that passes the results of the pages it opened on to its business line.
 */
public interface ActivityCallback {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
