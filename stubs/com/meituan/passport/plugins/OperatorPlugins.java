// Stand-in for the sign-in SDK's operator sign-in plugins: the avatar loader.
package com.meituan.passport.plugins;

public final class OperatorPlugins {
    private static final OperatorPlugins INSTANCE = new OperatorPlugins();
    private final AvatarLoader avatarLoader = new AvatarLoader();

    public static OperatorPlugins getInstance() {
        return INSTANCE;
    }

    public AvatarLoader getAvatarLoader() {
        return avatarLoader;
    }
}
