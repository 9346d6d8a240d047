/*
 * Turns incoming push payloads into system notifications. handlePushMessage parses the JSON
 * message, may broadcast an order change, may start voice playback, and may drop the message.
 * Otherwise it passes title, text, url and channel info to dispatchPush. dispatchPush records an
 * analytics event, builds the tap Intent from the url scheme and calls postNotification.
 * postNotification gets its channel id from createChannelFromConfig and posts through
 * NotificationManager. showElephantPush is a second entry point for already-parsed messages and is
 * skipped while an activity is resumed.
 */
package com.meituan.phoenix.construction.push;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.meituan.android.phoenix.atom.common.model.PushType;
import com.meituan.android.phoenix.atom.order.OrderChangeBroadcaster;
import com.meituan.android.phoenix.atom.router.UriRouter;
import com.meituan.android.phoenix.atom.stack.ActivityStack;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.atom.utils.DateUtils;
import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.android.phoenix.atom.utils.LogUtils2;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class PushNotifier {
    /**
     * Every public method in this class passes this field to PatchProxy.isSupport first. When that
     * returns true, the call goes to accessDispatch, and the method's own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Posts a message whose fields are already split out, tagged as ELEPHANT_PUSH, and only while
     * the app is in the background.
     */
    public static void showElephantPush(Context context, String title, String txt, String audio,
                                        String url) {
        if (PatchProxy.isSupport(new Object[]{context, title, txt, audio, url}, null, changeQuickRedirect, 9588005)) {
            PatchProxy.accessDispatch(new Object[]{context, title, txt, audio, url}, null, changeQuickRedirect, 9588005);
            return;
        }
        if (ActivityStack.resumed) {
            // 如果用户当前处于前台，不用发通知
            return;
        }

        // On Android O and later this creates the "order" channel. dispatchPush is given null
        // channel info, so the notification itself is posted under channel id "IM".
        createOrderChannel(context);
        dispatchPush(context, title, txt, audio, url, PushType.ELEPHANT_PUSH, null);
    }

    public static void handlePushMessage(Context context, String pushMsg) {
        if (PatchProxy.isSupport(new Object[]{context, pushMsg}, null, changeQuickRedirect, 16105452)) {
            PatchProxy.accessDispatch(new Object[]{context, pushMsg}, null, changeQuickRedirect, 16105452);
            return;
        }
        try {
            String title;
            String content;
            String audio;
            String url;
            // Invalid JSON here, or in the nested "extra" string below, throws into the outer
            // catch, so no notification is shown.
            JSONObject topObj = new JSONObject(pushMsg);
            // "extra" holds JSON encoded as a string, not a nested object, so it is parsed a
            // second time.
            String extra = topObj.optString("extra", null);
            JSONObject extraObj = null;
            if (!TextUtils.isEmpty(extra)) {
                extraObj = new JSONObject(extra);
            }
            // This is true only when extra's "filter_msg" value is exactly the text "filter_msg".
            // Any other value, or a missing extra, leaves the message displayable.
            boolean filterMsg = extraObj != null && "filter_msg".equals(extraObj.optString("filter_msg", ""));
            PushType type = PushType.PUSH;
            // The test is a plain substring search over the whole raw message, so "peerUid"
            // appearing anywhere, even inside the extra text, picks this branch.
            if (pushMsg.contains("peerUid")) {
                // 大象push
                title = topObj.optString("title", null);
                content = topObj.optString("content", null);
                audio = topObj.optString("sound", null);
                url = topObj.optString("url", null);
                // This branch keeps a missing url as null, so dispatchPush posts the notification
                // with no tap action. It also skips the order and smart-reply checks.
                type = PushType.ELEPHANT_PUSH;
            } else {
                title = topObj.optString("title", null);
                content = topObj.optString("content", null);
                audio = topObj.optString("sound", null);
                url = topObj.optString("url", null);
                if (TextUtils.isEmpty(url)) {
                    // With no url, tapping opens the splash page. This value has the "iaphx"
                    // prefix, so dispatchPush takes the in-app branch for it.
                    url = "iaphx://app.example/splash";
                }
                if (extraObj != null) {
                    String pushType = extraObj.optString("type", null);
                    if (!TextUtils.isEmpty(pushType) && TextUtils.equals(pushType, "order")) {
                        // 通知刷新订单列表
                        LogUtils2.logWarn("PhxPush", "收到订单相关push，通知刷新: " + extra);
                        // The order broadcast runs before the smart-reply check below, so the
                        // order list is refreshed even when that message is then hidden.
                        handleOrderPush(context, extraObj);
                    }

                    String isSRPush = extraObj.optString("isSRPush", null);
                    if (!TextUtils.isEmpty(isSRPush) && TextUtils.equals(isSRPush, "true")) {
                        // 智能回复的消息不用展示
                        return;
                    }
                }
            }

            // Voice playback has its own try block, so a playback failure is logged and the
            // notification still goes out. It runs in both branches whenever extra has a non-empty
            // "audio_type".
            try {
                if (extraObj != null) {
                    String audio_type = extraObj.optString("audio_type");
                    String pushmsgid = topObj.optString("pushmsgid");
                    if (!TextUtils.isEmpty(audio_type)) {
                        PushVoicePlayer.getInstance().playPushVoice(context.getApplicationContext(), pushmsgid, extraObj);
                    }
                }
            } catch (Exception e) {
                LogUtils2.logWarn("PhxPush", e.getMessage());
            }

            // 只进行语音播报
            if (filterMsg) {
                LogUtils2.logWarn("PhxPush", "只进行语音播报，不展示通知");
                return;
            }

            String channelInfo = topObj.optString("channelInfo", null);
            // channelInfo is passed on as raw JSON text and parsed only in
            // createChannelFromConfig.
            dispatchPush(context, title, content, audio, url, type, channelInfo);
        } catch (Exception e) {
            LogUtils2.logWarn("PhxPush", e.getMessage());
        }
    }

    public static void handleOrderPush(Context context, JSONObject extraObj) {
        if (PatchProxy.isSupport(new Object[]{context, extraObj}, null, changeQuickRedirect, 15212727)) {
            PatchProxy.accessDispatch(new Object[]{context, extraObj}, null, changeQuickRedirect, 15212727);
            return;
        }
        // optLong returns -1 when "orderId" is missing or cannot be read as a number, and the
        // broadcast still goes out with that value.
        long orderId = extraObj.optLong("orderId", -1);
        OrderChangeBroadcaster.broadcastOrderChange(context, orderId);
    }

    public static void createOrderChannel(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 15696944)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 15696944);
            return;
        }
        // NotificationChannel exists only from API 26, so on older devices nothing is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PushNotifier.createNotificationChannel(context, "order", "咨询通知", "示例应用用户咨询消息通知", NotificationManager.IMPORTANCE_HIGH);
        }
    }

    public static void postNotification(Context context, String title, String text, String audio, Intent intent,
                                        String channelInfo) {
        if (PatchProxy.isSupport(new Object[]{context, title, text, audio, intent, channelInfo}, null, changeQuickRedirect, 1307225)) {
            PatchProxy.accessDispatch(new Object[]{context, title, text, audio, intent, channelInfo}, null, changeQuickRedirect, 1307225);
            return;
        }
        // The long from elapsedRealtime is cut down to its low 32 bits. Posts made at different
        // moments usually get different ids, so they stack instead of replacing one another.
        int id = Long.valueOf(SystemClock.elapsedRealtime()).intValue();
        Notification notification;
        // setChannelId below overrides the "order" id given to both Builder constructors, so the
        // channel actually used is the one returned here.
        String channelId = createChannelFromConfig(context, channelInfo);
        // With no intent the notification has no content intent. Tapping it only dismisses it,
        // through auto-cancel.
        if (intent == null) {
            // 点击传空的时候
            notification = new NotificationCompat.Builder(context, "order")
                    .setColor(context.getResources().getColor(R.color.phx_yellow_FECD0F))
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.phx_ic_logo_square_72))
                    .setSmallIcon(R.mipmap.phx_ic_logo_square_72)
                    .setContentTitle(title)
                    .setChannelId(channelId)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                    .setContentText(text)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setAutoCancel(true)
                    .build();
        } else {
            // The request code is the current time cast to int, so PendingIntents made at
            // different times are kept apart. FLAG_UPDATE_CURRENT only refreshes extras when two
            // codes collide.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) DateUtils.getNowMillis(), intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            notification = new NotificationCompat.Builder(context, "order")
                    .setColor(context.getResources().getColor(R.color.phx_yellow_FECD0F))
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.phx_ic_logo_square_72))
                    .setSmallIcon(R.mipmap.phx_ic_logo_square_72)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setChannelId(channelId)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setPriority(Notification.PRIORITY_MAX)
                    .build();
        }
        // DEFAULT_ALL turns on the default sound, vibration and lights. The audio argument is not
        // used when the notification is built.
        notification.defaults = Notification.DEFAULT_ALL;
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A failed notify is reported to analytics with the throwable's message instead of being
        // thrown to the push handler.
        try {
            nm.notify(id, notification);
        } catch (Throwable throwable) {
            AnalyticsHelper.sendClickByIdWithParams(context, R.string.phx_cid_custom,
                    R.string.phx_bid_group_custom_notify_error,
                    "reason", throwable.getMessage());
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    public static String createChannelFromConfig(Context context, String channelInfo) {
        if (PatchProxy.isSupport(new Object[]{context, channelInfo}, null, changeQuickRedirect, 6357297)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, channelInfo}, null, changeQuickRedirect, 6357297);
        }
        NotificationManager nm = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
        // "IM" is returned when channelInfo is empty, or when it fails to parse before the
        // assignment below.
        String channelId = "IM";
        if (!TextUtils.isEmpty(channelInfo)) {
            JSONObject object;
            try {
                object = new JSONObject(channelInfo);

                String id = object.optString("channelId", null);
                String name = object.optString("channelName", null);
                // optInt gives 0 when "importance" is absent. For example,
                // {"channelId":"chat","channelName":"Chat","importance":4} creates channel "chat"
                // at importance 4 and returns "chat".
                int importance = object.optInt("importance");
                // The returned id is the "channelId" the channel is created under, and is null
                // when "channelId" is absent.
                channelId = id;
                String des = object.optString("channelDesc", null);
                // @TargetApi only silences lint, so this runtime check is what keeps older devices
                // from touching NotificationChannel.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = new NotificationChannel(id, name, importance);
                    channel.setDescription(des);
                    channel.enableLights(true); //是否开启指示灯
                    channel.setLightColor(Color.GREEN); //指示灯颜色
                    channel.setShowBadge(true); //是否显示桌面图标角标
                    channel.setBypassDnd(true);
                    nm.createNotificationChannel(channel);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return channelId;
    }

    public static void dispatchPush(Context context, String title, String text, String audio, String url,
                                    PushType pushType, String channelInfo) {
        if (PatchProxy.isSupport(new Object[]{context, title, text, audio, url, pushType, channelInfo}, null, changeQuickRedirect, 15320445)) {
            PatchProxy.accessDispatch(new Object[]{context, title, text, audio, url, pushType, channelInfo}, null, changeQuickRedirect, 15320445);
            return;
        }
        // When both title and text are empty, the method returns before analytics is sent and
        // before anything is posted.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(text)) {
            return;
        }

        // 上报消息数据
        AnalyticsHelper.sendClickByIdWithParams(context, R.string.phx_cid_custom_android_ios,
                R.string.phx_bid_notify_notification,
                "title", title,
                "content", text,
                "source", pushType != null ? pushType.toString() : "");
        Intent intent;
        // Urls with the in-app scheme become ACTION_VIEW intents limited to this package, so only
        // this app's activities can resolve them.
        if (url != null && url.startsWith("iaphx")) {
            Uri uri = Uri.parse(url);
            intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage(context.getPackageName());
            if (TextUtils.equals(uri.getPath(), "/host/bill")) {
                // 若地址是H5账单页，则要替换掉原来的
                Bundle bundle = new Bundle();
                bundle.putString("url", DebugUtils.webHost + "/native/account/bill/list");
                bundle.putString("notitlebar", "0");
                intent.putExtras(bundle);
            }
            // The intent is resolved now, while the notification is built, so a link no activity
            // handles can be swapped out before posting.
            List<ResolveInfo> activies = context.getPackageManager().queryIntentActivities(intent, 0);
            if ((activies == null || activies.isEmpty())) {
                // If activities are already open, the unresolved intent is kept as it is. The
                // splash fallback applies only when the activity stack is empty.
                if (ActivityStack.getActivityCount() < 1) {
                    // 无可处理的页面且没有打开的页面时，拉起主页
                    uri = Uri.parse("iaphx://app.example/splash");
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                }
            }
            // setFlags replaces any flags already on the intent, so whichever intent was chosen
            // ends up with only CLEAR_TOP.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else if (url != null && url.startsWith("http")) {
            // Any http or https url opens through the in-app web intent from UriRouter, again
            // limited to this package.
            intent = UriRouter.buildWebIntent(url, "0");
            intent.setPackage(context.getPackageName());
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            // Other schemes and a null url both lead to a notification with no tap action.
            intent = null;
        }
        postNotification(context, title, text, audio, intent, channelInfo);
    }

    @TargetApi(Build.VERSION_CODES.O)
    public static void createNotificationChannel(Context context, String channelId, String channelName, String des, int importance) {
        if (PatchProxy.isSupport(new Object[]{context, channelId, channelName, des, importance}, null, changeQuickRedirect, 5418287)) {
            PatchProxy.accessDispatch(new Object[]{context, channelId, channelName, des, importance}, null, changeQuickRedirect, 5418287);
            return;
        }
        // If a channel with this id already exists, the platform updates only its name and
        // description. Importance and user settings made earlier stay as they were.
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        channel.setDescription(des);
        channel.enableLights(true); //是否开启指示灯
        channel.setLightColor(Color.GREEN); //指示灯颜色
        channel.setShowBadge(true); //是否显示桌面图标角标
        channel.setBypassDnd(true);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.createNotificationChannel(channel);
        }
    }

}
