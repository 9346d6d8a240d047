// Stand-in for the MAPI library's default service (form-body version). The MAPI backend and its
// binary archive format are not rebuilt: as MApiService, every request fails, on the main thread.
package com.dianping.dataservice.mapi.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dianping.dataservice.RequestHandler;
import com.dianping.dataservice.mapi.MapiRequest;
import com.dianping.dataservice.mapi.MapiResponse;
import com.dianping.dataservice.mapi.MapiService;
import com.dianping.model.SimpleMsg;

public class DefaultMApiService implements MapiService {
    public DefaultMApiService(Context context) {
    }

    @Override
    public void exec(final MapiRequest request, final RequestHandler<MapiRequest, MapiResponse> handler) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                SimpleMsg message = new SimpleMsg();
                message.content = "the MAPI backend is not rebuilt: " + request.url();
                handler.onRequestFailed(request, new MapiResponse(null, message));
            }
        });
    }
}
