// Stand-in for the Alita engine (on-device JS tasks, features, bundles), which is not rebuilt: its bundle cache's load callback
package com.sankuai.waimai.alita.bundle.cache;

import android.support.annotation.NonNull;

import com.sankuai.waimai.alita.bundle.model.BundleModel;

public class BundleCache {
    public interface LoadCallback {
        void onSuccess(@NonNull BundleModel bundle);

        void onFailure(@NonNull BundleLoadError error);
    }
}
