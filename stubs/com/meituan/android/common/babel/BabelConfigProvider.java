// Stand-in for the logging SDK's settings: what the app reports under (hash, project, version, ids, key).
package com.meituan.android.common.babel;

public abstract class BabelConfigProvider {
    public abstract String getMtHash();

    public abstract String getProjectName();

    public abstract String getVersionName();

    public abstract String getExtra();

    public abstract String getUuid();

    public abstract String getAppKey();

    public abstract String getLegacyToken();
}
