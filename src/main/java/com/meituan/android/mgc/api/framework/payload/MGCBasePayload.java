/*
 * Base payload holding the game id; toJson serializes the runtime object, subclass fields
 * included, with the given Gson.
 */
package com.meituan.android.mgc.api.framework.payload;

import android.support.annotation.Keep;

import com.google.gson.Gson;

@Keep
public class MGCBasePayload {

    public String gameId;

    public MGCBasePayload(String gameId) {
        this.gameId = gameId;
    }

    public String toJson(Gson gson) {
        // Any Throwable from Gson, even an Error, becomes a null result.
        try {
            return gson.toJson(this);
        } catch (Throwable throwable) {
            return null;
        }
    }
}
