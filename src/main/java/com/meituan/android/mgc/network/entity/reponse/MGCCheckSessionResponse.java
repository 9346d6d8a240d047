/*
 * Server reply for a session check; data carries only the expire flag.
 */
package com.meituan.android.mgc.network.entity.reponse;

import android.support.annotation.Keep;

@Keep
public class MGCCheckSessionResponse {

    public int code;

    public String message;

    public SessionResult data;

    /**
     * data is only safe to read when this is true, which requires code 0 and a non-null data.
     */
    public boolean isSuccess() {
        return code == 0
                && data != null;
    }

    @Keep
    public static class SessionResult {
        public boolean expire;
    }

}
