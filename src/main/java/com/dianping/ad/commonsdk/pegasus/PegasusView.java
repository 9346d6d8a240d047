/*
 * Declares show, hide, destroy and resume-status operations, plus access to the underlying Android
 * View.
 */
package com.dianping.ad.commonsdk.pegasus;

import android.view.View;

public interface PegasusView {
    View getView();

    void hide();

    void onDestroy();

    void setActivityResumeStatus(boolean z);

    void show();
}
