// Stand-in for the IM SDK's login result: result code and message.
package com.sankuai.xm.login.beans;

public class LoginResult {
    public int code;
    public String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
