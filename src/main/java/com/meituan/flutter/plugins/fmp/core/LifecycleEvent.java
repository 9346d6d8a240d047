package com.meituan.flutter.plugins.fmp.core;

/**
 * The points of a mini-program's life that its container tells the manager of.
 */
public enum LifecycleEvent {
    OnLoad, OnUnload
}
