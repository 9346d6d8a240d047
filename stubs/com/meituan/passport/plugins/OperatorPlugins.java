// Stand-in for the sign-in SDK's operator sign-in plugins: the avatar loader and download hook, and
// the carrier page hook that a carrier SDK would set (none here).
package com.meituan.passport.plugins;

public final class OperatorPlugins {
    private static final OperatorPlugins INSTANCE = new OperatorPlugins();
    private final AvatarLoader avatarLoader = new AvatarLoader();
    private final ImageDownloadHook imageDownloadHook = new ImageDownloadHook();
    public OperatorHook operatorHook;

    public static OperatorPlugins getInstance() {
        return INSTANCE;
    }

    public AvatarLoader getAvatarLoader() {
        return avatarLoader;
    }

    public ImageDownloadHook getImageDownloadHook() {
        return imageDownloadHook;
    }
}
