// Stand-in for the sign-in SDK's server error: the account server's status code and message.
package com.meituan.passport.exception;

public class ApiException extends RuntimeException {
    public final int statusCode;
    /** The same status, under the name that the SDK's later screens read. */
    public final int code;
    /** The server's extra data (JSON) and kind of error, when it gives them. */
    public String data;
    public String type;

    public ApiException(String message, int statusCode) {
        super(message);
        this.statusCode = statusCode;
        this.code = statusCode;
    }
}
