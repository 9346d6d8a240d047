// Stand-in for the screenshot SDK's registration: a listener and the delay (ms) it is told after.
package com.meituan.android.screenshot.model;

import com.meituan.android.screenshot.listener.IScreenShotListener;

public class ScreenShotEntity {
    public final IScreenShotListener listener;
    public final int delay;

    public ScreenShotEntity(IScreenShotListener listener, int delay) {
        this.listener = listener;
        this.delay = delay;
    }
}
