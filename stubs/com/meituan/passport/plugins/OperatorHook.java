// Stand-in for the sign-in SDK's carrier page hook: the carrier's logo and kind ("0" telecom, "1" mobile).
package com.meituan.passport.plugins;

public interface OperatorHook {
    int getImageResId();

    String getOperatorType();
}
