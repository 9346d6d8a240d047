// Stand-in for the screenshot SDK's listener: told of a screenshot (its file) while enabled.
package com.meituan.android.screenshot.listener;

public interface IScreenShotListener {
    void onScreenShot(ScreenShotInfo result, int resultCode);

    void onError(String error);

    boolean isEnabled();

    class ScreenShotInfo {
        public String path;
        public String name;
    }
}
