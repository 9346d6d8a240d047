/*
 * Holds the process-wide keep-alive state in a lazily created singleton. The constructor starts a
 * background looper thread whose Handler backs post(). init() stores the application context,
 * notification config, logger and location provider, which other classes read back through the
 * getters. It also registers the optional screen receiver and the activity callbacks. With IM
 * options, it sets up the IM client, logs login results and wraps the caller's message listener so
 * that push payloads are filtered out; with a push config, it sets up shark push. The getters
 * return null until init() has run with a non-null context.
 */
package com.sankuai.meituan.keepalive;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.keepalive.sharkPush.SharkPushManager;
import com.sankuai.meituan.keepalive.sniffer.SnifferLogger;
import com.sankuai.meituan.keepalive.util.ActivityTracker;
import com.sankuai.meituan.keepalive.util.SettingGuideStore;
import com.sankuai.meituan.keepalive.wrapper.AppContext;
import com.sankuai.meituan.keepalive.wrapper.KeepAliveLogger;
import com.sankuai.meituan.keepalive.wrapper.LocationProvider;
import com.sankuai.meituan.keepalive.wrapper.NotificationConfig;
import com.sankuai.meituan.keepalive.wrapper.PushConfig;
import com.sankuai.xm.d;

import java.util.ArrayList;
import java.util.List;

public class KeepAliveManager {
    /**
     * Hook for PatchProxy: whenever isSupport reports a patch for a method, that patch's result is
     * used and the body below it is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned on the polling thread once its looper is ready, so it can still be null right after
     * construction; post() deals with that case.
     */
    private Handler pollingHandler;
    private Context appContext = null;
    private NotificationConfig config;
    private KeepAliveLogger notifier;
    private KeepAliveActivity.ScreenBroadcastReceiver screenReceiver;
    /**
     * Copied from the flag read in init(); screenReceiver is registered only when this is true.
     */
    private boolean screenReceiverRegistered = false;
    private static KeepAliveManager instance;
    /**
     * Set to true near the end of init(), even when the config check that follows fails.
     */
    private boolean sdkInitialized = false;
    private LocationProvider processor;
    private AppContext imOptions;
    private int sdkType;

    /**
     * Double-checked locking: the outer null check avoids taking the lock after the first call,
     * and the inner check stops two threads that both saw null from each creating an instance.
     */
    public static KeepAliveManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 5793054)) {
            return (KeepAliveManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 5793054);
        } else {
            if (instance == null) {
                synchronized (KeepAliveManager.class) {
                    if (instance == null) {
                        instance = new KeepAliveManager();
                    }
                }
            }
            return instance;
        }
    }

    private KeepAliveManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8049589)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8049589);
        } else {
            // A Handler needs the thread's looper, so it is built in onLooperPrepared on the new
            // thread rather than here; until that callback runs, pollingHandler stays null.
            new HandlerThread("polling") {
                @Override
                protected void onLooperPrepared() {
                    super.onLooperPrepared();
                    pollingHandler = new Handler(getLooper());
                }
            }.start();
        }
    }

    /**
     * 注册保活
     *
     * @param context              application context. must not be null
     * @param config               the keep alive notification
     */

    public void init(Context context, int type, @NonNull NotificationConfig config,
                     @NonNull KeepAliveLogger notifier, LocationProvider processor,
                     @Nullable AppContext imOptions, @Nullable PushConfig pushConfig) {
        if (PatchProxy.isSupport(new Object[]{context, type, config, notifier, processor, imOptions, pushConfig}, this, changeQuickRedirect, 7836380)) {
            PatchProxy.accessDispatch(new Object[]{context, type, config, notifier, processor, imOptions, pushConfig}, this, changeQuickRedirect, 7836380);
            return;
        }
        // With no context, nothing is stored and the IM and push setup is skipped, so every getter
        // keeps returning null.
        if (context == null) {
            KeepAliveUtils.logException(new Exception("context is null"));
            return;
        }

        // Keeps the application context, not the caller's, so this long-lived singleton holds no
        // reference to an Activity.
        appContext = context.getApplicationContext();
        SnifferLogger.initSdk(appContext);

        this.config = config;
        this.notifier = notifier;
        this.processor = processor;
        this.imOptions = imOptions;
        this.sdkType = type;
        notifier.logInfo("KeepAliveManager", "KeepAliveManager init");
        screenReceiverRegistered = KeepAliveUtils.isFlagTwoEnabled();
        if (screenReceiverRegistered) {
            screenReceiver = KeepAliveActivity.registerScreenBroadcastReceiver(appContext);
        }
        // KeepAliveActivity is excluded from tracking before the callbacks start reporting
        // activities.
        ActivityTracker.addIgnoredActivity(KeepAliveActivity.class.getName());
        // Requires the application context to be an Application instance, otherwise this cast
        // throws ClassCastException.
        ActivityTracker.registerActivityCallbacks((Application) context.getApplicationContext());
        if (imOptions != null) {
            d.getInstance().init(appContext, imOptions.getAppId(), imOptions.getNetworkSetting());
            // Only logs the outcome: result code 0 counts as success, and any other code is
            // reported together with the result message.
            com.sankuai.xm.login.LoginClient.getInstance().addLoginListener(new com.sankuai.xm.login.manager.LoginManager() {
                @Override
                public void onLoginResult(com.sankuai.xm.login.beans.LoginResult result) {
                    if (result.getCode() == 0) {
                        SnifferLogger.logModuleEvent("module_init", "type_im_auth_success");
                        KeepAliveUtils.logInfo("IM login SUCCESS");
                    } else {
                        SnifferLogger.logDetailedEventWithTag("keepalive", "module_init", "type_im_auth_failed", result.getMessage());
                        KeepAliveUtils.logInfo("IM login fail .ResultCode:" + result.getCode());
                    }
                }

                @Override
                public void a(int state, byte[] token) {

                }

                @Override
                public void b(long tempToken, int leftTimes) {

                }

                @Override
                public void c(int statusCode) {

                }

                @Override
                public void d(boolean newToken) {

                }
            });
            // The caller's own login manager, if given, is added as a second listener and gets the
            // same callbacks.
            final com.sankuai.xm.login.manager.LoginManager loginManager = imOptions.getLoginManager();
            if (null != loginManager) {
                com.sankuai.xm.login.LoginClient.getInstance().addLoginListener(loginManager);
            }
            final com.sankuai.xm.coredata.processor.base.MessageProcessor coreDataListener = imOptions.getMessageProcessor();
            if (null != coreDataListener) {
                // The caller's processor is not registered directly; this wrapper sits in front of
                // it and forwards a filtered list.
                d.getInstance().addMessageListener(new com.sankuai.xm.coredata.processor.base.MessageProcessor() {
                    @Override
                    public void onReceived(List<com.sankuai.xm.coredata.bean.b> messages, boolean encrypted) {
                        // Null or empty batches are passed through unchanged.
                        if (messages != null && messages.size() > 0) {
                            // 根据消息内容过滤 push 消息，命中的消息不再往下传递
                            List<com.sankuai.xm.coredata.bean.b> notifyMessages = new ArrayList<>(messages);
                            // Walks a copy from the end, so removing index i does not shift
                            // entries still to be visited. For example, with three messages of
                            // which only the last is a push, index 2 is removed and indices 1 and
                            // 0 stay valid. The caller's list is left untouched.
                            for (int i = notifyMessages.size() - 1; i >= 0; i--) {

                                // Null entries stay in the forwarded list; only non-null messages
                                // whose ext bytes decode to content that checkImPush matches are
                                // dropped.
                                if (notifyMessages.get(i) != null) {
                                    byte[] ext = notifyMessages.get(i).getExt();
                                    String content = KeepAliveUtils.bytesToUtf8String(ext);
                                    if (KeepAliveUtils.checkImPush(appContext, content)) {
                                        notifyMessages.remove(i);
                                    }
                                }
                            }
                            // Forwarded even when every message was filtered out, so the listener
                            // may receive an empty list.
                            coreDataListener.onReceived(notifyMessages, encrypted);
                        } else {
                            coreDataListener.onReceived(messages, encrypted);
                        }
                    }

                    @Override
                    public void onError(int errorCode, com.sankuai.xm.coredata.bean.b message) {
                        coreDataListener.onError(errorCode, message);
                    }
                });
            }
        }

        // Shark push is initialized before its topics are registered, and both calls use the same
        // application context.
        if (pushConfig != null) {
            SharkPushManager.getInstance().init(
                    appContext,
                    pushConfig.getAppId(),
                    pushConfig.getPushToken(),
                    pushConfig.isPushEnabled(),
                    pushConfig.isBackgroundPush());
            SharkPushManager.getInstance().registerPush(appContext,
                    pushConfig.getTopics(),
                    pushConfig.getPushSetting());
        }


        sdkInitialized = true;
        // notifier was already dereferenced by logInfo above, so reaching this line means it is
        // non-null and config alone decides the branch.
        if (config != null && notifier != null) {
            notifier.flush();
            SnifferLogger.logModuleEvent("module_init", "type_init_sdk_success");
        } else {
            SnifferLogger.logTaggedEvent("keepalive", "module_init", "type_init_sdk_failed");
        }
        // An exception from scheduling the task is recorded as a tracking event and swallowed, so
        // init() does not fail at this step.
        try {
            initSdk();
        } catch (Exception e) {
            SnifferLogger.logTaggedEvent("keepalive", "module_init", "get_app_time");
        }
    }

    /**
     * Runs the task on the polling thread. If the handler is not ready yet, the RuntimeException
     * is thrown unless isSafeMode() is true; then it is only logged and the runnable is
     * dropped.
     */
    public void post(Runnable runnable) {
        if (PatchProxy.isSupport(new Object[]{runnable}, this, changeQuickRedirect, 10584994)) {
            PatchProxy.accessDispatch(new Object[]{runnable}, this, changeQuickRedirect, 10584994);
            return;
        }
        if (pollingHandler != null) {
            pollingHandler.post(runnable);
        } else {
            RuntimeException e = new RuntimeException("PollingHandler is null");
            // isSafeMode() is read on every call, so whether a missing handler is fatal can change
            // at runtime.
            if (!KeepAliveUtils.isSafeMode())
                throw e;
            else
                KeepAliveUtils.logError("KeepAliveManager", e);
        }
    }


    /**
     * Hands a task to the IM thread pool that reads the duration stored by SettingGuideStore and
     * logs it as the SDK init action; the caller's thread only queues the task.
     */
    private void initSdk() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1957818)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1957818);
            return;
        }
        com.sankuai.xm.threadpool.scheduler.ThreadPoolScheduler.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String actionTime = SettingGuideStore.getActionDuration();
                KeepAliveUtils.logPushMessage("action_init_SDK", actionTime);
            }
        });
    }

    /**
     * Null until init() has run with a non-null context.
     */
    public Context getContext() {
        return this.appContext;
    }

    @Nullable
    public KeepAliveLogger getNotifier() {
        return this.notifier;
    }

    public NotificationConfig getConfig() {
        return config;
    }


    public LocationProvider getProcessor() {
        return processor;
    }

}
