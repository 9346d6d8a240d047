package com.meituan.robust;

/**
 * Stand-in for the Robust hot-patch SDK's redirect type. A patched class would get an
 * instance in its static changeQuickRedirect field; no patch is ever loaded here, so
 * those fields stay null.
 */
public interface ChangeQuickRedirect {
}
