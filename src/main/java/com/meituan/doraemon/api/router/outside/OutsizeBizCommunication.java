/*
 * Relays named actions between this SDK's EventRouter and two outside channels: in-process local
 * broadcasts and Titans JS handlers. publish() sends an action's data on both channels, tagged
 * with the source "doraemon$publish". subscribe() sets up one broadcast receiver and one JS host
 * per action, and both pass incoming messages to EventRouter.dispatch, skipping those carrying
 * that tag so a publish does not loop back. Subscriber names are tracked per action, and
 * unsubscribe() tears down an action's receiver and JS host once that action has no subscribers
 * left. Callers reach the object through getInstance(), and the methods that change the maps are
 * synchronized on it.
 */
package com.meituan.doraemon.api.router.outside;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.dianping.titans.js.JsHandlerFactory;
import com.dianping.titans.js.JsHost;
import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.meituan.doraemon.api.basic.AppEnvironment;
import com.meituan.doraemon.api.log.MCLog;
import com.meituan.doraemon.api.router.EventRouter;
import com.meituan.doraemon.api.thread.MainThreadPoster;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class OutsizeBizCommunication {
    /**
     * volatile makes the double-checked locking in getInstance() hand out only a fully constructed
     * object.
     */
    public static volatile OutsizeBizCommunication instance = null;
    /**
     * Holds at most one receiver per action, since subscribe() only registers a receiver when none
     * is stored yet.
     */
    public Map<String, BroadcastReceiver> broadcastReceivers;
    public Map<String, JsHost> jsHosts;
    /**
     * Maps each action to the names that subscribed to it; a missing or empty set is what lets
     * unsubscribe() release the action's channels.
     */
    public Map<String, Set<String>> subscribersByAction;
    public static ChangeQuickRedirect changeQuickRedirect;

    public OutsizeBizCommunication() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13014636)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13014636);
        } else {
            this.broadcastReceivers = new WeakHashMap(2);
            this.jsHosts = new WeakHashMap(2);
            this.subscribersByAction = new HashMap(2);
        }
    }

    public static OutsizeBizCommunication getInstance() {
        if (PatchProxy.isSupport(new Object[0], (Object) null, changeQuickRedirect, 12409798)) {
            return (OutsizeBizCommunication) PatchProxy.accessDispatch(new Object[0], (Object) null, changeQuickRedirect, 12409798);
        } else {
            if (instance == null) {
                synchronized (OutsizeBizCommunication.class) {
                    if (instance == null) {
                        instance = new OutsizeBizCommunication();
                    }
                }
            }

            return instance;
        }
    }

    /**
     * A null or empty action is ignored. Otherwise the data reaches both local broadcast listeners
     * and Titans JS handlers.
     */
    public void publish(String action, String data) {
        if (PatchProxy.isSupport(new Object[]{action, data}, this, changeQuickRedirect, 3248457)) {
            PatchProxy.accessDispatch(new Object[]{action, data}, this, changeQuickRedirect, 3248457);
        } else if (!TextUtils.isEmpty(action)) {
            final Intent i = new Intent(action);
            i.setPackage(AppEnvironment.getInstance().getContext().getPackageName());
            i.putExtra("data", data);
            // Marks the message as our own so the receivers below ignore it
            i.putExtra("source", "doraemon$publish");
            // LocalBroadcastManager delivers only within this process, and receivers set up by
            // subscribe() drop this intent because of its source tag.
            LocalBroadcastManager.getInstance(AppEnvironment.getInstance().getContext()).sendBroadcast(i);
            // The JS side gets the same action, data and tag as one JSON object.
            final JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("data", data);
                jsonObject.put("action", action);
                jsonObject.put("source", "doraemon$publish");
            } catch (JSONException ignored) {
                ;
            }

            // publishOnReceive is posted to the main thread rather than called on the publishing
            // thread.
            MainThreadPoster.post(new Runnable() {
                public void run() {
                    JsHandlerFactory.publishOnReceive(jsonObject);
                }
            });
        }
    }

    /**
     * Creates at most one JS host per action and registers it with JsHandlerFactory before caching
     * it. A second call for the same action does nothing.
     */
    public synchronized void subscribeJsHost(final String action) {
        if (PatchProxy.isSupport(new Object[]{action}, this, changeQuickRedirect, 1143906)) {
            PatchProxy.accessDispatch(new Object[]{action}, this, changeQuickRedirect, 1143906);
        } else if (!TextUtils.isEmpty(action)) {
            if (this.jsHosts != null) {
                if (this.jsHosts.get(action) == null) {
                    JsHost jsHost = new OutsideJsHost(null);
                    jsHost.subscribe(action, new BaseJsHandler() {
                        public void exec() {
                        }

                        public void jsCallback(JSONObject jsonObject) {
                            // A message {"action":"a"} for action "a" is dispatched as its whole
                            // JSON text, while {"action":"a","source":"doraemon$publish"} is
                            // skipped. Broadcasts, by contrast, dispatch only the "data" extra.
                            if (action.equals(jsonObject.optString("action")) && !"doraemon$publish".equals(jsonObject.optString("source"))) {
                                EventRouter.getInstance().dispatch(action, jsonObject.toString());
                            }

                        }
                    });
                    JsHandlerFactory.addJsHost(jsHost);
                    this.jsHosts.put(action, jsHost);
                }
            }
        }
    }

    /**
     * When the application context is null, no receiver is registered and an error is logged, but
     * the JS host and the subscriber name are still set up.
     */
    public synchronized void subscribe(final String action, final String subscriber) {
        if (PatchProxy.isSupport(new Object[]{action, subscriber}, this, changeQuickRedirect, 10628669)) {
            PatchProxy.accessDispatch(new Object[]{action, subscriber}, this, changeQuickRedirect, 10628669);
        } else if (!TextUtils.isEmpty(action)) {
            if (this.broadcastReceivers.get(action) == null) {
                Context appContext = AppEnvironment.getInstance().getContext();
                if (appContext != null) {
                    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
                        public void onReceive(Context context, Intent intent) {
                            if (action.equals(intent.getAction()) && !"doraemon$publish".equals(intent.getStringExtra("source"))) {
                                String data = intent.getStringExtra("data");
                                EventRouter.getInstance().dispatch(action, data);
                                MCLog.info("OutsizeBizCommunication", "BroadcastReceiver onReceive action = " + action);
                            }

                        }
                    };
                    LocalBroadcastManager.getInstance(appContext).registerReceiver(broadcastReceiver, new IntentFilter(action));
                    this.broadcastReceivers.put(action, broadcastReceiver);
                } else {
                    MCLog.error("OutsizeBizCommunication", "subscribe: appContext is null");
                }
            }

            this.subscribeJsHost(action);
            // An empty subscriber still opens both channels but is not recorded, so any later
            // unsubscribe() of the action finds no subscribers and closes them.
            if (!TextUtils.isEmpty(subscriber)) {
                Set<String> subscribers = this.subscribersByAction.get(action);
                if (subscribers == null) {
                    subscribers = new HashSet(1);
                    this.subscribersByAction.put(action, subscribers);
                }

                // Set semantics mean subscribing the same name twice records it once, so a single
                // unsubscribe() removes it.
                subscribers.add(subscriber);
            }

            MCLog.info("OutsizeBizCommunication", "subscribe：" + action + " BRSize = " + this.broadcastReceivers.size());
        }
    }

    public synchronized void unsubscribeAll(String subscriber) {
        if (PatchProxy.isSupport(new Object[]{subscriber}, this, changeQuickRedirect, 6395336)) {
            PatchProxy.accessDispatch(new Object[]{subscriber}, this, changeQuickRedirect, 6395336);
        } else if (!TextUtils.isEmpty(subscriber)) {
            // Iterate over a copy, unsubscribe modifies the map
            Iterator iterator = (new HashSet(this.subscribersByAction.keySet())).iterator();

            while (iterator.hasNext()) {
                String action = (String) iterator.next();
                // Each action is checked, so channels are released only where this subscriber was
                // the last name; actions that other names still hold keep their channels.
                this.unsubscribe(action, subscriber);
            }

            MCLog.info("OutsizeBizCommunication", "unsubscribe：BRSize = " + this.broadcastReceivers.size());
        }
    }

    /**
     * An empty subscriber removes nothing but still releases the action's channels if no
     * subscribers remain.
     */
    public synchronized void unsubscribe(String action, String subscriber) {
        if (PatchProxy.isSupport(new Object[]{action, subscriber}, this, changeQuickRedirect, 2304666)) {
            PatchProxy.accessDispatch(new Object[]{action, subscriber}, this, changeQuickRedirect, 2304666);
        } else if (!TextUtils.isEmpty(action)) {
            if (!TextUtils.isEmpty(subscriber)) {
                Set<String> subscribers = this.subscribersByAction.get(action);
                if (subscribers != null) {
                    subscribers.remove(subscriber);
                }
            }

            // Release the receiver and JS host once nobody listens to the action
            if (this.subscribersByAction.get(action) == null || this.subscribersByAction.get(action).isEmpty()) {
                // remove returns null when no receiver was ever registered, such as when
                // subscribe() found no application context, and then nothing is unregistered.
                BroadcastReceiver broadcastReceiver = this.broadcastReceivers.remove(action);
                if (broadcastReceiver != null) {
                    LocalBroadcastManager.getInstance(AppEnvironment.getInstance().getContext()).unregisterReceiver(broadcastReceiver);
                }

                if (this.jsHosts != null) {
                    JsHost jsHost = this.jsHosts.remove(action);
                    if (jsHost != null) {
                        jsHost.unsubscribe(action);
                    }
                }
            }

            MCLog.info("OutsizeBizCommunication", "unsubscribe：" + action + " BRSize = " + this.broadcastReceivers.size());
        }
    }
}
