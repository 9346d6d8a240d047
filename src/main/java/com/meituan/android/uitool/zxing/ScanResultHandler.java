package com.meituan.android.uitool.zxing;

/**
 * Gets a scan's text first: true when it handled the text as a link itself, so the scanner does
 * not hand the text back to its caller.
 */
public interface ScanResultHandler {
    boolean handleDeepLink(String result);
}
