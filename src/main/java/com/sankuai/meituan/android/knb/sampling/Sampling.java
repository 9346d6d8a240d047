/*
 * Holds process-wide sampling state in static fields: a random bucket, a list of user ids chosen
 * for reporting, and a service-worker switch. init fills them from SharedConfig, then starts a
 * SamplingTask that may refresh the stored values from the network. Before init runs, the getters
 * return 0 and false, and no user matches.
 */
package com.sankuai.meituan.android.knb.sampling;

import android.content.Context;
import android.text.TextUtils;

import com.dianping.titans.utils.SharedConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.Random;

public final class Sampling {
    static final String KEY_REPORT_USERS = "key_report_users";
    static final String KEY_SERVICE_WORKER_SWITCHER = "key_service_worker_switcher";
    private static final int LIMIT = 10;
    public static ChangeQuickRedirect changeQuickRedirect;
    private static boolean isServiceWorkerEnable = false;
    private static int sampling;
    private static List<Long> samplingUsers;

    public static void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 15220, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 15220, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // The bucket is drawn again on every init call and ranges from 0 to 9.
        sampling = new Random().nextInt(10);
        String sharedValue = SharedConfig.getSharedValue(context, KEY_REPORT_USERS);
        if (!TextUtils.isEmpty(sharedValue)) {
            samplingUsers = (List) new Gson().fromJson(sharedValue, new TypeToken<List<Long>>() {
            }.getType());
        }
        String sharedValue2 = SharedConfig.getSharedValue(context, KEY_SERVICE_WORKER_SWITCHER);
        if (!TextUtils.isEmpty(sharedValue2)) {
            try {
                // Boolean.parseBoolean yields true only for "true" in any letter case, so any
                // other non-empty stored value turns the switch off.
                isServiceWorkerEnable = Boolean.parseBoolean(sharedValue2);
            } catch (Exception unused) {
            }
        }
        // The switch is read only here: SamplingTask writes a new value to SharedConfig but not to
        // this field, so the change takes effect at the next init.
        new SamplingTask().init(context);
    }

    public static boolean isSamplingUser(long j) {
        if (PatchProxy.isSupport(new Object[]{new Long(j)}, null, changeQuickRedirect, true, 15221, new Class[]{Long.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Long(j)}, null, changeQuickRedirect, true, 15221, new Class[]{Long.TYPE}, Boolean.TYPE)).booleanValue();
        } else if (samplingUsers == null || samplingUsers.size() <= 0) {
            return false;
        } else {
            for (Long l : samplingUsers) {
                if (l.longValue() == j) {
                    return true;
                }
            }
            return false;
        }
    }

    public static int getSampling() {
        return sampling;
    }

    static void updateSamplingUsers(List<Long> list) {
        if (list != null) {
            samplingUsers = list;
        }
    }

    public static boolean isServiceWorkerEnable() {
        return isServiceWorkerEnable;
    }
}
