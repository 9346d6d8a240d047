package com.meituan.android.mgc.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Process;

import com.meituan.android.mgc.utils.log.Logger2;

/**
 * The service of a game process: each subclass is declared in a process of its own, so a game runs
 * apart from the app, and the process lives while the app is bound to or has started its service.
 */
public class MGCBaseService extends Service {

    public final IBinder binder = new GameProcessBinder();

    @Override
    public void onCreate() {
        super.onCreate();
        Logger2.info(getClass().getSimpleName(), "onCreate, pid = " + Process.myPid());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger2.info(getClass().getSimpleName(), "onStartCommand, startId = " + startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger2.info(getClass().getSimpleName(), "onBind");
        return binder;
    }

    @Override
    public void onDestroy() {
        Logger2.info(getClass().getSimpleName(), "onDestroy");
        super.onDestroy();
    }

    /** What a caller bound to the game process gets: the process's id. */
    public class GameProcessBinder extends Binder {
        public int getPid() {
            return Process.myPid();
        }
    }
}
