package com.sankuai.meituan.android.knb;

import java.util.Set;

/**
 * The web container's manager: its debug mode, which the developer panel turns on and off.
 */
public class KNBWebManager {

    /** The app's web settings: a page's load timeout in ms and the debug switch. */
    public interface ISetting {
        int getWebTimeout();

        boolean isDebug();
    }

    /** The hosts, link prefixes and schemes that the app's web pages may open. */
    public interface IWhiteSet {
        Set<String> getHostWhiteSet();

        Set<String> getPrefixWhiteSet();

        Set<String> getSchemeWhiteSet();
    }
    private static volatile boolean debug;

    public static void enableDebugMode(boolean enable) {
        debug = enable;
    }

    public static boolean isDebug() {
        return debug;
    }
}
