// Stand-in for the mini-app container's route names.
package com.meituan.doraemon.api.router;

public final class RouterConstants {
    /** The path that opens a mini-app's page in the container. */
    public static final String MINI_APP_ROUTE = "/mc/miniapp";

    private RouterConstants() {
    }
}
