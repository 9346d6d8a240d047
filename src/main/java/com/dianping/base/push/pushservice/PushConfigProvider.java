package com.dianping.base.push.pushservice;

/**
 * What the app gives the push service: its channel and device address, its name and default link,
 * the icons and colour of its notifications, and its debug switch.
 */
public abstract class PushConfigProvider {

    public abstract String getChannel();

    public abstract String getMacAddress();

    public abstract int getNotificationIcon();

    public abstract int getNotificationColor();

    public abstract int getLargeIcon();

    public abstract String getAppName();

    public abstract String getDefaultUri();

    public abstract int getSmallIcon();

    public abstract boolean isDebug();
}
