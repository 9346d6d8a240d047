package com.meituan.android.common.weaver.interfaces;

/**
 * Stand-in for the page-performance SDK's event type: an event that its bus carries.
 */
public interface WeaverEvent {
}
