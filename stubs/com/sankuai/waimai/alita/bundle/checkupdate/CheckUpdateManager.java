// Stand-in for the Alita engine (on-device JS tasks, features, bundles), which is not rebuilt: its bundle update check
package com.sankuai.waimai.alita.bundle.checkupdate;

/** The bundle update server is not rebuilt: every check fails with -1. */
public class CheckUpdateManager {
    public interface CheckUpdateCallback {
        void onFailure(int code);

        void onSuccess(AlitaCheckUpdateResponse response);

        void onCachedSuccess(AlitaCheckUpdateResponse response);
    }

    private static final CheckUpdateManager INSTANCE = new CheckUpdateManager();

    public static CheckUpdateManager getInstance() {
        return INSTANCE;
    }

    public void checkUpdate(AlitaCheckUpdateRequest request, CheckUpdateCallback callback) {
        if (callback != null) {
            callback.onFailure(-1);
        }
    }
}
