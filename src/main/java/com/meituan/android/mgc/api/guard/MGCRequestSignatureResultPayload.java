/*
 * Payload returning a game id together with an mtgsig string and a URL, all set once in the
 * constructor and serialized by the inherited toJson.
 */
package com.meituan.android.mgc.api.guard;

import android.support.annotation.Keep;

import com.meituan.android.mgc.api.framework.payload.MGCBasePayload;

@Keep
public class MGCRequestSignatureResultPayload extends MGCBasePayload {

    public String mtgsig;
    public String url;

    public MGCRequestSignatureResultPayload(String gameId, String mtgsig, String url) {
        super(gameId);
        this.mtgsig = mtgsig;
        this.url = url;
    }

}
