// Stand-in for the ride security notices (its package is in no file): the notices the ride server
// pushes show while the home page is in sight. The ride server is not rebuilt; no notice comes.
package com.meituan.android.qcsc.business.basebizmodule.security.notifydialog;

public final class NotifyDialogManager {
    private static final NotifyDialogManager INSTANCE = new NotifyDialogManager();
    private boolean resumed;

    private NotifyDialogManager() {
    }

    public static NotifyDialogManager getInstance() {
        return INSTANCE;
    }

    public void resume() {
        resumed = true;
    }

    public void pause() {
        resumed = false;
    }

    public boolean isResumed() {
        return resumed;
    }
}
