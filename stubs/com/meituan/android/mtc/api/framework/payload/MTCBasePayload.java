// Stand-in for the MTC container's message payload base: where the message came from.
package com.meituan.android.mtc.api.framework.payload;

public class MTCBasePayload {
    public final String source;

    public MTCBasePayload(String source) {
        this.source = source;
    }
}
