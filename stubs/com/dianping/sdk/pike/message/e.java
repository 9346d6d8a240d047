// Stand-in for the long-link (pike) SDK's received message under its shipped name: e() is its
// payload.
package com.dianping.sdk.pike.message;

public class e {
    public byte[] payload;

    public byte[] e() {
        return payload;
    }
}
