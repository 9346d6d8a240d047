package com.meituan.android.common.locate.locator;

/**
 * One of the location module's locators, as the module runs it: started (onStart answers 1 once
 * it runs) and stopped again.
 */
public interface Locator {
    int onStart();

    void onStop();
}
