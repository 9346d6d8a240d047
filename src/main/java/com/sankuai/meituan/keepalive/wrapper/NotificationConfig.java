/*
 * Abstract notification settings from the host: a subclass must build the Notification and supply
 * the channel ID, channel name, and the enabled and debug flags. The remaining getters have
 * overridable defaults. Only getMessageListKey consults PatchProxy before returning its fixed key.
 */
package com.sankuai.meituan.keepalive.wrapper;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 通知配置抽象类
 */
public abstract class NotificationConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 构建通知
     * @param context 上下文
     * @return 通知对象
     */
    public abstract Notification buildNotification(Context context);

    /**
     * 获取渠道ID
     * @return 渠道ID
     */
    public abstract String getChannelId();

    /**
     * 获取渠道名称
     * @return 渠道名称
     */
    public abstract String getChannelName();

    /**
     * 获取内容意图
     * @return 内容意图
     */
    public PendingIntent getContentIntent() {
        // Null, meaning no content intent, unless a subclass overrides this.
        return null;
    }

    /**
     * 判断是否启用
     * @return 是否启用
     */
    public abstract boolean isEnabled();

    /**
     * 判断是否为调试模式
     * @return 是否为调试模式
     */
    public abstract boolean isDebugMode();
    /**
     * 获取间隔时间
     */
    public int getIntervalMinutes() {
        // 24 * 60 = 1440 minutes, so the default interval is one day.
        return 24 * 60;
    }

    /**
     * @return 默认为true
     */
    public boolean isSticky() {
        return true;
    }

    /**
     * @return 默认为false
     */
    public boolean isOngoingAllowed() {
        return false;
    }
    /**
     * 获取消息列表key=keepalive_sdk_message_list
     */
    public String getMessageListKey() {
        // With no arguments the array is empty, and this instance is passed as the target, whereas
        // KeepAliveStarter's static calls pass null.
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = NotificationConfig.changeQuickRedirect;
        // 存在补丁时交由补丁处理
        if (PatchProxy.isSupport(params, this, redirect, 2781423)) {
            return (String) PatchProxy.accessDispatch(params, this, redirect, 2781423);
        }
        return "keepalive_sdk_message_list";
    }

    /**
     * @return 默认返回null
     */
    public String getMessageTitle(String content) {
        // The default ignores content and returns null for any input.
        return null;
    }
}
