/*
 * Supplies the device identifier for the monitoring base class. It prefers the union id that
 * UnionIdHandler holds locally, and falls back to the "dpid" string in the app's package-named
 * SharedPreferences. The constructor prepares the empty cache, the preferences and the context
 * that getUnionid later reads.
 */
package com.meituan.android.common.unionid.oneid.cat;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dianping.monitor.impl.MonitorService;
import com.meituan.android.common.unionid.UnionIdHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CatMonitorService extends MonitorService {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private String mUnionId;
    private SharedPreferences prefs;

    public CatMonitorService(Context context, int storeEnvironment) {
        super(context, storeEnvironment);
        if (PatchProxy.isSupport(new Object[]{context, new Integer(storeEnvironment)}, this, changeQuickRedirect, false, "2bf95ddbb74f3c4f53daaa861fa0fcd0", 4611686018427387904L, new Class[]{Context.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(storeEnvironment)}, this, changeQuickRedirect, false, "2bf95ddbb74f3c4f53daaa861fa0fcd0", new Class[]{Context.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Starting empty makes the first getUnionid call ask UnionIdHandler; once a non-empty id
        // is cached, later calls skip that lookup.
        this.mUnionId = "";
        // The preferences file is named after the package and opened in private mode (0); this
        // class only reads its "dpid" key.
        this.prefs = context.getSharedPreferences(context.getPackageName(), 0);
        this.mContext = context;
    }

    @Override
    public String getUnionid() {
        String dpid;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bd62808a78b977504e9c2049c8ea041a", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bd62808a78b977504e9c2049c8ea041a", new Class[0], String.class);
        }
        // The id is re-queried on every call while the cached value is still empty, so an id that
        // is stored locally later is still picked up.
        if (TextUtils.isEmpty(this.mUnionId)) {
            this.mUnionId = UnionIdHandler.getSingleInstance(this.mContext).getUnionIdFromLocal();
        }
        dpid = this.mUnionId;
        // Fall back to the stored dpid without caching it as the union id
        if (TextUtils.isEmpty(dpid)) {
            dpid = this.prefs.getString("dpid", null);
        }
        // Callers never get null: with no union id and no stored dpid, the result is the empty
        // string.
        if (dpid == null) {
            dpid = "";
        }
        return dpid;
    }
}
