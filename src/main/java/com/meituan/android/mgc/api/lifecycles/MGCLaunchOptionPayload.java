/*
 * Launch options payload: an int scene, a query string and a nested referrer record holding an app
 * id, all under a game id.
 */
package com.meituan.android.mgc.api.lifecycles;

import android.support.annotation.Keep;

import com.meituan.android.mgc.api.framework.payload.MGCBasePayload;

@Keep
public class MGCLaunchOptionPayload extends MGCBasePayload {

    public int scene;
    public String query;
    public ReferInfo referrerInfo;

    @Keep
    public static class ReferInfo {
        public String appId;

        public ReferInfo(String appId) {
            this.appId = appId;
        }
    }

    public MGCLaunchOptionPayload(String gameId, int scene, String query, ReferInfo referrerInfo) {
        super(gameId);
        this.scene = scene;
        this.query = query;
        // referrerInfo is stored by reference without checks and may be null.
        this.referrerInfo = referrerInfo;
    }
}
