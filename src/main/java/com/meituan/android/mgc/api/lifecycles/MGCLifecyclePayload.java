/*
 * Lifecycle payload describing a game's base and game locations, name, version, a bundleBox value
 * and texture width and height, under a game id. Two constructors set the same fields and differ
 * only in where bundleBox comes from.
 */
package com.meituan.android.mgc.api.lifecycles;

import android.support.annotation.Keep;

import com.meituan.android.mgc.api.framework.payload.MGCBasePayload;

@Keep
public class MGCLifecyclePayload extends MGCBasePayload {

    public String baseLocation;
    public String gameLocation;
    public String gameName;
    public String gameVersion;
    public int bundleBox;
    public int textureWidth;
    public int textureHeight;

    /**
     * No values are checked here; zero or negative texture sizes pass through.
     */
    public MGCLifecyclePayload(String gameId, String baseLocation, String gameLocation, String gameName, String gameVersion, int bundleBox, int textureWidth, int textureHeight) {
        super(gameId);
        this.baseLocation = baseLocation;
        this.gameLocation = gameLocation;
        this.gameName = gameName;
        this.gameVersion = gameVersion;
        this.bundleBox = bundleBox;
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
    }

    public MGCLifecyclePayload(String gameId, String baseLocation, String gameLocation, String gameName, String gameVersion, int textureWidth, int textureHeight) {
        super(gameId);
        // Without a bundleBox argument the value is fixed at 1, so callers needing any other value
        // must use the eight-argument constructor.
        this.bundleBox = 1;
        this.baseLocation = baseLocation;
        this.gameLocation = gameLocation;
        this.gameName = gameName;
        this.gameVersion = gameVersion;
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
    }
}
