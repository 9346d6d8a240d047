// Stand-in for the React Native container's MAPI request module. The MAPI
// service and its binary archive format are not rebuilt: every request fails (code -1) on the
// main thread.
package com.meituan.android.mrn.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.meituan.android.mrn.module.utils.RequestCallback;

import org.json.JSONObject;

import java.io.IOException;

public class MapiRequestModule {
    public MapiRequestModule(Context context) {
    }

    public void sendRequest(final JSONObject request, final RequestCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailure("-1", new IOException("no MAPI service"), request));
    }
}
