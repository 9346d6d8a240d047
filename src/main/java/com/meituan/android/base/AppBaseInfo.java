package com.meituan.android.base;

/**
 * App, device and session values of the process: the same statics as {@link AppInfo}.
 */
public class AppBaseInfo extends AppInfo {
}
