package com.dianping.nvnetwork;

/**
 * Stand-in for the Shark network library's mock settings under its short name: e(url) sets the
 * mock server, d(enabled, unused) turns the mock switch on or off.
 */
public class l {
    private static final l INSTANCE = new l();

    public static l b() {
        return INSTANCE;
    }

    public void e(String mockUrl) {
        MockManager.getInstance().setMockUrl(mockUrl);
    }

    public void d(boolean enabled, boolean unused) {
        MockManager.getInstance().setMockEnabled(enabled);
    }
}
