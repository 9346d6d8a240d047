/*
 * Payload describing a game by app id, name and version under a game id.
 */
package com.meituan.android.mgc.api.game;

import android.support.annotation.Keep;

import com.meituan.android.mgc.api.framework.payload.MGCBasePayload;

@Keep
public class MGCGameInfoPayload extends MGCBasePayload {

    public String appId;
    public String appName;
    public String gameVersion;

    public MGCGameInfoPayload(String appId, String appName, String gameVersion) {
        // The app id is passed up as the gameId, so gameId and appId start out equal after
        // construction.
        super(appId);
        this.appId = appId;
        this.appName = appName;
        this.gameVersion = gameVersion;
    }
}
