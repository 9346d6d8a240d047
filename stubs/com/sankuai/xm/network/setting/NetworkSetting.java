// Stand-in for the IM SDK's network setting (which IM environment to use).
package com.sankuai.xm.network.setting;

public class NetworkSetting {
}
