// Stand-in for the long-link (pike) SDK's received message: getPayload() is its
// payload.
package com.dianping.sdk.pike.message;

public class PikeMessage {
    public byte[] payload;

    public byte[] getPayload() {
        return payload;
    }
}
