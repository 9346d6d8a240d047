/*
 * Host-supplied push settings: two flags, a topic list, a token, a PushSetting and a short app ID.
 */
package com.sankuai.meituan.keepalive.wrapper;

import com.dianping.sharkpush.setting.PushSetting;

import java.util.List;

public interface PushConfig {
    boolean isPushEnabled();
    boolean isBackgroundPush();
    List<String> getTopics();
    String getPushToken();
    PushSetting getPushSetting();
    short getAppId();
}
