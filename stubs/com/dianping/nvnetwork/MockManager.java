package com.dianping.nvnetwork;

/**
 * Stand-in for the Shark network library's mock switch: whether requests of services built with
 * enableMock(true) go to the mock server, and that server's URL.
 */
public class MockManager {
    private static final MockManager INSTANCE = new MockManager();

    private volatile boolean mockEnabled;
    private volatile String mockUrl;

    public static MockManager getInstance() {
        return INSTANCE;
    }

    public void setMockEnabled(boolean enabled) {
        this.mockEnabled = enabled;
    }

    public boolean isMockEnabled() {
        return mockEnabled;
    }

    public void setMockUrl(String mockUrl) {
        this.mockUrl = mockUrl;
    }

    public String getMockUrl() {
        return mockUrl;
    }
}
