/*
 * Declares a loader that requests operations, reports a response or failure through LoadCallback,
 * and can be cancelled.
 */
package com.dianping.gcmrn.ssr;

import com.dianping.gcmrn.model.MRNOperationsResponse;

/**
 * MRN operation loader
 */
public interface MRNOperationsLoader {

    void requestOperations(LoadCallback loadCallback);

    void cancel();

    public static interface LoadCallback {
        void onSuccess(MRNOperationsResponse response);
        void onFailed();
    }
}
