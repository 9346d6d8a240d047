/*
 * Sends an event JSON string to a service in the same app through a short-lived binding. start
 * stores the string and binds. When the connection comes up, the binder's parse receives the
 * string and the connection is unbound right away. One lazily created instance holds both the
 * pending string and the binder, so a second start before the first connection arrives replaces
 * the string that gets sent.
 */
package com.meituan.android.common.holmes.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.meituan.android.common.holmes.Holmes;
import com.meituan.android.common.holmes.IHolmesBinder;

public class HolmesServiceManager {

    /**
     * The most recent string passed to start, read when the connection arrives.
     */
    private String jsonStr;
    private IHolmesBinder holmesBinder = null;
    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            holmesBinder = IHolmesBinder.Stub.asInterface(service);
            if (holmesBinder != null) {
                if (!TextUtils.isEmpty(jsonStr)) {
                    try {
                        holmesBinder.parse(jsonStr);
                    } catch (RemoteException ignored) {
                    }
                }
            }
            // Unbinds after every connection, even when the binder was null or parse threw, so the
            // service does not stay bound.
            unbindService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            holmesBinder = null;
        }
    };

    /**
     * The JVM creates INSTANCE during class initialization on the first getInstance call, which
     * makes creation lazy and thread-safe without locking.
     */
    private static class SubHolder {
        private static final HolmesServiceManager INSTANCE = new HolmesServiceManager();
    }

    private HolmesServiceManager() {
    }

    public static HolmesServiceManager getInstance() {
        return SubHolder.INSTANCE;
    }

    public void start(String eventJson) {
        if (TextUtils.isEmpty(eventJson)) {
            return;
        }
        this.jsonStr = eventJson;
        bindService();
    }

    private void bindService() {
        if (Holmes.getContext() == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("from_push", true);
        // The explicit class name and package limit the intent to the service component inside
        // this app.
        intent.setClassName(Holmes.getContext(), "com.meituan.android.common.holmes.service.HolmesService");
        intent.setPackage(Holmes.getContext().getPackageName());
        intent.setAction("com.meituan.android.holmes.intent.action.HOLMESERVICE");
        // BIND_AUTO_CREATE starts the service if it is not running; the outcome comes back later
        // through conn.
        Holmes.getContext().bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    private void unbindService() {
        if (Holmes.getContext() == null) {
            return;
        }
        try {
            // unbindService throws if conn is not currently bound; that exception is ignored.
            Holmes.getContext().unbindService(conn);
        } catch (Exception ignored) {

        }
    }
}
