/*
 * Reply for a certify URL query; its payload holds a request id and a link.
 */
package com.meituan.android.mgc.network.entity.reponse;

import android.support.annotation.Keep;

@Keep
public class MGCQueryCertifyUrlResponse {

    public int code;

    /**
     * The message text is named msg here, unlike the message field of the sibling replies.
     */
    public String msg;

    public QueryCertifyUrlResult data;

    public boolean isSuccess() {
        return code == 0
                && data != null;
    }

    @Keep
    public static class QueryCertifyUrlResult {

        public long requestId;

        public String link;

    }

}
