package com.meituan.android.paycommon.lib.abtest;

import java.util.HashMap;
import java.util.Map;

/**
 * The pay pages' A/B strategies, by test name. They come from the A/B backend, which is not
 * rebuilt here (see the A/B SDK's stand-in): a load finds none, so every test reads its default.
 */
public final class AbTestManager {
    private static final AbTestManager INSTANCE = new AbTestManager();

    private final Map<String, ABTest> tests = new HashMap<>();

    private AbTestManager() {
    }

    public static AbTestManager getInstance() {
        return INSTANCE;
    }

    /** Loads the strategies anew; none is served. */
    public synchronized void load() {
        tests.clear();
    }

    /** The strategy of the named test, or null when it has none. */
    public synchronized String getStrategy(String name) {
        ABTest test = tests.get(name);
        return test == null ? null : test.getStrategy();
    }
}
