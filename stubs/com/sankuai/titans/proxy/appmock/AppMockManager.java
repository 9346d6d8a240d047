// Stand-in for the web container's app mock switch (the mock tool is in no file): off, so requests
// go to their own hosts.
package com.sankuai.titans.proxy.appmock;

public final class AppMockManager {
    private static final AppMockManager INSTANCE = new AppMockManager();

    private AppMockManager() {
    }

    public static AppMockManager getInstance() {
        return INSTANCE;
    }

    public boolean enable() {
        return false;
    }
}
