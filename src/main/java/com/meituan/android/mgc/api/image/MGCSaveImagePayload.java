/*
 * Payload naming a file path under a game id, stored as given and serialized by the inherited
 * toJson.
 */
package com.meituan.android.mgc.api.image;

import android.support.annotation.Keep;

import com.meituan.android.mgc.api.framework.payload.MGCBasePayload;

@Keep
public class MGCSaveImagePayload extends MGCBasePayload {

    public String filePath;

    public MGCSaveImagePayload(String gameId, String filePath) {
        super(gameId);
        this.filePath = filePath;
    }

}
