/*
 * Bound service exposing an IHolmesBinder whose parse call forwards a URL to HolmesParser. Binding
 * is granted only to intents flagged as coming from push, and the service puts itself in the
 * foreground as soon as it is created.
 */
package com.meituan.android.common.holmes.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.Nullable;

import com.meituan.android.common.holmes.HolmesParser;
import com.meituan.android.common.holmes.IHolmesBinder;
import com.sankuai.common.utils.ServiceForegroundHelper;

public class HolmesService extends Service {
    private IHolmesBinder.Stub binder = new IHolmesBinder.Stub() {

        @Override
        public void parse(String url) throws RemoteException {
            HolmesParser.parse(url);
        }
    };

    public HolmesService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // A null intent, or one without a true "from_push" extra, gets null, which refuses the
        // bind; only from_push=true returns the binder.
        return intent == null ? null : intent.getBooleanExtra("from_push", false) ? binder : null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ServiceForegroundHelper.startForeground(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
