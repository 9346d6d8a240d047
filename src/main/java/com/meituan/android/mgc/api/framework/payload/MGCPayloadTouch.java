/*
 * Payload carrying only the game id; its toJson repeats the base behavior, returning null when
 * Gson throws anything.
 */
package com.meituan.android.mgc.api.framework.payload;

import android.support.annotation.Keep;

import com.google.gson.Gson;

@Keep
public class MGCPayloadTouch extends MGCBasePayload {

    public MGCPayloadTouch(String gameId) {
        super(gameId);
    }

    @Override
    public String toJson(Gson gson) {
        try {
            return gson.toJson(this);
        } catch (Throwable throwable) {
            return null;
        }
    }
}
