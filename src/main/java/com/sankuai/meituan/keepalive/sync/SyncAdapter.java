/*
 * Sync adapter whose onPerformSync returns at once without reading its arguments or writing to
 * syncResult, so each sync run for it ends immediately. SyncService creates the instance and
 * serves its binder.
 */
package com.sankuai.meituan.keepalive.sync;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SyncAdapter extends AbstractThreadedSyncAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    public SyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
        // Java requires the super call first, so the patch check runs after the platform
        // constructor. No return follows because nothing else is left in the body.
        if (PatchProxy.isSupport(new Object[]{context, new Byte(autoInitialize ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 12349148)) {
            PatchProxy.accessDispatch(new Object[]{context, new Byte(autoInitialize ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 12349148);
        }
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
    }
}
