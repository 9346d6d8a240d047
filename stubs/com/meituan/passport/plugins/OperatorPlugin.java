// Stand-in for the sign-in SDK's carrier sign-in plugin: the carrier's app key and kind.
package com.meituan.passport.plugins;

public interface OperatorPlugin {
    String getAppKey();

    String getOperatorType();
}
