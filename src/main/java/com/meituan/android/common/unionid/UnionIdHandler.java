/*
 * Keeps one handler for the whole process, bound to the application context, whose only job is to
 * read the local one id through OneIdHandler.
 */
package com.meituan.android.common.unionid;

import android.content.Context;

import com.meituan.android.common.unionid.oneid.OneIdHandler;

/**
 * The union id as this device keeps it: the one id that the union-id SDK's handler holds.
 */
public class UnionIdHandler {
    private static volatile UnionIdHandler instance;
    private final Context context;

    private UnionIdHandler(Context context) {
        this.context = context;
    }

    public static UnionIdHandler getSingleInstance(Context context) {
        if (instance == null) {
            synchronized (UnionIdHandler.class) {
                // Checked again under the lock so two threads that both saw null build only one
                // handler; volatile lets readers outside the lock see the finished object.
                if (instance == null) {
                    Context app = context.getApplicationContext();
                    // Falls back to the given context when getApplicationContext returns null.
                    // Later calls ignore their context argument.
                    instance = new UnionIdHandler(app != null ? app : context);
                }
            }
        }
        return instance;
    }

    public String getUnionIdFromLocal() {
        return OneIdHandler.getInstance(context).getLocalOneId();
    }
}
