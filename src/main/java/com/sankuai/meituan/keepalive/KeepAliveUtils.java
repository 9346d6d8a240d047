/*
 * Static helpers over the KeepAliveManager singleton: they read its config, location processor and
 * logger, and fall back to empty strings, false or a no-op when one is absent. The main path is
 * deduplication of push messages. Each checkX entry point calls isAlreadyReceived, which parses
 * msgUnionID from the JSON payload and matches it against a string set kept in shared preferences.
 * The set's entries have the form "id::millis" and are pruned by age on each call. The remaining
 * methods wrap logging and metrics so that callers need no null checks on the logger.
 */
package com.sankuai.meituan.keepalive;

import android.app.PendingIntent;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.android.common.locate.Locator;
import com.sankuai.meituan.keepalive.sniffer.SnifferLogger;
import com.sankuai.meituan.keepalive.util.ActivityTracker;
import com.sankuai.meituan.keepalive.util.SettingGuideStore;
import com.sankuai.meituan.keepalive.wrapper.DebugLogger;
import com.sankuai.meituan.keepalive.wrapper.KeepAliveLogger;
import com.sankuai.meituan.keepalive.wrapper.LocationProvider;
import com.sankuai.meituan.keepalive.wrapper.NotificationConfig;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class KeepAliveUtils {

    /**
     * Log tag for logInfo, logException and the JSON failure path; logInfoWithTag callers supply
     * their own tag.
     */
    private static final String TAG = "KeepAliveUtils";

    /**
     * Fixed key of the string set inside a preferences file whose name comes from the config's
     * getMessageListKey, so the file can vary while this key stays the same.
     */
    private static final String SETTING_KEY = "msg_list";

    /**
     * Whether polling jobs get an override deadline. A missing config counts as enabled, so it
     * stays on until a config explicitly turns it off.
     */
    public static boolean isOverrideDeadlineEnabled() {
        NotificationConfig keepAliveConfig = KeepAliveManager.getInstance().getConfig();
        return keepAliveConfig == null || keepAliveConfig.isEnabled();
    }

    public static String getConfigKey() {
        NotificationConfig keepAliveConfig = KeepAliveManager.getInstance().getConfig();
        return keepAliveConfig == null ? "" : keepAliveConfig.getChannelName();
    }

    public static String getConfigValue(String key) {
        NotificationConfig keepAliveConfig = KeepAliveManager.getInstance().getConfig();
        return keepAliveConfig == null ? "" : keepAliveConfig.getMessageTitle(key);
    }

    public static String getConfigText() {
        NotificationConfig keepAliveConfig = KeepAliveManager.getInstance().getConfig();
        return keepAliveConfig == null ? "" : keepAliveConfig.getChannelId();
    }

    public static PendingIntent getPendingIntent() {
        return KeepAliveManager.getInstance().getConfig().getContentIntent();
    }

    public static Locator getLocator() {
        LocationProvider processor = KeepAliveManager.getInstance().getProcessor();
        return processor != null ? processor.getLocator() : null;
    }

    /**
     * 从setting获取已经收到过的消息列表
     *
     * @param context Context
     * @return 已经收到过的消息列表
     */
    @NonNull
    public static Set<String> getReceivedMessages(Context context) {
        NotificationConfig keepAliveConfig = KeepAliveManager.getInstance().getConfig();
        Set<String> result = context
                .getSharedPreferences(keepAliveConfig.getMessageListKey(), Context.MODE_PRIVATE)
                .getStringSet(SETTING_KEY, null);
        // Returns a new HashSet because a set returned by getStringSet must not be modified in
        // place; callers add to and remove from this copy and then write it back whole.
        return result == null ? new HashSet<String>() : new HashSet<String>(result);
    }

    /**
     * 在列表中寻找以messegeUnionId为前缀的元素
     *
     * @param receivedMessages 列表
     * @param messegeUnionId   前缀
     * @return 找到true，否则false
     */
    public static boolean containsMessagePrefix(@NonNull Set<String> receivedMessages, String messegeUnionId) {
        // Entries are stored as "id::millis", so a prefix test finds an id whatever its timestamp;
        // any stored id that begins with the given string also counts as a match.
        for (String msg : receivedMessages) {
            if (msg.startsWith(messegeUnionId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * All the static synchronized methods lock KeepAliveUtils.class, so two pushes cannot
     * interleave the read-modify-write of the preference set. Returns true only when a config
     * exists, it is sticky, the payload has a msgUnionID and that id is already stored; a new id
     * is recorded as a side effect.
     */
    public static synchronized boolean isAlreadyReceived(Context context, String pushData, @PushType String pushFrom) {
        NotificationConfig keepAliveConfig = KeepAliveManager.getInstance().getConfig();
        if (keepAliveConfig == null) {
            logInfo("isAlreadyReceived keepAliveConfig is null");
            return false;
        }

        // not sticky, just returns false;
        if (!keepAliveConfig.isSticky()) {
            // With sticky off, nothing is recorded and every push counts as new.
            return false;
        }

        boolean exist = false;
        if (pushData != null && context != null) {
            String msgUnionID = "";
            boolean flag = false;

            try {
                JSONObject jsonObject = new JSONObject(pushData);
                // optString yields an empty string when the key is missing, so both an absent and
                // an empty id stop at the next check.
                msgUnionID = jsonObject.optString("msgUnionID");

                if (TextUtils.isEmpty(msgUnionID)) {
                    logInfo("isAlreadyReceived msgUnionID isEmpty");
                    return false;
                }

                String settingName = keepAliveConfig.getMessageListKey();
                Set<String> receivedMessages = getReceivedMessages(context);
                exist = containsMessagePrefix(receivedMessages, msgUnionID);
                if (!exist) {
                    // The current time is appended so that removeExpiredMessages can age the entry
                    // later, e.g. "abc::5000".
                    receivedMessages.add(msgUnionID + "::" + System.currentTimeMillis());
                    flag = true;
                    logInfoWithTag("push_received", "Push from : " + pushFrom + " message is new ,msgUnionID is  "+ msgUnionID);

                    KeepAliveUtils.logPushMessage("action_push_message", pushFrom, msgUnionID ,"1");
                } else {   //若收到消息，也记录埋点日志
                    KeepAliveUtils.logPushMessage("action_push_message", pushFrom, msgUnionID, "0");
                    logInfoWithTag("push_received", "Push from : " + pushFrom + " message is exist ,msgUnionID is  "+ msgUnionID);
                }

                // Pruning runs on every call. Example: an interval of 30 minutes gives 1,800,000
                // ms, and any entry stamped earlier than now minus that is dropped. The fresh
                // entry survives because its stamp is now.
                boolean deleteFaild = removeExpiredMessages(receivedMessages, TimeUnit.MINUTES.toMillis(keepAliveConfig.getIntervalMinutes()));

                // 有更改后再写setting
                if (flag || deleteFaild) {
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background; nothing is written when neither an addition nor a removal
                    // happened.
                    context.getSharedPreferences(settingName, Context.MODE_PRIVATE)
                            .edit()
                            .putStringSet(SETTING_KEY, receivedMessages)
                            .apply();
                }
            } catch (JSONException e) {
                SnifferLogger.logDetailedEventWithTag("keepalive", "remove_expired_msg_id", "remove_expired_msg_jsonexception", e.getMessage());
                KeepAliveUtils.logError(TAG, e);
                // A payload that is not valid JSON is treated as new and nothing is stored.
                return false;
            }

            logInfo("isAlreadyReceived exist:" + exist + " msgUnionID:" + msgUnionID);
        } else {
            logInfo("isAlreadyReceived pushData or context is null");
        }
        // Stays false when pushData or context is null.
        return exist;
    }

    public static synchronized boolean checkImPush(Context context, String pushData) {
        logInfoWithTag("push_received", "Push from IM.pushData: " + pushData);
        // "3" and "2" are the pushFrom values for IM and Shark; they reach only the log text and
        // the tagged event.
        return KeepAliveUtils.isAlreadyReceived(context, pushData, "3");
    }

    /**
     * 判断是否收到过消息，收到过返回true，否则false
     *
     * @param context  Context
     * @param pushData 推送内容的data域
     * @return 收到过返回true，否则false
     */
    public static synchronized boolean checkSharkPush(Context context, String pushData) {
        logInfoWithTag("push_received", "Push from Shark.pushData");
        return KeepAliveUtils.isAlreadyReceived(context, pushData, "2");
    }

    /**
     * 从历史记录中删除已经过期的消息记录
     *
     * @param receivedMessages   要过滤的历史消息列表
     * @param expirationDuration 间隔时间，毫秒
     * @return 返回是否有修改
     */
    public static boolean removeExpiredMessages(@NonNull Set<String> receivedMessages, long expirationDuration) {
        // Example: now 10,000 and duration 3,000 give a cutoff of 7,000, so "a::6999" is removed
        // and "b::7000" is kept.
        long expirationTime = System.currentTimeMillis() - expirationDuration;
        boolean modified = false;
        Iterator<String> iterator = receivedMessages.iterator();
        while (iterator.hasNext()) {
            try {
                if (Long.parseLong(iterator.next().split("::")[1]) < expirationTime) {
                    // Removing through the iterator avoids a ConcurrentModificationException while
                    // looping over the set.
                    iterator.remove();
                    modified = true;
                }
            } catch (Exception e) {
                // entries without a valid timestamp are kept
            }
        }
        return modified;

    }

    /**
     * With SOURCE retention and no declared values, the annotation is dropped at compile time and
     * only marks the intent of the pushFrom parameter.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PushType {
    }

    public static boolean isFlagOneEnabled() {
        LocationProvider processor = KeepAliveManager.getInstance().getProcessor();
        return processor != null && processor.isLocationEnabled();
    }

    public static boolean isFlagTwoEnabled() {
        LocationProvider processor = KeepAliveManager.getInstance().getProcessor();
        return processor != null && processor.isLocationAllowed();
    }

    public static boolean isFlagThreeEnabled() {
        LocationProvider processor = KeepAliveManager.getInstance().getProcessor();
        return processor != null && processor.isLocationReporting();
    }

    public static boolean isServiceRunning() {
        // Reports ActivityTracker.isLeavingApp() directly; no service state is checked.
        return ActivityTracker.isLeavingApp();
    }

    public static void logException(Throwable e) {
        logError(TAG, e);
    }

    public static void logInfo(String msg) {
        KeepAliveLogger logger = KeepAliveManager.getInstance().getNotifier();
        if (logger != null) logger.logInfo(TAG, msg);
    }

    public static void logInfoWithTag(String tag, String msg) {
        KeepAliveLogger logger = KeepAliveManager.getInstance().getNotifier();
        if (logger != null) logger.logInfo(tag, msg);
    }

    public static void logError(String tag, Throwable e) {
        KeepAliveLogger logger = KeepAliveManager.getInstance().getNotifier();
        if (logger != null) logger.logError(tag, e);
    }

    public static void logPushMessage(String tag, String... obs) {
        KeepAliveLogger logger = KeepAliveManager.getInstance().getNotifier();
        // Tagged events reach only a DebugLogger; any other logger drops them silently.
        if (logger != null && logger instanceof DebugLogger) ((DebugLogger) logger).logTagged(tag, obs);
    }

    public static void scheduleWakeup(int trafficCode, long interval) {
        KeepAliveLogger logger = KeepAliveManager.getInstance().getNotifier();
        if (logger != null) {
            try {
                // The polling time is updated only after the metric is logged without error.
                logger.logMetric(trafficCode, interval);
                SettingGuideStore.updatePollingTime();
            } catch (Exception e) {
                // Outside safe mode the exception propagates to the caller; in safe mode it is
                // only logged.
                if (!isSafeMode()) throw e;
                else logError(TAG, e);
            }
        }
    }

    /**
     * True when no config exists or debug mode is on; errors are then logged rather than thrown.
     */
    public static boolean isSafeMode() {
        NotificationConfig keepAliveConfig = KeepAliveManager.getInstance().getConfig();
        return keepAliveConfig == null || keepAliveConfig.isDebugMode();
    }

    public static String bytesToUtf8String(byte[] bytes) {
        String str;
        try {
            // A null array throws a NullPointerException, which is caught like any other failure,
            // so the caller gets null rather than an exception.
            str = new String(bytes, "utf-8");
        } catch (Exception e) {
            str = null;
        }
        return str;
    }
}
