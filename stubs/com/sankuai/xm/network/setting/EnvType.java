// Stand-in for the IM SDK's network environment types.
package com.sankuai.xm.network.setting;

public enum EnvType {
    ENV_TEST, ENV_STAGING, ENV_RELEASE, ENV_DEVELOP
}
