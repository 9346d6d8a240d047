// Stand-in for the sign-in SDK's China Mobile plugin type (no carrier SDK is in the tree).
package com.meituan.passport.plugins;

public abstract class ChinaMobilePlugin implements OperatorPlugin {
}
