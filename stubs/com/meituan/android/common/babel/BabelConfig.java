// Stand-in for the logging SDK's settings as a host gives them: channel, ids, app hash, version and
// report token.
package com.meituan.android.common.babel;

public abstract class BabelConfig {
    public abstract String getChannel();

    public abstract String getUuid();

    public abstract String getAppHash();

    public abstract String getVersionName();

    public abstract String getToken();
}
