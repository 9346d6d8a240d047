/*
 * Failure payload pairing a game id with a message text, serialized by the inherited toJson.
 */
package com.meituan.android.mgc.api.framework.payload;

import android.support.annotation.Keep;

@Keep
public class MGCBaseFailPayload extends MGCBasePayload {

    public String msg;

    public MGCBaseFailPayload(String game, String msg) {
        super(game);
        this.msg = msg;
    }
}
