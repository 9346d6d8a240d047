/*
 * Adapts the base monitor service for Picasso. obtain hands out one shared instance held in
 * InstanceHolder, built on first use from the application context and an app id mapped by
 * getAppId. getUnionid supplies the id the base service asks for: it takes it from the local store
 * when it can, and otherwise starts an asynchronous fetch whose callback stores the result in
 * unionId for later calls. reportPv forwards its five arguments into pv4 and fills the remaining
 * slots with zeros and nulls.
 */
package com.dianping.picassoclient.monitor;

import android.content.Context;
import android.text.TextUtils;

import com.dianping.monitor.impl.BaseMonitorService;
import com.dianping.picasso.PicassoEnvironment;
import com.meituan.android.common.unionid.oneid.OneIdHandler;
import com.meituan.android.common.unionid.oneid.cache.IOneIdCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PicassoMonitor extends BaseMonitorService {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String unionId;

    /**
     * Holds the shared instance; getInstance returns null until setInstance has been called once.
     */
    public static class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static PicassoMonitor instance;

        public static PicassoMonitor getInstance() {
            return instance;
        }

        public static PicassoMonitor setInstance(PicassoMonitor picassoMonitor) {
            instance = picassoMonitor;
            return picassoMonitor;
        }
    }

    public PicassoMonitor(Context context, int i) {
        super(context, i);
        Object[] objArr = {context, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect = PicassoMonitor.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6314587)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6314587);
            return;
        }
        this.unionId = "";
    }

    /**
     * Returns the stored instance when there is one, so later calls ignore their context.
     * Otherwise it builds one from the application context, not the caller's context, and stores
     * it before returning.
     */
    public static PicassoMonitor obtain(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = PicassoMonitor.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 14096879)) {
            return (PicassoMonitor) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 14096879);
        } else if (InstanceHolder.getInstance() != null) {
            return InstanceHolder.getInstance();
        } else {
            PicassoMonitor picassoMonitor = new PicassoMonitor(context.getApplicationContext(), getAppId(context));
            InstanceHolder.setInstance(picassoMonitor);
            return picassoMonitor;
        }
    }

    @Override
    public String getUnionid() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PicassoMonitor.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9581044)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9581044);
        }
        // init runs on every call, before either lookup.
        OneIdHandler instance = OneIdHandler.getInstance(PicassoEnvironment.globalContext);
        instance.init();
        if (TextUtils.isEmpty(this.unionId)) {
            this.unionId = instance.getOneIdFromLocal();
        }
        // When both the cached field and the local store are empty, the fetch is only started
        // here. This call still returns an empty string, and a later call sees the value once the
        // callback has set it.
        if (TextUtils.isEmpty(this.unionId)) {
            instance.getOneId(new IOneIdCallback() {
                public void call(String str) {
                    PicassoMonitor.setUnionId(PicassoMonitor.this, str);
                }
            });
        }
        String str = this.unionId;
        return str == null ? "" : str;
    }

    /**
     * Static so the anonymous callback can write the field; it returns the value it stored.
     */
    public static String setUnionId(PicassoMonitor picassoMonitor, String unionId) {
        picassoMonitor.unionId = unionId;
        return unionId;
    }

    // Maps the Picasso app id to the id used by the monitor service.
    public static int getAppId(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = PicassoMonitor.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 12097955)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 12097955)).intValue();
        }
        int i = PicassoEnvironment.getPicassoEnvironment(context).appID;
        // Worked through: an environment app id of 0 yields 1, 1 yields 10, and any other value,
        // such as 7, is returned unchanged.
        if (i == 0) {
            return 1;
        }
        if (i != 1) {
            return i;
        }
        return 10;
    }

    public void reportPv(String str, int i, int i2, long j, int i3) {
        Object[] objArr = {str, new Integer(i), new Integer(i2), new Long(j), new Integer(i3)};
        ChangeQuickRedirect changeQuickRedirect = PicassoMonitor.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12262504)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12262504);
            return;
        }
        // The long j is narrowed to int by the cast, so values above Integer.MAX_VALUE wrap
        // around. str, i2, j, i and i3 go into fixed positions of pv4, and the other slots are
        // zeros and nulls.
        pv4(0L, str, 0, 0, i2, 0, (int) j, i, null, null, i3);
    }
}
