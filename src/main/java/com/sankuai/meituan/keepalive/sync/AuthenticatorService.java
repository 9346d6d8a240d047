/*
 * Android service that creates an Authenticator in onCreate and gives every client that binds the
 * binder from that object's getIBinder.
 */
package com.sankuai.meituan.keepalive.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AuthenticatorService extends Service {

    public static ChangeQuickRedirect changeQuickRedirect;
    public Authenticator authenticator;


    @Override

    public void onCreate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15455473)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15455473);
            return;
        }
        super.onCreate();
        // onBind reads this field. Android calls onCreate before onBind, so the field is set by
        // the time a client binds.
        authenticator = new Authenticator(this);
    }

    @Override

    public IBinder onBind(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, 9829313)) {
            return (IBinder) PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, 9829313);
        }
        return authenticator.getIBinder();
    }
}
