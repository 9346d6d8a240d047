/*
 * Keeps at most one ConversationActivity reachable through a static weak reference, and finishes
 * the previous one whenever a new one is registered.
 */
package com.meituan.android.phoenix.imui.util;

import com.meituan.android.phoenix.imui.conversation.ConversationActivity;

import java.lang.ref.WeakReference;

/**
 * {@link com.meituan.android.phoenix.imui.conversation.ConversationActivity} 活动对象的容器
 */
public final class ConversationActivityHolder {

    public static WeakReference<ConversationActivity> activityRef;

    /**
     * 保持新的活动对象，同时丢弃旧的
     * 确保同一时刻最多只允许一个 {@link com.meituan.android.phoenix.imui.conversation.ConversationActivity}
     */
    public static void replaceActivity(ConversationActivity activity) {
        if (activityRef != null && activityRef.get() != null) {
            activityRef.get().finish();
        }
        // A weak reference does not stop a finished activity from being garbage collected, so
        // get() may later return null.
        activityRef = new WeakReference<>(activity);
    }

}
