// Stand-in for the ride module's pop-up control (its package is in no file): whether pop-ups may
// show now.
package com.meituan.android.qcsc.business.bizmodule.dialogcontrol;

public final class DialogSwitch {
    private static final DialogSwitch INSTANCE = new DialogSwitch();
    private boolean enabled = true;

    private DialogSwitch() {
    }

    public static DialogSwitch getInstance() {
        return INSTANCE;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
