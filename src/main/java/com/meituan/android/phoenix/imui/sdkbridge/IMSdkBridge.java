/*
 * Wraps one process-wide IMClient behind a lazily created singleton and exposes connection,
 * session, message and voice operations as thin calls on it. init runs once under the instance
 * lock. It takes the application context, sets up the client and its listeners through initClient,
 * and schedules initAsync on a thread pool to set the data folder, app id and timeout and to hand
 * the two observer objects to ImuiManager's config. It then registers a time and timezone
 * receiver, applies per-chat-type settings and sets initialized last. isConnected, flush,
 * setSessionProperty and updateNickName check isInitialized first; most other methods use imClient
 * directly, and imClient stays null until init has run.
 */
package com.meituan.android.phoenix.imui.sdkbridge;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.android.phoenix.atom.utils.LogUtils2;
import com.meituan.android.phoenix.imui.ImuiManager;
import com.meituan.android.phoenix.imui.constant.SessionCodes;
import com.meituan.android.phoenix.imui.observable.ChatStateListener;
import com.meituan.android.phoenix.imui.observable.MessageHandler;
import com.meituan.android.phoenix.imui.util.ImLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.util.StorageUtils;
import com.sankuai.xm.base.util.m;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.message.bean.XmMessage;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class IMSdkBridge {

    /**
     * Consulted by every PatchProxy.isSupport check in this class. When it reports a match for a
     * method's id, that method's body is skipped and the call goes to PatchProxy.accessDispatch
     * instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so that the double-checked locking in getInstance never lets another thread see a
     * partly constructed object.
     */
    public static volatile IMSdkBridge instance;

    /**
     * Null until initClient assigns IMClient.getInstance() during init.
     */
    public IMClient imClient;
    /**
     * The application context stored by init; the background task in initAsync reads it when it
     * runs, not when it is scheduled.
     */
    public Context appContext;
    /**
     * Written inside synchronized init and read under the same monitor by isInitialized.
     */
    public boolean initialized;
    /**
     * Created on the first registerTimeReceiver call and reused afterwards, so only one receiver
     * object ever exists.
     */
    public IMKitReceiver receiver;
    /**
     * Both observer objects are created here and handed to ImuiManager's config by initAsync.
     */
    public MessageHandler eventObservable;
    public ChatStateListener stateObservable;

    public IMSdkBridge() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8199656)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8199656);
            return;
        }
        // Only init sets this back to true; nothing in this class clears it again.
        initialized = false;
        eventObservable = new MessageHandler() {
        };
        stateObservable = new ChatStateListener() {
        };
    }

    public static IMSdkBridge getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 12831986)) {
            return (IMSdkBridge) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 12831986);
        }
        // The unsynchronized check skips the lock once the instance exists. The second check
        // inside the lock stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (IMSdkBridge.class) {
                if (instance == null) {
                    instance = new IMSdkBridge();
                }
            }
        }
        return instance;
    }

    //region 跟连接相关的
    public boolean isInitialized() {
        // Locks the same monitor as synchronized init, so a caller blocks while init runs and then
        // sees its final value.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1663522)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1663522);
        }
        synchronized (this) {
            return initialized;
        }
    }

    public boolean isConnected() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16242147)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16242147);
        }
        // The && short-circuit means getLink is reached only after init, when imClient is set.
        return isInitialized() && imClient.getLink().isConnected();
    }

    /**
     * 获取用户的appkey
     *
     * @return appkey String
     */
    public String getAppKey() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4602708)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4602708);
        }
        // There is no initialized check here, so calling this before init dereferences a null
        // imClient.
        return imClient.getAppKey(3);
    }

    public void setTag(String tag) {
        if (PatchProxy.isSupport(new Object[]{tag}, this, changeQuickRedirect, 2286570)) {
            PatchProxy.accessDispatch(new Object[]{tag}, this, changeQuickRedirect, 2286570);
            return;
        }
        imClient.setTag(tag);
    }
    //endregion 跟连接相关的

    //region 跟会话相关的
    public void getUnreadCount(com.sankuai.xm.im.ImCallback<Integer> callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, 14995432)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, 14995432);
            return;
        }
        // The count arrives later through callback, not as a return value.
        imClient.getUnreadCount((short) -1, callback);
    }

    public void flush() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13454661)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13454661);
            return;
        }
        // Before init, flush silently does nothing.
        if (!isInitialized()) {
            return;
        }
        imClient.getLink().flush();
    }
    //endregion 跟会话相关的

    //region 跟客户端相关的
    public synchronized void init(Context context, short server, long appId, String appKey, com.sankuai.xm.network.setting.EnvType networkSetting) {
        if (PatchProxy.isSupport(new Object[]{context, server, appId, appKey, networkSetting}, this, changeQuickRedirect, 2308034)) {
            PatchProxy.accessDispatch(new Object[]{context, server, appId, appKey, networkSetting}, this, changeQuickRedirect, 2308034);
            return;
        }
        // Repeated calls only log a warning, so the context and settings from the first successful
        // call stay in effect.
        if (initialized) {
            ImLogger.logWarning("IMKit has init");
            return;
        }

        // A null context returns without setting initialized, so a later call with a real context
        // can still initialize.
        if (context == null) {
            return;
        }

        // The singleton keeps the application-wide context rather than the caller's own context.
        appContext = context.getApplicationContext();

        com.sankuai.xm.monitor.d.setEnabled(true);
        com.sankuai.xm.monitor.d.setAppKey(appKey);

        // initClient must come before initAsync because the background task reads imClient. If
        // imClient were still null there, the task would skip the folder, app id and timeout
        // settings.
        initClient(appContext, appId, networkSetting, server, appKey);

        // Runs on the thread pool. When init returns, initialized is true even though the data
        // folder and app id may not be set yet.
        initAsync(appId);

        registerTimeReceiver(appContext);

        // Peer, public and group chats each get Setting(1000); the whole map is passed to
        // applyConfig in one call.
        Map<com.sankuai.xm.im.ChatTypeConfig.ChatType, com.sankuai.xm.im.ChatTypeConfig.Setting> configMap = new HashMap<>();
        configMap.put(com.sankuai.xm.im.ChatTypeConfig.ChatType.PEER_CHAT, new com.sankuai.xm.im.ChatTypeConfig.Setting(1000));
        configMap.put(com.sankuai.xm.im.ChatTypeConfig.ChatType.PUB_CHAT, new com.sankuai.xm.im.ChatTypeConfig.Setting(1000));
        configMap.put(com.sankuai.xm.im.ChatTypeConfig.ChatType.GROUP_CHAT, new com.sankuai.xm.im.ChatTypeConfig.Setting(1000));
        applyConfig(configMap);
        // Set last, so if an earlier step throws, this flag stays false and a later init call runs
        // all the steps again.
        initialized = true;
    }

    /**
     * Public, so callers can replace the per-chat-type map that init applied.
     */
    public void applyConfig(Map<com.sankuai.xm.im.ChatTypeConfig.ChatType, com.sankuai.xm.im.ChatTypeConfig.Setting> configMap) {
        if (PatchProxy.isSupport(new Object[]{configMap}, this, changeQuickRedirect, 10660779)) {
            PatchProxy.accessDispatch(new Object[]{configMap}, this, changeQuickRedirect, 10660779);
            return;
        }
        com.sankuai.xm.im.ChatTypeConfig.setConfig(configMap);
    }

    public synchronized void logoff() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10615621)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10615621);
            return;
        }
        try {
            // Any exception is logged and swallowed, including the null imClient case before init.
            // If K1 throws, logoff is not reached. initialized is left as it is, so a later init
            // call still returns early.
            imClient.K1();
            imClient.logoff();
        } catch (Exception e) {
            ImLogger.logInfo("MessageTransferManager.logoff, ex=" + e.getMessage());
        }
    }

    public synchronized void setConfig(String key, String value) {
        if (PatchProxy.isSupport(new Object[]{key, value}, this, changeQuickRedirect, 8929630)) {
            PatchProxy.accessDispatch(new Object[]{key, value}, this, changeQuickRedirect, 8929630);
            return;
        }
        imClient.connect(key, value);
    }
    //endregion 跟客户端相关的

    //region 跟消息相关的
    public int sendMessage(XmMessage message, boolean isOffline) {
        if (PatchProxy.isSupport(new Object[]{message, new Byte(isOffline ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 14674345)) {
            return (int) PatchProxy.accessDispatch(new Object[]{message, new Byte(isOffline ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 14674345);
        }
        // The message must be non-null; getMsgType is called on it before anything else.
        int type = message.getMsgType();
        // these message types are sent through the media path
        boolean isMedia = type == 2 || type == 3 || type == 4 || type == 8;
        // Types 2, 3, 4 and 8 are cast to MediaMessage, so messages of those types must be
        // MediaMessage instances. Each send gets a new callback, so its results are posted to the
        // main thread.
        return isMedia ? imClient.sendMediaMessage((com.sankuai.xm.im.message.bean.MediaMessage) message, isOffline, new MainThreadSendCallback()) : imClient.sendMessage(message, isOffline, new MainThreadSendCallback());
    }

    public void setSessionProperty(String sessionId, String ext) {
        if (PatchProxy.isSupport(new Object[]{sessionId, ext}, this, changeQuickRedirect, 1269147)) {
            PatchProxy.accessDispatch(new Object[]{sessionId, ext}, this, changeQuickRedirect, 1269147);
            return;
        }
        // Before init the property is dropped without any error.
        if (!isInitialized()) {
            return;
        }
        imClient.getLink().setSessionProperty(sessionId, ext);
    }
    //endregion 跟消息相关的

    //region 其他
    public final String getExternalPath(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 3668430)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 3668430);
        }

        // Android returns null from getExternalFilesDir when shared storage is unavailable.
        // getPath on that null throws, and the catch falls back to the internal files directory.
        String result;
        try {
            result = context.getExternalFilesDir(null).getPath();
        } catch (Exception ex) {
            result = context.getFilesDir().getPath();
        }
        return result;
    }

    /**
     * The Runnable reads imClient, appContext and the two observers when it runs on the
     * scheduler's thread, not when it is scheduled.
     */
    public final void initAsync(final long appId) {
        if (PatchProxy.isSupport(new Object[]{appId}, this, changeQuickRedirect, 15230269)) {
            PatchProxy.accessDispatch(new Object[]{appId}, this, changeQuickRedirect, 15230269);
            return;
        }
        com.sankuai.xm.threadpool.scheduler.ThreadPoolScheduler.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                if (imClient != null) {
                    // initImFolder creates the folder on this background thread, so the disk
                    // access stays off the caller's thread.
                    imClient.setDataFolder(initImFolder(appContext));
                    imClient.setAppId(appId);
                    // 60 * 1000 evaluates to 60000; the same value is passed to setMode below.
                    imClient.setTimeout(60 * 1000);
                }
                if (appContext != null) {
                    LogUtils2.logWarn("phoenix_im", m.getDeviceInfo(appContext));
                }
                //设置mediator
                ImuiManager.getInstance().getConfig().getConfig().setMode(60 * 1000);
                // These two resets run even when imClient is null, so ImuiManager's config always
                // receives both observers.
                ImuiManager.getInstance().getConfig().getConfig().resetActions(eventObservable);
                ImuiManager.getInstance().getConfig().getConfig().resetOptions(stateObservable);
            }
        });
    }

    public double getFreeSpace() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1220306)) {
            return (double) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1220306);
        }
        return imClient.getRecordLevel();
    }

    public int getVoicemailCount(com.sankuai.xm.base.voicemail.VoicemailRecordListener voicemail) {
        if (PatchProxy.isSupport(new Object[]{voicemail}, this, changeQuickRedirect, 10570547)) {
            return (int) PatchProxy.accessDispatch(new Object[]{voicemail}, this, changeQuickRedirect, 10570547);
        }
        return imClient.startRecordVoice(voicemail);
    }

    /**
     * pause and resume call imClient with no initialized check, so they need init to have run
     * first.
     */
    public void pause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9430934)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9430934);
            return;
        }
        imClient.i2();
    }

    public void resume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8726068)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8726068);
            return;
        }
        imClient.j2();
    }

    public void updateNickName(String nickName) {
        // Before init there is no client to tell; the name is set again at the next login.
        if (isInitialized()) {
            imClient.setNickName(nickName);
        }
    }

    /**
     * Neither this method nor stopVoicePlay has a PatchProxy check or an initialized check; both
     * need imClient to be set.
     */
    public void notifySpeakerphoneChanged(boolean speakerOn, boolean immediately) {
        imClient.setSpeakerphone(speakerOn, immediately);
    }

    public void stopVoicePlay() {
        imClient.stopPlayVoiceMail();
    }

    public void disconnect() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1460613)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1460613);
            return;
        }
        imClient.disconnect();
    }

    public void setActive(boolean isActive, boolean isImmediate) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isActive ? (byte) 1 : (byte) 0), new Byte(isImmediate ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 14914267)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isActive ? (byte) 1 : (byte) 0), new Byte(isImmediate ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 14914267);
            return;
        }
        // Both flags are forwarded unchanged.
        imClient.setActive(isActive, isImmediate);
    }

    /**
     * A single IMClientListenerImpl is registered for all five listener kinds, so one object
     * receives every one of those callbacks. The debug tag is set only when DebugUtils reports a
     * debug build.
     */
    public final void initClient(Context appContext, long appId, com.sankuai.xm.network.setting.EnvType networkSetting, short server, String appKey) {
        if (PatchProxy.isSupport(new Object[]{appContext, appId, networkSetting, server, appKey}, this, changeQuickRedirect, 5797232)) {
            PatchProxy.accessDispatch(new Object[]{appContext, appId, networkSetting, server, appKey}, this, changeQuickRedirect, 5797232);
            return;
        }
        // Stores the shared client in the field before the calls below configure it.
        imClient = IMClient.getInstance();
        imClient.init(appContext, server, appKey, networkSetting, appId, (short) -1);
        imClient.e2(true);
        // The connect listener gets the application context that init passed in.
        imClient.setConnectListener(new ImConnectListener(appContext));
        IMClientListenerImpl impl = new IMClientListenerImpl();
        imClient.registerChannelMessageListener((short) -1, impl);
        imClient.registerSessionsChangeListener((short) -1, impl);
        imClient.registerMessageStatusListener((short) -1, impl);
        imClient.registerDataSyncStatusListener(impl);
        imClient.registerMediaDownloadListener(impl);
        // The chat types from SessionCodes become the client's channel white list.
        Set<Short> specialSet = SessionCodes.getSpecialChatTypes();
        imClient.setChannelWhiteList(specialSet);
        if (DebugUtils.isDebug()) {
            String tag = DebugUtils.tag;
            imClient.setDebugTag(tag);
        }
    }

    public final void registerTimeReceiver(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 14063281)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 14063281);
            return;
        }
        // A null context returns without touching receiver.
        if (context == null) {
            return;
        }

        try {
            // On a repeat call the existing receiver is unregistered before it is registered
            // again, so it is never registered twice.
            if (receiver != null) {
                context.unregisterReceiver(receiver);
            } else {
                receiver = new IMKitReceiver();
            }
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            filter.addAction(Intent.ACTION_TIME_CHANGED);
            // Any exception, including one from unregistering, is swallowed. If unregistering
            // throws, this registration is skipped.
            context.registerReceiver(receiver, filter);
        } catch (Exception e) {
        }
    }

    public final String initImFolder(Context appContext) {
        if (PatchProxy.isSupport(new Object[]{appContext}, this, changeQuickRedirect, 2410670)) {
            return (String) PatchProxy.accessDispatch(new Object[]{appContext}, this, changeQuickRedirect, 2410670);
        }
        String phoenixFolderRoot;
        // The external path is used only when StorageUtils.getExternalStorageState reports
        // "mounted". The result always ends in a separator, e.g. <files dir>/phoenix/im/.
        if ("mounted".equals(StorageUtils.getExternalStorageState(appContext))) {
            phoenixFolderRoot = getExternalPath(appContext) + File.separator + "phoenix" + File.separator + "im" + File.separator;
        } else {
            phoenixFolderRoot = appContext.getFilesDir() + File.separator + "phoenix" + File.separator + "im" + File.separator;
        }

        // A failed mkdirs is only logged; the path is still returned and used as the data folder.
        File phoenixFolder = new File(phoenixFolderRoot);
        if (!phoenixFolder.exists()) {
            if (!phoenixFolder.mkdirs()) {
                ImLogger.logInfo("IMSdkBridge.initPath, mkdirs failed ,path=" + phoenixFolderRoot);
            }
        }
        // Logged at warning level on every call, so the chosen folder shows up in the logs.
        ImLogger.logWarning("IMSdkBridge.initPath, imFolder=" + phoenixFolderRoot);
        return phoenixFolderRoot;
    }

    //endregion 其他
}
