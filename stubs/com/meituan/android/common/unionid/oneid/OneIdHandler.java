// Stand-in for the union-id SDK. Its id server is not reached: the device's one id is the id that
// the UUID SDK keeps for it.
package com.meituan.android.common.unionid.oneid;

import android.content.Context;

import com.meituan.android.common.unionid.oneid.cache.IOneIdCallback;
import com.meituan.uuid.GetUUID;

public final class OneIdHandler {
    private static volatile OneIdHandler instance;
    private final Context context;

    private OneIdHandler(Context context) {
        this.context = context;
    }

    public static OneIdHandler getInstance(Context context) {
        if (instance == null) {
            synchronized (OneIdHandler.class) {
                if (instance == null) {
                    Context app = context.getApplicationContext();
                    instance = new OneIdHandler(app != null ? app : context);
                }
            }
        }
        return instance;
    }

    /** Makes the device's id ready, once. */
    public void init() {
        getLocalOneId();
    }

    public String getOneIdFromLocal() {
        return getLocalOneId();
    }

    public String getLocalOneId() {
        return GetUUID.getInstance().getUUID(context);
    }

    public void getOneId(IOneIdCallback callback) {
        callback.call(getLocalOneId());
    }
}
