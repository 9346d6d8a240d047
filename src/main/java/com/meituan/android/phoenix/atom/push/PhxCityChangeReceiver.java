/*
 * Listens for the city-change broadcast, reads the JSON string in its "data" extra and pulls out
 * cityId, which is only logged, and only when DebugUtils reports a debug build.
 */
package com.meituan.android.phoenix.atom.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class PhxCityChangeReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, 2558162)) {
            PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, 2558162);
            return;
        }
        // Other actions are ignored. A missing or malformed extra raises inside the try and is
        // absorbed by the catch, and an object without cityId gives 0.
        if ("com.zhenguo.select.city.change.action".equals(intent.getAction())) {
            try {
                String data = intent.getStringExtra("data");
                long cityId = new JSONObject(data).optLong("cityId", 0L);
                if (DebugUtils.isDebug()) {
                    Log.d("PhxCityChangeReceiver","receive:"+data+"  cityId:"+cityId);
                }
            } catch (Exception e) {

            }
        }
    }
}
