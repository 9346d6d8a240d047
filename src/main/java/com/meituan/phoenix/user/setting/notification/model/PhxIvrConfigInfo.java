package com.meituan.phoenix.user.setting.notification.model;

import com.sankuai.model.NoProguard;

import java.io.Serializable;

/**
 * The host's voice-call (IVR) settings as the notification service answers them; no caller reads a
 * field of it.
 */
@NoProguard
public class PhxIvrConfigInfo implements Serializable {
}
