// Stand-in for the MAPI network service. The MAPI backend and its binary
// archive format are not rebuilt: every request fails, on the main thread, unless aborted first;
// execSync answers at once with the failure.
package com.dianping.dataservice.mapi;

import android.os.Handler;
import android.os.Looper;

import com.dianping.model.SimpleMsg;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class MApiClient {
    private final Set<DefaultMApiRequest<?>> aborted = Collections.newSetFromMap(new WeakHashMap<DefaultMApiRequest<?>, Boolean>());

    public <T> void exec(final DefaultMApiRequest<T> request, final MApiRequestListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (aborted) {
                if (aborted.remove(request)) {
                    return;
                }
            }
            listener.onFailed(request, new SimpleMsg());
        });
    }

    public BasicMApiResponse execSync(DefaultMApiRequest<?> request) {
        return new BasicMApiResponse(null, new SimpleMsg());
    }

    public <T> void abort(DefaultMApiRequest<T> request, MApiRequestListener<T> listener, boolean cancel) {
        synchronized (aborted) {
            aborted.add(request);
        }
    }
}
