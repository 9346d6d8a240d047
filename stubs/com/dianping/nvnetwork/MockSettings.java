package com.dianping.nvnetwork;

/**
 * Stand-in for the Shark network library's mock settings: setMockUrl(url) sets the
 * mock server, setMockEnabled(enabled, unused) turns the mock switch on or off.
 */
public class MockSettings {
    private static final MockSettings INSTANCE = new MockSettings();

    public static MockSettings getInstance() {
        return INSTANCE;
    }

    public void setMockUrl(String mockUrl) {
        MockManager.getInstance().setMockUrl(mockUrl);
    }

    public void setMockEnabled(boolean enabled, boolean unused) {
        MockManager.getInstance().setMockEnabled(enabled);
    }
}
