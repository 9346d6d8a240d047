// Stand-in for the MAPI network service. The MAPI backend and its binary archive format are not
// rebuilt: every request fails, on the main thread, unless it was aborted first.
package com.dianping.dataservice.mapi;

import android.os.Handler;
import android.os.Looper;

import com.dianping.dataservice.RequestHandler;
import com.dianping.model.SimpleMsg;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public class MApiService {
    private final Set<MApiRequest> aborted = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<MApiRequest, Boolean>()));

    public void exec(final MApiRequest request, final RequestHandler<MApiRequest, MApiResponse> handler) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (aborted.remove(request)) {
                    return;
                }
                handler.onRequestFailed(request, new MApiResponse(null, new SimpleMsg()));
            }
        });
    }

    public void abort(MApiRequest request, RequestHandler<MApiRequest, MApiResponse> handler, boolean cancel) {
        aborted.add(request);
    }
}
