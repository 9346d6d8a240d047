// Stand-in for the IM SDK's environment types (the same four as its shipped enum e).
package com.sankuai.xm.network.setting;

public enum EnvType {
    ENV_TEST, ENV_STAGING, ENV_RELEASE, ENV_DEVELOP
}
