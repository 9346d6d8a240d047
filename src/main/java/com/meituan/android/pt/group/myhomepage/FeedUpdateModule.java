/*
 * Turns local broadcasts about feed and review changes into React Native device events for
 * JavaScript. The constructor registers a receiver with LocalBroadcastManager, and
 * onCatalystInstanceDestroy unregisters it. The static receiver holds the module only weakly, so
 * broadcasts that arrive after the module is collected do nothing. Each action maps to one of two
 * event names, and the feed id is the payload. Depending on the action, the id comes from a
 * parcelable field read by reflection, from a string extra, or from JSON in a "data" extra.
 */
package com.meituan.android.pt.group.myhomepage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

import org.json.JSONObject;

public class FeedUpdateModule extends ReactContextBaseJavaModule {

    public static final String MODULE_NAME = "UserReviewEvent";
    public static final String EMITTER_EVENT_UPDATE_FEED = "ugc.feeddetail.changed";
    public static final String EMITTER_EVENT_DEL_FEED = "ugc.feeddetail.changed.delete";

    public static final String ACTION_UPDATE_FEED = "com.dianping.UPDATEFEED";
    public static final String ACTION_REFRESH_REVIEW = "com.dianping.REVIEWREFRESH";
    public static final String ACTION_ADD_REVIEW = "com.dianping.action.ADDREVIEW";
    public static final String ACTION_UPDATE_ANONYMOUS_STATE = "com.dianping.UPDATEANONYSTATE";
    public static final String ACTION_DELETE_FEED = "com.dianping.REVIEWDELETE";

    /**
     * These are the values of the "type" extra on an update-feed broadcast that lead to an update
     * event. Any other value emits nothing, including the -1 default used when the extra is
     * absent.
     */
    public static final int DATA_TYPE_LIKE = 200;
    public static final int DATA_TYPE_ADD_COMMENT = 201;
    public static final int DATA_TYPE_DEL_COMMENT = 202;

    /**
     * registerBroadcast creates this at most once, and its null check stops a second call from
     * registering a second receiver.
     */
    public BroadcastReceiver broadcastReceiver;

    public ReactApplicationContext mContext;

    public FeedUpdateModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
        registerBroadcast();
    }

    private void registerBroadcast() {
        if (broadcastReceiver == null) {
            broadcastReceiver = new FeedBroadcastReceiver(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ACTION_UPDATE_FEED);
            intentFilter.addAction(ACTION_DELETE_FEED);
            intentFilter.addAction(ACTION_UPDATE_ANONYMOUS_STATE);
            intentFilter.addAction(ACTION_REFRESH_REVIEW);
            intentFilter.addAction(ACTION_ADD_REVIEW);

            if (mContext != null) {
                LocalBroadcastManager.getInstance(mContext).registerReceiver(broadcastReceiver, intentFilter);
            }
        }
    }

    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        // This unregisters from the same LocalBroadcastManager instance that was used to register.
        if (broadcastReceiver != null && mContext != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(broadcastReceiver);
        }
    }

    /**
     * Sends the feed id to JavaScript listeners of the given event name through
     * RCTDeviceEventEmitter. The id may be empty or null.
     */
    private void emitterFeedEvent(String event, String feedId) {
        mContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(event, feedId);
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }

    public static class FeedBroadcastReceiver extends BroadcastReceiver {

        /**
         * Held weakly so the receiver, once registered with the process-wide
         * LocalBroadcastManager, does not keep the module alive.
         */
        public WeakReference<FeedUpdateModule> moduleRef;

        public FeedBroadcastReceiver(FeedUpdateModule module) {
            moduleRef = new WeakReference<>(module);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            FeedUpdateModule module = null;
            if (moduleRef != null) {
                module = moduleRef.get();
            }

            if (module == null) {
                return;
            }

            if (ACTION_UPDATE_FEED.equals(action)) {
                int dataType = intent.getIntExtra("type", -1);
                // feedId stays empty in several cases: the model is missing, it has no field of
                // that name declared in its own class, the field cannot be read without
                // setAccessible, or the field holds null. The Throwable catch swallows each of
                // these failures.
                String feedId = "";
                Parcelable extra = intent.getParcelableExtra("feedModel");
                if (extra != null) {
                    // The feed model's feedId is read by reflection
                    try {
                        Class cls = extra.getClass();
                        Field field = cls.getDeclaredField("feedId");
                        feedId = field.get(extra).toString();
                    } catch (Throwable ignore) {
                    }
                }
                // An empty id suppresses the event entirely. For example, type 201 with feedId
                // "42" emits "ugc.feeddetail.changed" with "42", while type 203 or an empty id
                // emits nothing.
                if (!TextUtils.isEmpty(feedId)) {
                    switch (dataType) {
                        case DATA_TYPE_LIKE:
                        case DATA_TYPE_ADD_COMMENT:
                        case DATA_TYPE_DEL_COMMENT:
                            module.emitterFeedEvent(EMITTER_EVENT_UPDATE_FEED, feedId);
                            break;
                        default:
                    }
                }
            }
            else if (ACTION_DELETE_FEED.equals(action)) {
                // Unlike the update path, there is no empty check here, so a missing extra sends
                // null as the payload.
                module.emitterFeedEvent(EMITTER_EVENT_DEL_FEED, intent.getStringExtra("feedId"));
            }

            else if (ACTION_UPDATE_ANONYMOUS_STATE.equals(action)) {
                module.emitterFeedEvent(EMITTER_EVENT_UPDATE_FEED, intent.getStringExtra("feedId"));
            }

            else if (ACTION_REFRESH_REVIEW.equals(action) || ACTION_ADD_REVIEW.equals(action)) {
                // The "data" extra must be a JSON string whose key is the lowercase "feedid". The
                // event is still emitted, with an empty id, if the extra is absent, is not a
                // String, or is not valid JSON.
                String feedId = "";
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    Object object = bundle.get("data");
                    if (object instanceof String) {
                        try {
                            JSONObject jsonObject = new JSONObject((String) object);
                            feedId = jsonObject.optString("feedid");
                        } catch (Exception ignore) {}
                    }
                }
                module.emitterFeedEvent(EMITTER_EVENT_UPDATE_FEED, feedId);
            }
        }
    }

}
