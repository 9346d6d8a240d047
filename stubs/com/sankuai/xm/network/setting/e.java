// Stand-in for the IM SDK's network environment setting under its shipped name.
package com.sankuai.xm.network.setting;

public enum e {
    ENV_RELEASE, ENV_STAGING, ENV_TEST, ENV_DEVELOP
}
