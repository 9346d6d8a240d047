// Stand-in for the verification SDK's plugin type: a host-supplied piece that the SDK consults.
package com.meituan.android.yoda.plugins;

public interface YodaPlugin {
}
