// Stand-in for the MAPI network service. The MAPI backend and its binary archive format are not
// rebuilt: every request fails, on the main thread.
package com.dianping.dataservice.mapi;

import android.os.Handler;
import android.os.Looper;

import com.dianping.dataservice.RequestHandler;
import com.dianping.model.SimpleMsg;

public class MApiService {
    public void exec(final MApiRequest request, final RequestHandler<MApiRequest, MApiResponse> handler) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handler.onRequestFailed(request, new MApiResponse(null, new SimpleMsg()));
            }
        });
    }
}
