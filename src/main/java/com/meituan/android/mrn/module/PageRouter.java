package com.meituan.android.mrn.module;

/**
 * A router that an app may set on the page router module in place of the container's own; while
 * one is set, the module leaves routing to it.
 */
public interface PageRouter {
}
