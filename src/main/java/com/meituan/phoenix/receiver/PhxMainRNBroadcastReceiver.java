/*
 * Receives broadcasts and passes the whole intent to FavourChangeHandler only when its action is
 * "com.zhenguo.favour.change.action". A null intent or any other action is ignored.
 */
package com.meituan.phoenix.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meituan.phoenix.guest.like.FavourChangeHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PhxMainRNBroadcastReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PhxMainRNBroadcastReceiver() {
        // The constructor has no work of its own. When PatchProxy reports a redirect for it,
        // accessDispatch runs in its place.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "af0e448eccd5ea847e6241b2edcf022e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "af0e448eccd5ea847e6241b2edcf022e", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A redirect for onReceive replaces the action check entirely.
        if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, "ee40e64471efde328321773b664d8460", 4611686018427387904L, new Class[]{Context.class, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, "ee40e64471efde328321773b664d8460", new Class[]{Context.class, Intent.class}, Void.TYPE);
        } else if (intent != null && TextUtils.equals(intent.getAction(), "com.zhenguo.favour.change.action")) {
            FavourChangeHandler.onFavourChanged(intent);
        }
    }
}
