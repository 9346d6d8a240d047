/*
 * Payload pairing a game id with a long time value; toJson matches the base behavior, giving null
 * on any Gson failure.
 */
package com.meituan.android.mgc.api.framework.payload;

import android.support.annotation.Keep;

import com.google.gson.Gson;

@Keep
public class MGCPayloadVerSync extends MGCBasePayload {

    public long timeMills;



    /**
     * The time is stored as given, with no range check.
     */
    public MGCPayloadVerSync(String gameId,long timeMills) {
        super(gameId);
        this.timeMills = timeMills;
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
