// Stand-in for the IM SDK's login result under its shipped name: result code and message.
package com.sankuai.xm.login.beans;

public class c {
    public int code;
    public String message;

    public int e() {
        return code;
    }

    public String c() {
        return message;
    }
}
