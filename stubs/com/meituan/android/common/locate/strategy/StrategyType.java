package com.meituan.android.common.locate.strategy;

/**
 * Stand-in for the location SDK's strategy kinds.
 */
public enum StrategyType {
    normal, instant, accurate, navi_instant, newest, refresh, timer, useCache
}
